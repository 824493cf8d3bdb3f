/*
 * Pushes the current bitmap onto undoList, takes the newest entry off redoList as editedBitmap and
 * shows it.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

/**
 * Repeats the last step undone.
 */
public class RedoClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public RedoClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        this.eraser.undoList.add(this.eraser.editedBitmap);
        // redoList must hold at least one step here; its last entry is the most recently undone
        // one.
        this.eraser.editedBitmap = this.eraser.redoList.remove(this.eraser.redoList.size() - 1);
        this.eraser.showStep(this.eraser.editedBitmap);
    }
}
