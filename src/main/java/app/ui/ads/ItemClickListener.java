package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityListofBackground;

/**
 * Starts a download for the item at the position captured when the listener was created.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ActivityListofBackground.ImageListAdapter holder;
    public final int position;

    public ItemClickListener(ActivityListofBackground.ImageListAdapter adapter, int i) {
        this.holder = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Any failure, including an out-of-range position, is only printed.
        try {
            holder.activity.new DownloadImageTask().execute(new String[]{holder.items.get(position)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
