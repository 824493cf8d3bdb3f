/*
 * Shows the bottom bar and the threshold controls, hides the width controls, leaves zoom mode, and
 * sets mode 2 on both the eraser screen and its brush view.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

/**
 * Switches the eraser screen into target-area mode, which is mode 2.
 */
public class TargetAreaClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public TargetAreaClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        this.eraser.bottomBar.setVisibility(View.VISIBLE);
        this.eraser.widthContainer.setVisibility(View.GONE);
        this.eraser.thresholdContainer.setVisibility(View.VISIBLE);
        this.eraser.zoomMode = false;
        this.eraser.mode = 2;
        // Runs after mode and zoomMode change, so the toolbar shows the new state.
        this.eraser.updateToolbar();
        this.eraser.brushView.setMode(2);
        this.eraser.brushView.invalidate();
    }
}
