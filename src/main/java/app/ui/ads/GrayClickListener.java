/*
 * Click handler for the gray button; it follows ColorClickListener but uses mode 2 and does not
 * open the colour picker.
 */
package app.ui.ads;

import android.graphics.Color;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

/**
 * Switches the colour splash screen to mode 2, drawing with a bitmap from createColorBitmap(Color.WHITE).
 */
public class GrayClickListener implements View.OnClickListener {
    public final Bird_ActivityColorSplash activity;

    public GrayClickListener(Bird_ActivityColorSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any non-zero touchState makes the tap a no-op, leaving the mode and bitmaps as they are.
        if (activity.touchState != 0) {
            System.out.println(" grayBtnClicked return");
            return;
        }
        // The bitmap is only rebuilt when coming from another mode; the old bitmap is recycled
        // first, and both views are given the new one so neither draws a recycled bitmap.
        if (activity.mode != 2) {
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
                activity.currentBitmap = null;
            }
            activity.currentBitmap = activity.createColorBitmap(Color.WHITE);
            activity.colorImageView.setImageBitmap(activity.currentBitmap);
            activity.colorImageView.invalidate();
            activity.drawingView.imageBitmapToDraw = activity.currentBitmap;
        }
        // Clearing pan on both views and panMode keeps ToggleClickListener's next tap an entry
        // into pan, not an exit.
        activity.brushImageView.setPan(false);
        activity.colorImageView.setPan(false);
        activity.panMode = false;
        activity.mode = 2;
        activity.setMode(2);
    }
}
