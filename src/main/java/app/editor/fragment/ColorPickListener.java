/*
 * Pushes a color from a color seek bar into the hosting editor activity and recolors its current
 * action.
 */
package app.editor.fragment;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class ColorPickListener implements ColorSeekBar.OnColorChangeListener {
    public final TextEditorFragment fragment;

    public ColorPickListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChangeListener(int colorPosition, int alphaPosition, int color) {
        Bird_ActivityEditor editor = (Bird_ActivityEditor) this.fragment.getActivity();
        // colors is the activity's own array, so slot 0 is updated in place; borderColor keeps the
        // color for later recolors, as the shadow offset listener does.
        editor.borderColor = color;
        int[] colors = editor.colorValues;
        colors[0] = color;
        editor.applyStickerColor(colors[0], editor.currentAction);
    }
}
