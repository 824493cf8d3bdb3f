/*
 * Paints the collage view's background with each color the seek bar reports; the position and
 * alpha arguments are ignored and the color is passed on unchanged.
 */
package app.collage.ui;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityProgress;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class BackgroundColorListener implements ColorSeekBar.OnColorChangeListener {
    public final ActivityProgress activity;

    public BackgroundColorListener(ActivityProgress activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int position, int alpha, int color) {
        activity.puzzleView.setBackgroundColor(color);
    }
}
