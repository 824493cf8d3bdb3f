/*
 * Shows each int of colors as a square swatch. A tap writes that colour into the editor's
 * borderColor, then applies it through applyStickerColor together with the editor's currentAction.
 */
package app.editor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;

/**
 * A row of colour swatches; a tap makes the colour the picked one and applies it to the current
 * action.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a Bird_ActivityEditor, because the click handler casts it without checking.
     */
    public final Activity activity;
    public final int[] colors;

    public ColorAdapter(Activity activity, int[] colors) {
        this.activity = activity;
        // Each entry is an ARGB colour int, and the array length sets the item count.
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Square swatches as high as the list
        View view = new View(this.activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), parent.getHeight()));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setBackgroundColor(this.colors[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bird_ActivityEditor editor = (Bird_ActivityEditor) ColorAdapter.this.activity;
                // Stored on the editor first, so applyStickerColor and any later reads of
                // borderColor see the same value.
                editor.borderColor = ColorAdapter.this.colors[position];
                editor.applyStickerColor(editor.borderColor, editor.currentAction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }
}
