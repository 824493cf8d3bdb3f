/*
 * Puts the eraser screen into mode 1 when the erase button is tapped. It shows the bottom bar and
 * width slider and hides the threshold slider. When it leaves mode 2 with pending changes, it
 * commits them with commitChanges(false). It then clears zoomMode, refreshes the toolbar and
 * redraws brushView in mode 1.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

public class EraserModeClickListener implements View.OnClickListener {
    public final Bird_ActivityEraser eraser;

    public EraserModeClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        eraser.bottomBar.setVisibility(View.VISIBLE);
        eraser.widthContainer.setVisibility(View.VISIBLE);
        eraser.thresholdContainer.setVisibility(View.GONE);
        // Example: in mode 2 with three entries in changeList they are committed first; from any
        // other mode nothing is committed.
        if (eraser.mode == 2) {
            eraser.mode = 1;
            if (eraser.changeList.size() > 0) {
                eraser.commitChanges(false);
            }
        }
        eraser.zoomMode = false;
        eraser.mode = 1;
        eraser.updateToolbar();
        eraser.brushView.setMode(1);
        eraser.brushView.invalidate();
    }
}
