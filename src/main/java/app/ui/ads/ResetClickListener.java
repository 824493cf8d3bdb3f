/*
 * Shows a dialog with the eraser_reset message. OK hands over to ResetDialogListener and Cancel to
 * CancelDialogListener, and both get the eraser screen.
 */
package app.ui.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fotorus.photo.editor.makeup.R;
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

/**
 * Asks before going back to the original picture (ResetDialogListener).
 */
public class ResetClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public ResetClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        // The eraser activity is the dialog's context, so the dialog belongs to that screen's
        // window.
        new AlertDialog.Builder(this.eraser)
                .setMessage(R.string.eraser_reset)
                .setPositiveButton(android.R.string.ok, new ResetDialogListener(this.eraser))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this.eraser))
                .show();
    }
}
