/*
 * Click on a background list item starts the activity's DownloadImageTask with the string stored
 * at this item's position in the adapter.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityListofBackground;

public class ItemClickListener implements View.OnClickListener {
    public final ActivityListofBackground.ImageListAdapter adapter;
    public final int position;

    public ItemClickListener(ActivityListofBackground.ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // position is fixed when the listener is built, so if items has shrunk since then, get
            // throws and the error is only printed.
            adapter.activity.new DownloadImageTask().execute(new String[]{adapter.items.get(position)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
