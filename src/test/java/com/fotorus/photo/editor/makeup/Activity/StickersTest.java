/*
 * Tests for the emoji tabs in the editor and the separate sticker category screen, both fed by a
 * local catalogue HTTP server. Before each test the server is started from the stubs/catalogue
 * folder on a free port, and its URL is written to the "settings" preferences under catalogue_url.
 * tap() waits for the two groups' tabs, lays out a page's thumbnail list and clicks one thumbnail,
 * and assertSticker() waits for the editor's sticker count and compares a pixel with the stub
 * picture. BackgroundsTest.waitFor does the polling.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.R;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.editor.fragment.ThumbnailsFragment;
import app.sticker.StickerImage;
import app.ui.data.ImageStore;
import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back for the URL.
        this.server = CatalogueServer.start(0, new File("stubs/catalogue"));
        // commit() writes synchronously, so the URL is stored before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("catalogue_url", "http://127.0.0.1:" + this.server.getAddress().getPort() + "/").commit();
    }

    @After
    public void stopServer() {
        // Stops the server with no delay, so the port is freed between tests.
        this.server.stop(0);
    }

    // One tab per group; taps thumbnail i of a page (the pager makes the pages beside the current one)
    static void tap(AppCompatActivity activity, String tab, int position, int i) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The stub catalogue holds two groups, so two tabs means loading has finished.
        BackgroundsTest.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(tab, tabs.getTabAt(position).getText());
        // The tag format "android:switcher:<pager id>:<position>" is how FragmentPagerAdapter
        // names its page fragments; only the current page and its neighbours exist.
        RecyclerView list = ((ThumbnailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position))._rv_thumbnails;
        // Measuring and laying out the list gives it child views to click; without this getChildAt
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(i).performClick();
    }

    // The editor's last sticker is the server's picture (each group has its own colour)
    static void assertSticker(Bird_ActivityEditor editor, int count, String picture) throws Exception {
        BackgroundsTest.waitFor(() -> editor.stickerView.stickers.size() == count);
        // Each stub picture is expected to have its own colour at (9, 9), so matching that pixel
        // shows which picture became the sticker.
        assertEquals(BitmapFactory.decodeFile("stubs/catalogue/pictures/" + picture + ".png").getPixel(9, 9),
                ((StickerImage) editor.stickerView.stickers.get(count - 1)).bitmap.getPixel(9, 9));
    }

    @Test
    public void theEditorsEmojiTabsAndItsStickersScreenPutPicturesOnIt() throws Exception {
        Bird_ActivityEditor editor = Robolectric.buildActivity(Bird_ActivityEditor.class).setup().get();
        editor.findViewById(R.id.btnEmoji).performClick();
        tap(editor, "Heart", 1, 0);
        assertSticker(editor, 1, "heart_1");
        // Picking an emoji must leave the emoji panel open.
        assertEquals(View.VISIBLE, editor.emojiLayout.getVisibility());

        editor.findViewById(R.id.btnStickers).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        ActivityStickerCategory screen = Robolectric.buildActivity(ActivityStickerCategory.class, open.intent).setup().get();
        // Setting the calling activity lets the screen return its result to the editor.
        shadowOf(screen).setCallingActivity(editor.getComponentName());
        assertEquals(screen.nativeAd.getAdvertiserName(), ((TextView) screen.adContainer.findViewById(R.id.native_ad_title)).getText());
        tap(screen, "Star", 0, 0);
        assertTrue(screen.isFinishing());
        // -1 is Activity.RESULT_OK; the screen's result intent is passed back to the editor by
        // hand.
        shadowOf(editor).receiveResult(open.intent, -1, shadowOf(screen).getResultIntent());
        assertSticker(editor, 2, "star_1");
    }

    @Test
    public void theStickersScreenRebuiltAfterARotationShowsItsPages() throws Exception {
        ActivityController<ActivityStickerCategory> controller = Robolectric.buildActivity(ActivityStickerCategory.class).setup();
        BackgroundsTest.waitFor(() -> controller.get().tabs.getTabCount() == 2);
        // recreate() destroys and rebuilds the activity as on a configuration change; the rebuilt
        // screen must still show working pages.
        controller.recreate();
        ActivityStickerCategory screen = controller.get();
        tap(screen, "Arrow", 1, 1);
        // The result must carry the chosen picture's URL, here the second thumbnail of the second
        // tab.
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("url").endsWith("/pictures/arrow_2.png"));
    }

    @Test
    public void aFailedLoadLeavesTheTabsUnset() throws Exception {
        // Stopping the server first makes the catalogue request fail.
        this.server.stop(0);
        Bird_ActivityEditor editor = Robolectric.buildActivity(Bird_ActivityEditor.class).setup().get();
        editor.findViewById(R.id.btnEmoji).performClick();
        // Waits until ImageStore.listener is cleared before checking either screen.
        BackgroundsTest.waitFor(() -> ImageStore.listener == null);
        ActivityStickerCategory screen = Robolectric.buildActivity(ActivityStickerCategory.class).setup().get();
        BackgroundsTest.waitFor(() -> ImageStore.listener == null);
        // After the failure, neither screen may show the emoji panel, set a pager adapter, or add
        // tabs.
        assertTrue(editor.emojiLayout.getVisibility() == View.GONE && editor.viewPager.getAdapter() == null && screen.viewPager.getAdapter() == null);
        assertEquals(0, editor.tabs.getTabCount() + screen.tabs.getTabCount());
    }
}
