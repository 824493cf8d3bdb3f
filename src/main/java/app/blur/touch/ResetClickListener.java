/*
 * On the dialog button, resets the activity's settings, then clears the shared touch image view's
 * drawing, zoom, matrix and bitmap, in that order.
 */
package app.blur.touch;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Touchblur.SLBlurActivity;

public class ResetClickListener implements DialogInterface.OnClickListener {

    public final SLBlurActivity activity;


    public ResetClickListener(SLBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        this.activity.resetSettings();
        SLBlurActivity.touchImageView.resetDrawing();
        // Set before applyZoom so the next call applies a zoom of 1.0.
        SLBlurActivity.touchImageView.zoom = 1.0f;
        SLBlurActivity.touchImageView.applyZoom();
        SLBlurActivity.touchImageView.resetMatrix();
        SLBlurActivity.touchImageView.refreshBitmap();
    }
}
