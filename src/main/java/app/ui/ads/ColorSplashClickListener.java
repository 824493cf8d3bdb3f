/*
 * Click handler that forwards every click on its view to the colour splash activity's
 * onActionClicked, whichever view was clicked.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class ColorSplashClickListener implements View.OnClickListener {
    public final Bird_ActivityColorSplash splash;

    public ColorSplashClickListener(Bird_ActivityColorSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        splash.onActionClicked();
    }
}
