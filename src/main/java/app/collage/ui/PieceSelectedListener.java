package app.collage.ui;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityProgress;
import com.google.android.material.snackbar.Snackbar;

import i.m.a.b.g_2;

public class PieceSelectedListener implements i.m.a.b.i_2.d {
    public final ActivityProgress activity;

    public PieceSelectedListener(ActivityProgress activity) {
        this.activity = activity;
    }

    /**
     * Shows the raw position in a short snackbar on the collage view; pieceView is not used.
     */
    @Override
    public void a(g_2 pieceView, int position) {
        Snackbar.make(activity.puzzleView, "Piece " + position + " selected", Snackbar.LENGTH_SHORT).show();
    }
}
