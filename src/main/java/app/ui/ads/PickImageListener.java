/*
 * Dialog button handler on the colour splash screen that opens the system picker for images in
 * external storage; the chosen image returns to the activity's onActivityResult with request code
 * 1.
 */
package app.ui.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class PickImageListener implements DialogInterface.OnClickListener {

    public final Bird_ActivityColorSplash activity;

    public PickImageListener(Bird_ActivityColorSplash activity) {
        this.activity= activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
