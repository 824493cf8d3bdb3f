/*
 * Confirms a reset on the eraser screen. It clears the undo history and repaints the original onto
 * the canvas. It then replaces editedBitmap with a fresh copy of the original and disables undo,
 * redo and the hasChanges flag.
 */
package app.ui.ads;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

public class ResetDialogListener implements DialogInterface.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public ResetDialogListener(Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.eraser.resetHistory();
        this.eraser.canvas.drawBitmap(this.eraser.originalBitmap, 0.0f, 0.0f, null);
        // The old edited bitmap is recycled before the field is replaced, so its pixel memory is
        // freed at once instead of waiting for it to be collected.
        if (this.eraser.editedBitmap != null) {
            this.eraser.editedBitmap.recycle();
            this.eraser.editedBitmap = null;
        }
        Bitmap bitmap = this.eraser.originalBitmap;
        // The copy is mutable so later erasing can write into it, while originalBitmap stays
        // unchanged for the next reset.
        this.eraser.editedBitmap = bitmap.copy(bitmap.getConfig(), true);
        this.eraser.eraserView.invalidate();
        this.eraser.undoButton.setEnabled(false);
        this.eraser.redoButton.setEnabled(false);
        this.eraser.hasChanges = false;
    }
}
