/*
 * Closes the dialog when its button is pressed and does nothing else; the activity given to the
 * constructor is not stored.
 */
package app.collage.ui;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MyFileActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
