/*
 * Receives the result of an ImageStore load and, if it succeeded, shows the loaded category groups
 * in the background screen's RecyclerView as a one-column grid.
 */
package app.ui.ads;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.data.ImageStore;
import com.fotorus.photo.editor.makeup.Activity.ActivityListofBackground;

 public class BackgroundLoadListener implements ImageStore.LoadListener {
    public final ActivityListofBackground activity;

    public BackgroundLoadListener(ActivityListofBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(boolean hasError) {
        ImageStore.getInstance();
        // On error, nothing is changed and the list keeps whatever adapter it had.
        if (!hasError) {
            this.activity.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 1));
            this.activity.recyclerView.setHasFixedSize(true);
            // BackgroundAdapter is an inner class of the activity, so it is created through the
            // activity instance and given the static categoryGroups list.
            this.activity.recyclerView.setAdapter(this.activity.new BackgroundAdapter(this.activity, ImageStore.categoryGroups));
        }
    }
}
