/*
 * Moves the eraser back one step. The current picture is pushed onto redoList, the last entry of
 * undoList becomes the current picture, and that picture is shown. undoList must not be empty, or
 * remove throws IndexOutOfBoundsException.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

/**
 * Steps back to the picture before the last committed step.
 */
public class UndoClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public UndoClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        this.eraser.redoList.add(this.eraser.editedBitmap);
        this.eraser.editedBitmap = this.eraser.undoList.remove(this.eraser.undoList.size() - 1);
        this.eraser.showStep(this.eraser.editedBitmap);
    }
}
