/*
 * Maps one seek bar position to a shadow offset pair on the hosting editor activity, then redraws
 * the current action with the stored border color.
 */
package app.editor.fragment;

import android.widget.SeekBar;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;

public class ShadowOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public ShadowOffsetListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress runs through four ranges of ten, each giving the shadow its own direction
        if (progress < 10) {
            // Both axes share one negative offset: progress 3 gives -7, -7 and progress 0 gives
            // -10, -10.
            int offset = progress - 10;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDx = offset;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDy = offset;
        } else if (progress == 10 || progress == 20 || progress == 30) {
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDx = 0;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDy = 0;
        } else if (progress < 20 && progress > 10) {
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDx = 10 - progress;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDy = progress - 10;
        } else if (progress < 30 && progress > 20) {
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDx = progress - 20;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDy = 20 - progress;
        } else {
            // Past 30 both axes take progress - 30, so 35 gives 5, 5; the middle ranges split the
            // signs, with 15 giving -5, 5 and 25 giving 5, -5, while 10, 20 and 30 give no offset.
            int offset = progress - 30;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDx = offset;
            ((Bird_ActivityEditor) this.fragment.getActivity()).shadowDy = offset;
        }
        // Recoloring comes after both offsets are set, so the activity's fields already hold the
        // new pair when applyStickerColor runs.
        Bird_ActivityEditor editor = (Bird_ActivityEditor) this.fragment.getActivity();
        editor.applyStickerColor(editor.borderColor, editor.currentAction);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
