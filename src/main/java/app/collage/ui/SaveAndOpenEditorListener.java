package app.collage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.ui.data.ImageStore;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityProgress;
import com.xiaopo.flying.puzzle.PuzzleView;

public class SaveAndOpenEditorListener implements View.OnClickListener {
    public final ActivityProgress activity;

    public SaveAndOpenEditorListener(ActivityProgress activity) {
        this.activity = activity;
    }

    /**
     * Clears the piece selection, then renders the view into a new bitmap, so the snapshot is drawn
     * without its frame.
     */
    @Override
    public void onClick(View view) {
        ImageStore store = ImageStore.getInstance();
        PuzzleView puzzleView = activity.puzzleView;
        puzzleView.clearHandling();
        puzzleView.invalidate();
        // Throws if the view has no size yet, since a zero width or height is rejected.
        Bitmap bm = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bm));
        // The bitmap goes into the shared ImageStore before the editor starts; this screen then
        // finishes.
        store.bitmap = bm;
        // The editor takes a picked Uri before the bitmap
        store.imageUri = null;
        activity.startActivity(new Intent(activity, Bird_ActivityEditor.class));
        activity.finish();
    }
}
