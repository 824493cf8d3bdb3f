package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

/**
 * Switches the eraser screen into zoom mode, where touches pan and zoom the picture.
 */
public class ZoomClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public ZoomClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        this.eraser.bottomBar.setVisibility(View.GONE);
        this.eraser.zoomMode = true;
        this.eraser.updateToolbar();
        // Brush mode 0 goes with zoom mode. The view is redrawn at once so the change shows
        // without waiting for a touch.
        this.eraser.brushView.setMode(0);
        this.eraser.brushView.invalidate();
    }
}
