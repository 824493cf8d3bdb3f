package app.collage.ui.primary;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/**
 * A collage of equal strips, one per picture: index 0 side by side, 1 one above another.
 */
public class PrimaryNumberedLayout extends PuzzleLayout {
    public int index;

    public PrimaryNumberedLayout(int count, int index) {
        this.index = index;
        for (int i = 0; i < count; i++) {
            // Strip i spans i/count to (i+1)/count; with count 3 the middle strip runs from 1/3 to
            // 2/3.
            float from = i / (float) count, to = (i + 1) / (float) count;
            // Any index other than 0 stacks the strips as rows.
            this.areas.add(index == 0 ? new RectF(from, 0, to, 1) : new RectF(0, from, 1, to));
        }
    }
}
