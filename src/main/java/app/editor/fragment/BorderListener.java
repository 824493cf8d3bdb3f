/*
 * Forwards each seek bar position, unchanged, to the hosting editor activity as the "border" text
 * property.
 */
package app.editor.fragment;

import android.widget.SeekBar;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;

public class BorderListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public BorderListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every change, made by the user or not, since fromUser is ignored; the cast throws
     * unless the host is the editor activity.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((Bird_ActivityEditor) this.fragment.getActivity()).applyTextProperty(progress, "border");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
