/*
 * Reacts to a tap on a collage piece by showing a short Snackbar on the collage view that names
 * its position, for example "Piece 2 selected" for position 2; the piece object itself is not
 * used.
 */
package app.collage.ui;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityProgress;
import com.google.android.material.snackbar.Snackbar;

import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.PuzzleView;

public class PieceSelectedListener implements PuzzleView.OnPieceSelectedListener {
    public final ActivityProgress activity;

    public PieceSelectedListener(ActivityProgress activity) {
        this.activity = activity;
    }

    @Override
    public void onPieceSelected(PuzzlePiece pieceView, int position) {
        Snackbar.make(activity.puzzleView, "Piece " + position + " selected", Snackbar.LENGTH_SHORT).show();
    }
}
