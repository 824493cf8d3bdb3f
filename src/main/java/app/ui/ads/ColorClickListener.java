/*
 * Puts the colour splash screen into mode 3 by opening the colour picker and drawing with a bitmap
 * built from selectedColor.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;

public class ColorClickListener implements View.OnClickListener {
    public final Bird_ActivityColorSplash activity;

    public ColorClickListener(Bird_ActivityColorSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing while touchState is non-zero, so the mode and bitmaps are not swapped while
        // it has another value.
        if (this.activity.touchState != 0) {
            System.out.println(" colorBtnClicked return");
            return;
        }
        // The picker opens on every tap, even when the screen is already in mode 3.
        this.activity.colorPicker.dialog.show();

        // The bitmap is only rebuilt when coming from another mode; the old one is recycled first,
        // and both colorImageView and drawingView are pointed at the new one so neither keeps the
        // recycled bitmap.
        if (this.activity.mode != 3) {
            if (this.activity.currentBitmap != null) {
                this.activity.currentBitmap.recycle();
                this.activity.currentBitmap = null;
            }
            this.activity.currentBitmap = this.activity.createColorBitmap(this.activity.selectedColor);
            this.activity.colorImageView.setImageBitmap(this.activity.currentBitmap);
            this.activity.colorImageView.invalidate();
            this.activity.drawingView.imageBitmapToDraw = this.activity.currentBitmap;
        }
        // Pan is turned off on both views and panMode is cleared, because ToggleClickListener
        // reads panMode to decide whether the next toggle enters or leaves pan.
        this.activity.brushImageView.setPan(false);
        this.activity.colorImageView.setPan(false);
        this.activity.panMode = false;
        this.activity.mode = 3;
        this.activity.setMode(3);
    }
}
