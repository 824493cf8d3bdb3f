// Stand-in for the puzzle library's PuzzleLayout (com.xiaopo.flying.puzzle), which no registry serves:
// the areas a collage is cut into, each a rectangle in fractions (0 to 1) of the collage's width and height.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {
    public List<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return this.areas.size();
    }
}
