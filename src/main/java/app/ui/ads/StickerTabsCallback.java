/*
 * Once ImageStore reports its load result, this callback fills the sticker screen's pager from
 * ImageStore.stickerGroups and links the tabs to it; an empty result leaves both untouched and,
 * unlike the editor callback, no visibility is changed.
 */
package app.ui.ads;

import com.fotorus.photo.editor.makeup.Activity.ActivityStickerCategory;
import app.ui.adapter.EmojiAdapter;
import app.ui.data.ImageStore;

public class StickerTabsCallback implements ImageStore.LoadListener {
    public final ActivityStickerCategory activity;

    public StickerTabsCallback(ActivityStickerCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(boolean isEmpty) {
        // The returned instance is not used; the groups are read from the static stickerGroups
        // field.
        ImageStore.getInstance();

        if (!isEmpty) {
            activity.emojiAdapter = new EmojiAdapter(activity.getSupportFragmentManager(), ImageStore.stickerGroups);
            activity.viewPager.setAdapter(activity.emojiAdapter);
            // This runs after setAdapter so the tabs are built from the new adapter's pages.
            activity.tabs.setupWithViewPager(activity.viewPager);
        }
    }
}
