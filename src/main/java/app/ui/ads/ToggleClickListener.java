/*
 * Switches pan mode on and off on the colour splash screen. Entering pan saves mode in
 * previousMode, turns panning on for both image views and calls setMode(4). Leaving pan restores
 * previousMode and turns panning off.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class ToggleClickListener implements View.OnClickListener {
    public final Bird_ActivityColorSplash activity;

    public ToggleClickListener(Bird_ActivityColorSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.touchState != 0) {
            System.out.println(" colorBtnClicked return");
        } else if (this.activity.panMode) {
            this.activity.mode = this.activity.previousMode;
            this.activity.setMode(this.activity.mode);
            this.activity.brushImageView.setPan(false);
            this.activity.colorImageView.setPan(false);
            this.activity.panMode = false;
        } else {
            // previousMode must be saved before setMode(4), because the exit branch reads it to
            // restore the drawing mode.
            this.activity.previousMode = this.activity.mode;
            this.activity.brushImageView.setPan(true);
            this.activity.colorImageView.setPan(true);
            this.activity.panMode = true;
            this.activity.setMode(4);
        }
    }
}
