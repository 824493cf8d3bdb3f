/*
 * Binds the eraser screen's views by looking each id up from the window's decor view. It stores
 * bars, seek bars, buttons, the brush view and the drawing view in the activity's fields, and it
 * attaches a click listener to each toolbar button. Every listener is handed both this binder and
 * the activity. Build it only after the activity's content view is set, because each cast assumes
 * the view type the layout declares.
 */
package app.ui.ads;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;
import com.fotorus.photo.editor.makeup.Bird_Touchview.BrushView;
import com.fotorus.photo.editor.makeup.Customview.TouchImageView;
import com.fotorus.photo.editor.makeup.R;

public class EraserToolbarBinder {
    /**
     * Plain View handles kept by the binder; the constructor uses them to attach the click
     * listeners.
     */
    public View redoView;
    public View resetView;
    public View saveView;
    public View targetAreaView;
    public View undoView;
    public View zoomView;
    public View eraseView;
    public View backView;

    public EraserToolbarBinder(Bird_ActivityEraser eraser) {
        // Searching from the decor view covers the whole window, so ids anywhere in the content
        // view are found.
        View view = eraser.getWindow().getDecorView();

        eraser.imageViewContainer = (RelativeLayout) view.findViewById(R.id.imageViewContainer);

        eraser.offsetSeekBar = (SeekBar) view.findViewById(R.id.offsetSeekBar);

        redoView = view.findViewById(R.id.redoBtn);
        // The same id is looked up twice: as a View kept here for the listener, and cast to
        // ImageButton for the activity's field.
        eraser.redoButton = (ImageButton) view.findViewById(R.id.redoBtn);
        redoView.setOnClickListener(new RedoClickListener(this, eraser));

        resetView = view.findViewById(R.id.resetBtn);
        eraser.resetButton = (ImageButton) view.findViewById(R.id.resetBtn);
        resetView.setOnClickListener(new ResetClickListener(this, eraser));

        saveView = view.findViewById(R.id.ivSave);
        // The save button gets no activity field; only its listener refers to it.
        saveView.setOnClickListener(new SaveClickListener(this, eraser));

        targetAreaView = view.findViewById(R.id.targetAreaBtn);
        eraser.targetAreaButton = (ImageButton) view.findViewById(R.id.targetAreaBtn);
        targetAreaView.setOnClickListener(new TargetAreaClickListener(this, eraser));

        // The width and threshold containers are assigned here, before EraserModeClickListener can
        // toggle their visibility.
        eraser.thresholdContainer = (LinearLayout) view.findViewById(R.id.thresholdcontainer);
        eraser.thresholdSeekBar = (SeekBar) view.findViewById(R.id.thresholdSeekBar);
        eraser.topBar = (LinearLayout) view.findViewById(R.id.topBar);

        undoView = view.findViewById(R.id.undoBtn);
        eraser.undoButton = (ImageButton) view.findViewById(R.id.undoBtn);
        undoView.setOnClickListener(new UndoClickListener(this, eraser));

        eraser.widthContainer = (LinearLayout) view.findViewById(R.id.widthcontainer);
        eraser.widthSeekBar = (SeekBar) view.findViewById(R.id.widthSeekBar);

        zoomView = view.findViewById(R.id.zoomBtn);
        eraser.zoomButton = (ImageButton) view.findViewById(R.id.zoomBtn);
        zoomView.setOnClickListener(new ZoomClickListener(this, eraser));

        eraser.bottomBar = (LinearLayout) view.findViewById(R.id.bottomBar);

        // The brushView stored here is the one EraserModeClickListener switches to mode 1 and
        // redraws.
        eraser.brushView = (BrushView) view.findViewById(R.id.brushContainingView);
        eraser.drawingImageView = (TouchImageView) view.findViewById(R.id.drawingImageView);

        eraseView = view.findViewById(R.id.eraseBtn);
        eraser.eraseButton = (ImageButton) view.findViewById(R.id.eraseBtn);
        eraseView.setOnClickListener(new EraserModeClickListener(this, eraser));

        backView = view.findViewById(R.id.backbtn);
        // The back button's listener calls the activity's onBackPressed.
        backView.setOnClickListener(new BackClickListener(this, eraser));
    }
}
