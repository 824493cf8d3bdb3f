/*
 * Click handler for the eraser screen's back button; it sends the tap to the activity's
 * onBackPressed, so the button and the system back key take the same path.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

public class BackClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public BackClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.onBackPressed();
    }
}
