/*
 * Dialog button callback for the colour splash screen that cancels whichever dialog the pressed
 * button belongs to.
 */
package app.ui.ads;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class ColorSplashCancelListener implements DialogInterface.OnClickListener {
    public ColorSplashCancelListener(Bird_ActivityColorSplash activity) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel, unlike dismiss, also triggers any cancel listener set on the dialog.
        dialogInterface.cancel();
    }
}
