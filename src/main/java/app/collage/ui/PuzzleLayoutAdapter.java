/*
 * Supplies the rows of a layout picker, each showing one PuzzleLayout as a small read-only collage
 * filled with the shared bitmaps. Selection lives in static fields of ActivityCollage: binding the
 * row at selectedPosition shows its tick and rewrites those fields from that row, and
 * LayoutSelectListener changes them on a tap and then rebinds. Callers fill the public layouts and
 * bitmaps lists directly.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.primary.PrimaryNumberedLayout;
import app.collage.ui.secondary.SecondaryNumberedLayout;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityCollage;
import com.fotorus.photo.editor.makeup.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutAdapter extends RecyclerView.Adapter {

    /**
     * Images placed into every preview; when null, previews get no pieces and show only the layout
     * lines.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public List<PuzzleLayout> layouts = new ArrayList<>();
    /**
     * Only tested for null by LayoutSelectListener; taps are ignored while it is unset.
     */
    public OnItemSelectListener listener;

    public PuzzleLayoutAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        return new PuzzleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_puzzle, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PuzzleViewHolder puzzleViewHolder = (PuzzleViewHolder) viewHolder;
        PuzzleLayout puzzleLayout = this.layouts.get(i);
        puzzleViewHolder.puzzleView.setNeedDrawLine(true);
        puzzleViewHolder.puzzleView.setNeedDrawOuterLine(true);
        // Each preview draws inner and outer lines and ignores touch, so it serves as a static
        // thumbnail.
        puzzleViewHolder.puzzleView.setTouchEnable(false);
        puzzleViewHolder.puzzleView.setPuzzleLayout(puzzleLayout);
        // Binding the selected row writes the three statics again from this row, so selectedLayout
        // and selectedLayoutIndex match the layout now at selectedPosition.
        if (ActivityCollage.selectedPosition == i) {
            puzzleViewHolder.selectIcon.setVisibility(View.VISIBLE);
            int j = 0;
            if (puzzleLayout instanceof PrimaryNumberedLayout) {
                j = ((PrimaryNumberedLayout) puzzleLayout).index;
            } else if (puzzleLayout instanceof SecondaryNumberedLayout) {
                j = ((SecondaryNumberedLayout) puzzleLayout).index;
            }
            ActivityCollage.selectedPosition = i;
            ActivityCollage.selectedLayout = puzzleLayout;
            ActivityCollage.selectedLayoutIndex = j;
        } else {
            puzzleViewHolder.selectIcon.setVisibility(View.GONE);
        }
        // A fresh listener on each bind ties the tap to the layout now shown in this reused
        // holder.
        puzzleViewHolder.itemView.setOnClickListener(new LayoutSelectListener(this, puzzleLayout));
        List<Bitmap> list = this.bitmaps;
        if (list != null) {
            int size = list.size();
            // Repeat the available bitmaps when the layout has more pieces than images
            if (puzzleLayout.getAreaCount() > size) {
                // For example, with getAreaCount() at 5 and 2 bitmaps, indices 0, 1, 0, 1, 0 are added one by
                // one.
                for (int i2 = 0; i2 < puzzleLayout.getAreaCount(); i2++) {
                    puzzleViewHolder.puzzleView.addPiece(this.bitmaps.get(i2 % size));
                }
                // Returning here keeps addPieces from also running, which would add the bitmaps a
                // second time.
                return;
            }
            // Otherwise the whole list goes to addPieces in a single call.
            puzzleViewHolder.puzzleView.addPieces(this.bitmaps);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of failing.
        if (this.layouts == null) {
            return 0;
        }
        return layouts.size();
    }

    /**
     * Looks up the preview view and its tick icon once for each inflated row.
     */
    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        public SquarePuzzleView puzzleView;
        public ImageView selectIcon;

        public PuzzleViewHolder(View view) {
            super(view);
            this.puzzleView = (SquarePuzzleView) view.findViewById(R.id.puzzle);
            this.selectIcon = (ImageView) view.findViewById(R.id.imgselect);
        }
    }

    /**
     * Declares no methods; LayoutSelectListener only checks whether an instance is set.
     */
    public interface OnItemSelectListener {
    }
}
