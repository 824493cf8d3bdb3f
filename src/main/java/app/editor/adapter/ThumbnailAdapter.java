/*
 * Binds each URL of urls to an inflated item_thumbnail view through Glide. The click handler picks
 * its target by the context's type: in the editor the URL is added as an image sticker, and any
 * other context is cast to ActivityStickerCategory and given onStickerSelected.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fotorus.photo.editor.makeup.Activity.ActivityStickerCategory;
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;

/**
 * The thumbnails of one group. A tap in the editor lays the picture on it as a sticker; on the
 * stickers screen it hands the picture to the editor.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Either a Bird_ActivityEditor or an ActivityStickerCategory; any other type fails the cast on
     * tap.
     */
    public Context context;
    public ArrayList<String> urls;

    public ThumbnailAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_thumbnail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the lambda, so a tap reports the URL bound to that row when it was bound.
        String url = this.urls.get(position);
        // The root of item_thumbnail must be an ImageView for this cast to hold.
        Glide.with(this.context).load(url).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(view -> {
            if (this.context instanceof Bird_ActivityEditor) {
                ((Bird_ActivityEditor) this.context).addImageSticker(url);
            } else {
                ((ActivityStickerCategory) this.context).onStickerSelected(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }
}
