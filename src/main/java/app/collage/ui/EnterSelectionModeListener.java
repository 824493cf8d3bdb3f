package app.collage.ui;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;

public class EnterSelectionModeListener implements View.OnLongClickListener {
    public final MyFileActivity.FileAdapter adapter;

    public EnterSelectionModeListener(MyFileActivity.FileAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Turns on selection mode with every item unselected and shows the selection bar.
     */
    @Override
    public boolean onLongClick(View view) {
        // Clear all selections before entering selection mode
        int i = 0;
        while (i < adapter.activity.fileItems.size()) {
            try {
                adapter.activity.fileItems.get(i).selected = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An entry that throws is passed over, so the loop always ends
            i++;
        }
        adapter.activity.selectionMode = true;
        adapter.activity.fileAdapter.notifyDataSetChanged();
        adapter.activity.deleteIcon.setVisibility(View.VISIBLE);
        // Returning false leaves the long press unconsumed, so a click listener on this view can
        // still fire.
        return false;
    }
}
