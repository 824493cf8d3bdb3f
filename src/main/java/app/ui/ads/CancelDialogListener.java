/*
 * Dialog button handler for the eraser screen that only cancels the dialog; the eraser passed in
 * is not kept.
 */
package app.ui.ads;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(Bird_ActivityEraser eraser) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
