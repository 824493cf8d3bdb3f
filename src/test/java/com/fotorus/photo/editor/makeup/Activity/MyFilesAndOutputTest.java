/*
 * Tests for the saved-pictures list and the output screen. save() writes a real file through
 * ActivityOutput.savePicture and then sets its modification time, which decides the list's order.
 * openMyFiles() goes through the main screen's button, so the intent used is the one the app
 * builds. holder() idles the looper and lays out the RecyclerView so view holders exist for given
 * positions, and next() polls for the next started activity.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.collage.ui.EffectDrawables;

@RunWith(RobolectricTestRunner.class)
public class MyFilesAndOutputTest {

    private File save(long modified) throws Exception {
        Thread.sleep(2); // names are the time in ms
        // Writes a 4x4 bitmap; the modification time set below, not the creation time, is what
        // ordering uses.
        File file = ActivityOutput.savePicture(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        file.setLastModified(modified);
        return file;
    }

    private MyFileActivity openMyFiles() {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnMyFiles).performClick();
        return Robolectric.buildActivity(MyFileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private MyFileActivity.FileHolder holder(MyFileActivity files, int position) {
        // Idling lets the list load; measure and layout then bind the visible rows, since
        // findViewHolderForAdapterPosition gives null for positions that are not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        files.recyclerView.measure(480, 800);
        files.recyclerView.layout(0, 0, 480, 800);
        return (MyFileActivity.FileHolder) files.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private String next(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Polls up to 100 times at 10 ms, because some starts happen after asynchronous work; a
        // null intent fails with an exception.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(10);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent.getComponent().getClassName();
    }

    @Test
    public void savedPicturesAreListedNewestFirstAndATapOpensOneOnTheOutputScreen() throws Exception {
        // Timestamps 1,000,000 ms and 2,000,000 ms: the newer file must come first, so position 1
        // is the older one.
        File older = save(1000000L);
        File newer = save(2000000L);
        MyFileActivity files = openMyFiles();
        assertEquals(2, files.fileItems.size());
        assertEquals(newer, files.fileItems.get(0).file);

        holder(files, 1).image.performClick();
        assertEquals(ActivityOutput.class.getName(), next(files));
        // Tapping a row is expected to set currentFile to that row's file before the output screen
        // opens.
        assertEquals(older, EffectDrawables.getInstance().currentFile);
    }

    @Test
    public void outputOptionsShareOpenMyFilesAndGoHome() throws Exception {
        File file = save(1000000L);
        ActivityOutput output = Robolectric.buildActivity(ActivityOutput.class).setup().get();
        TextView title = output.findViewById(R.id.native_ad_containerbanner).findViewById(R.id.native_ad_title);
        assertEquals(output.nativeBannerAd.getAdvertiserName(), title.getText().toString());

        output.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(output).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream Uri's last segment must be the saved file's name, so the most recent save is
        // what gets shared.
        assertEquals(file.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        output.findViewById(R.id.btnOutputFiles).performClick();
        assertEquals(MyFileActivity.class.getName(), next(output));
        output.findViewById(R.id.btnHome).performClick();
        assertEquals(Bird_MainActivity.class.getName(), next(output));
    }

    @Test
    public void markedPicturesAreDeletedOnlyWhenConfirmed() throws Exception {
        File first = save(3000000L);
        File second = save(2000000L);
        File kept = save(1000000L);
        MyFileActivity files = openMyFiles();
        // A long press switches the list into selection mode and shows the delete icon.
        holder(files, 0).image.performLongClick();
        assertEquals(View.VISIBLE, files.deleteIcon.getVisibility());
        // Marks the two newest files (timestamps 3,000,000 and 2,000,000); kept at 1,000,000 is
        // left unmarked.
        holder(files, 0).checkBox.performClick();
        holder(files, 1).checkBox.performClick();

        files.deleteIcon.performClick();
        // The negative button must leave the files on disk and all three rows in the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists() && second.exists());
        assertEquals(3, files.fileItems.size());

        files.deleteIcon.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, both marked files are gone, only kept remains, and selection mode has
        // ended.
        assertFalse(first.exists() || second.exists());
        assertEquals(1, files.fileItems.size());
        assertEquals(kept, files.fileItems.get(0).file);
        assertFalse(files.selectionMode);
    }
}
