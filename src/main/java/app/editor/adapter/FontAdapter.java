/*
 * Builds a centred TextView for each font file name and shows sample in the typeface loaded from
 * assets/fonts/ plus that name. A tap gives that typeface to the editor's selected text sticker,
 * lays the sticker out again and redraws the sticker view.
 */
package app.editor.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;

import app.sticker.StickerText;

/**
 * The fonts of assets/fonts, each showing the sample text in its own face; a tap sets it on the
 * selected text sticker.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * File names relative to assets/fonts, not full paths.
     */
    public final String[] fonts;
    public final String sample;

    public FontAdapter(Activity activity, String[] fonts, String sample) {
        this.activity = activity;
        this.fonts = fonts;
        this.sample = sample;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(this.activity);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loaded anew on every bind rather than kept between binds. It is final so the click
        // listener can capture it.
        final Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/" + this.fonts[position]);
        ((TextView) holder.itemView).setTypeface(typeface);
        ((TextView) holder.itemView).setText(this.sample);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bird_ActivityEditor editor = (Bird_ActivityEditor) FontAdapter.this.activity;
                StickerText sticker = editor.selectedText();
                // When no text sticker is selected, the tap does nothing.
                if (sticker != null) {
                    sticker.typeface = typeface;
                    // resizeText has to follow the typeface change, because the layout, width and
                    // height all depend on the paint's face. invalidate then repaints the sticker
                    // at its new size.
                    sticker.resizeText();
                    editor.stickerView.invalidate();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.fonts.length;
    }
}
