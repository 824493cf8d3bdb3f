package app.collage.ui.secondary;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/**
 * A collage with the first picture large and the others in equal strips beside it. The index goes on
 * from PrimaryNumberedLayout's (it is the picker's position): 2 large on the left, 3 large on top.
 */
public class SecondaryNumberedLayout extends PuzzleLayout {
    public int index;

    public SecondaryNumberedLayout(int count, int index) {
        this.index = index;
        // The first picture takes two thirds
        this.areas.add(index == 2 ? new RectF(0, 0, 2 / 3f, 1) : new RectF(0, 0, 1, 2 / 3f));
        for (int i = 1; i < count; i++) {
            // The other count-1 pictures share the last third; with count 3 they span 0 to 1/2 and
            // 1/2 to 1. With count 1 the loop never runs, so there is no division by zero.
            float from = (i - 1) / (float) (count - 1), to = i / (float) (count - 1);
            // Any index other than 2 lays the strips along the bottom.
            this.areas.add(index == 2 ? new RectF(2 / 3f, from, 1, to) : new RectF(from, 2 / 3f, to, 1));
        }
    }
}
