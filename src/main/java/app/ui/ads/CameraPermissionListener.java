package app.ui.ads;

import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

/**
 * Requests storage and camera permissions on API 23 and later; earlier versions grant them at
 * install time.
 */
public class CameraPermissionListener implements DialogInterface.OnClickListener {
    public final Bird_ActivityColorSplash activity;

    public CameraPermissionListener(Bird_ActivityColorSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 23) {
            Log.d(this.activity.logTag, "requesting camera permission");
            this.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"}, 788);
        }
    }
}
