/*
 * Once ImageStore reports its load result, this callback builds the editor's emoji pager from
 * ImageStore.imageGroups, links the tabs to it and shows the emoji layout; an empty result leaves
 * all of them as they were.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import app.ui.adapter.EmojiAdapter;
import app.ui.data.ImageStore;

public class EditorTabsCallback implements ImageStore.LoadListener {
    public final Bird_ActivityEditor editor;

    public EditorTabsCallback(Bird_ActivityEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onLoaded(boolean isEmpty) {
        // The return value is discarded; the groups are read from the static imageGroups field
        // below.
        ImageStore.getInstance();

        if (!isEmpty) {
            editor.emojiAdapter = new EmojiAdapter(editor.getSupportFragmentManager(), ImageStore.imageGroups);
            editor.viewPager.setAdapter(editor.emojiAdapter);
            // This runs after setAdapter, so the tabs take their count and titles from the new
            // adapter.
            editor.tabs.setupWithViewPager(editor.viewPager);
            editor.emojiLayout.setVisibility(View.VISIBLE);
        }
    }
}
