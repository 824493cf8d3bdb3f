/*
 * DialogInterface button callback for the drip editor whose handler returns without acting, so a
 * button press does only what the dialog itself does.
 */
package app.ui.ads;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;

public class DripDialogClickListener implements DialogInterface.OnClickListener{

    public DripDialogClickListener(Bird_DripPhotoEditorActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
