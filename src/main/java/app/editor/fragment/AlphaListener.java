/*
 * Turns a seek bar position into a 0–255 value for the text editor fragment's applyTextColor, with
 * higher progress giving a lower value.
 */
package app.editor.fragment;

import android.widget.SeekBar;

public class AlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;

    public AlphaListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Full progress makes the text fully transparent
        if (progress == 100) {
            this.fragment.applyTextColor(0);
        } else if (progress == 0) {
            this.fragment.applyTextColor(255);
        } else {
            // Between the ends the scale is linear: progress 40 gives 40/100*255 = 102 after
            // truncation, so 255 - 102 = 153 is passed.
            this.fragment.applyTextColor(255 - (int) (progress / 100.0f * 255.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
