/*
 * Click handler that, while the colour splash screen is idle, opens a dialog offering Gallery,
 * Camera or Cancel as the image source. Each button gets its own listener bound to the same
 * activity.
 */
package app.ui.ads;

import android.app.AlertDialog;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class ColorSplashImageSourceClickListener implements View.OnClickListener {
    public final Bird_ActivityColorSplash splash;

    public ColorSplashImageSourceClickListener(Bird_ActivityColorSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero progressState blocks the dialog and only logs; only 0 lets it open.
        if (splash.progressState != 0) {
            System.out.println(" fitBtnClicked return");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(splash);
            builder.setTitle("New Image!");
            builder.setMessage("Take Image From Gallery/Camera");
            builder.setNeutralButton("Gallery", new PickImageListener(splash));
            builder.setNegativeButton("Camera", new CameraPermissionListener(splash));
            builder.setPositiveButton("Cancel", new ColorSplashCancelListener(splash));
            // show both builds and displays the dialog, so no separate create call is needed.
            builder.show();
        }
    }
}
