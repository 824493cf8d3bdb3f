/*
 * Click handler for the drip editor that finishes the activity and then dismisses the dialog, both
 * of which it holds from construction.
 */
package app.ui.ads;

import android.app.Dialog;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;

public class ActivityCloseDialogListener implements View.OnClickListener {
    public final Bird_DripPhotoEditorActivity activity;
    public final Dialog dialog;

    public ActivityCloseDialogListener(Bird_DripPhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the activity's teardown, so the dismiss on the next line still
        // runs while the dialog's window exists.
        activity.finish();
        dialog.dismiss();
    }
}
