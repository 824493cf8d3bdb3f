/*
 * Click handler that dismisses the dialog it was built with and leaves the drip editor activity
 * running.
 */
package app.ui.ads;

import android.app.Dialog;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;


    public DialogDismissListener(Bird_DripPhotoEditorActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
