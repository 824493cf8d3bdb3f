/*
 * Tests the background, image and sticker catalogue against a local HTTP server that serves the
 * files under stubs/catalogue. Each test starts the server on a free port and writes its base URL
 * into the settings preferences, from which CatalogueService.create builds the service. Each test
 * also empties the three static ImageStore lists so that no results carry over between tests. The
 * last test walks from the main screen through the list screen, a tapped tile's download, the
 * media scan, the crop and on to the editor.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.R;
import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.model.StickerGroup;
import app.net.CatalogueService;
import app.net.callback.CategoryCallback;
import app.net.callback.ImageCallback;
import app.net.callback.StickerCallback;
import app.ui.ads.MediaScanCompleteListener;
import app.ui.data.ImageStore;
import catalogue.CatalogueServer;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    HttpServer server;
    List<Boolean> heard = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the actual one is read back for the URL.
        this.server = CatalogueServer.start(0, new File("stubs/catalogue"));
        setBaseUrl("http://127.0.0.1:" + this.server.getAddress().getPort() + "/");
        ImageStore.categoryGroups.clear();
        ImageStore.imageGroups.clear();
        ImageStore.stickerGroups.clear();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        this.server.stop(0);
    }

    void setBaseUrl(String url) {
        // commit writes synchronously, so a service created right after sees the new URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("catalogue_url", url).commit();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, idling the main looper so Retrofit's
        // callbacks, which run on it on Android, get their turn; the final assert fails the test
        // on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Waits for the listener, which the callback clears
    void load(Call<?> call, retrofit2.Callback callback) throws InterruptedException {
        // Appends each error flag the callback reports to heard, so a call that is never reported
        // leaves a gap in the list that a test checks.
        ImageStore.listener = hasError -> this.heard.add(hasError);
        call.enqueue(callback);
        waitFor(() -> ImageStore.listener == null);
    }

    /**
     * Joins the categories with spaces; for example, groups Smile and Heart give "Smile Heart".
     */
    static String categories(List<StickerGroup> groups) {
        return groups.stream().map(group -> group.category).collect(Collectors.joining(" "));
    }

    @Test
    public void callbacksFillTheirListsFromTheServer() throws Exception {
        CatalogueService service = CatalogueService.create(RuntimeEnvironment.getApplication());
        load(service.getBackgrounds(), new CategoryCallback(new boolean[]{true}));
        load(service.getImages(), new ImageCallback(new boolean[]{true}));
        load(service.getStickers(), new StickerCallback(new boolean[]{true}));
        // Each of the three calls was reported once, and none as an error.
        assertEquals(List.of(false, false, false), this.heard);
        // Sky is not one of the kept background categories
        assertEquals("Nature Wall Boat Forest Road", categories(ImageStore.categoryGroups));
        assertEquals("Smile Heart", categories(ImageStore.imageGroups));
        assertEquals("Star Arrow", categories(ImageStore.stickerGroups));
        // The sticker image addresses include the test server's port, so they point into the stub
        // catalogue.
        assertTrue(ImageStore.stickerGroups.get(0).images.contains(this.server.getAddress().getPort() + "/pictures/star_1.png"));
    }

    @Test
    public void aMissingListOrADownServerIsHeardOnceAsAnError() throws Exception {
        // Under /none/ no list is found, so the image request comes back as an error response.
        setBaseUrl("http://127.0.0.1:" + this.server.getAddress().getPort() + "/none/");
        load(CatalogueService.create(RuntimeEnvironment.getApplication()).getImages(), new ImageCallback(new boolean[]{false}));
        // With the server stopped, the sticker call fails at the connection, the other kind of
        // failure.
        this.server.stop(0);
        load(CatalogueService.create(RuntimeEnvironment.getApplication()).getStickers(), new StickerCallback(new boolean[]{true}));
        assertEquals(List.of(true, true), this.heard);
        // Neither failure adds any groups to the lists.
        assertTrue(ImageStore.imageGroups.isEmpty() && ImageStore.stickerGroups.isEmpty());
    }

    @Test
    public void aTappedBackgroundIsDownloadedCroppedAndOpenedInTheEditor() throws Exception {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnBackgrounds).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The list screen is built from the intent the main screen started.
        ActivityListofBackground screen = Robolectric.buildActivity(ActivityListofBackground.class, open).setup().get();
        assertEquals(screen.nativeBannerAd.getAdvertiserName(), ((TextView) screen.adView.findViewById(R.id.native_ad_title)).getText().toString());
        RecyclerView list = screen.recyclerView;
        // The adapter appears only after the categories load, so wait for it.
        waitFor(() -> list.getAdapter() != null);
        // Five categories, the same kept background set as in the first test.
        assertEquals(5, list.getAdapter().getItemCount());
        int exactly = View.MeasureSpec.EXACTLY;
        // Measuring and laying out the list at 480x800 makes it bind its first rows, so getChildAt
        // returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly));
        list.layout(0, 0, 480, 800);
        assertEquals("Nature", ((TextView) list.getChildAt(0).findViewById(R.id.txtCategory)).getText().toString());

        ((RecyclerView) list.getChildAt(0).findViewById(R.id.rvImages)).getChildAt(1).performClick();
        // The download counts as done once its file is passed to the media scanner, whose shadow
        // records the path.
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File downloaded = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        // The downloaded file must match the stub byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/catalogue/pictures/nature_2.png").toPath()), Files.readAllBytes(downloaded.toPath()));

        // The system's scanner answers with the file's Uri
        new MediaScanCompleteListener(screen.new DownloadImageTask()).onScanCompleted(downloaded.getPath(), Uri.fromFile(downloaded));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Clicking button1 finishes the crop; the result intent the crop screen sets is handed
        // back to the list screen as a RESULT_OK answer to the same request.
        cropScreen.findViewById(android.R.id.button1).performClick();
        shadowOf(screen).receiveResult(crop.intent, android.app.Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        assertEquals(Bird_ActivityEditor.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The cropped image is written to destination.jpg in the cache dir, and its Uri is stored
        // for the editor.
        assertEquals(new File(screen.getCacheDir(), "destination.jpg").getPath(), ImageStore.getInstance().imageUri.getPath());
        assertEquals(240, ImageStore.getInstance().bitmap.getWidth());
    }
}
