/*
 * Handles a tap on one layout preview in the picker: it records that layout as the chosen one in
 * static fields of ActivityCollage and rebinds the list so the tick mark moves to the tapped row.
 */
package app.collage.ui;

import android.view.View;

import app.collage.ui.primary.PrimaryNumberedLayout;
import app.collage.ui.secondary.SecondaryNumberedLayout;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityCollage;
import com.xiaopo.flying.puzzle.PuzzleLayout;

public class LayoutSelectListener implements View.OnClickListener {
    public final PuzzleLayoutAdapter adapter;
    public final PuzzleLayout layout;

    public LayoutSelectListener(PuzzleLayoutAdapter adapter, PuzzleLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The listener is only tested for null, never called; with none set, a tap changes
        // nothing.
        if (this.adapter.listener != null) {
            // Layouts of neither numbered type keep index 0.
            int index = 0;
            if (this.layout instanceof PrimaryNumberedLayout) {
                index = ((PrimaryNumberedLayout) this.layout).index;
            } else if (this.layout instanceof SecondaryNumberedLayout) {
                index = ((SecondaryNumberedLayout) this.layout).index;
            }
            // selectedPosition gets the tapped layout's adapter position, since onBindViewHolder
            // ticks the item whose position equals it; selectedLayoutIndex keeps the layout's index
            // (0 for other layout types).
            ActivityCollage.selectedPosition = this.adapter.layouts.indexOf(this.layout);
            ActivityCollage.selectedLayout = this.layout;
            ActivityCollage.selectedLayoutIndex = index;
            // If the layout is no longer in the adapter's list, indexOf gives -1 and no row shows
            // the tick after this rebind.
            this.adapter.notifyDataSetChanged();
        }
    }
}
