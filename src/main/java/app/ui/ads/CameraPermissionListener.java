/*
 * Dialog button handler on the colour splash screen that asks at run time for storage read,
 * storage write and camera permissions.
 */
package app.ui.ads;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class CameraPermissionListener implements DialogInterface.OnClickListener {
    public final Bird_ActivityColorSplash activity;

    public CameraPermissionListener(Bird_ActivityColorSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Run-time permission requests exist from API 23; on older versions they are granted at
        // install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d(this.activity.logTag, "requesting camera permission");
            // 788 is the request code that the activity's onRequestPermissionsResult receives
            // along with the answers.
            this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 788);
        }
    }
}
