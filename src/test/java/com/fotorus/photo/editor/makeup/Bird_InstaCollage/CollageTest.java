/*
 * Robolectric tests of the collage path: picking several pictures from the main screen's collage
 * button, choosing a layout from the list, then on the progress screen a background colour, a
 * piece selection message and saving to the editor. The first test feeds the picker result as PNG
 * files in the app's cache dir and lays the recycler view out by hand so its view holders exist.
 * The others go through progress(), which hands pictures and layout to ActivityProgress through
 * static fields of ActivityCollage, so these must be set before the activity is built.
 */
package com.fotorus.photo.editor.makeup.Bird_InstaCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.Activity.Bird_MainActivity;
import com.fotorus.photo.editor.makeup.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.collage.ui.PuzzleLayoutAdapter;
import app.collage.ui.primary.PrimaryNumberedLayout;
import app.ui.data.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * Each call makes a new 40 by 30 bitmap of one colour, so any crop of it shows only that
     * colour.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * PNG ignores the quality 100, so the file decodes back to the exact colour; a second call
     * with the same name overwrites the file.
     */
    private static Uri picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Idling first runs adapter changes posted on the main thread; the measure and layout at 480
     * by 800 then bind the rows, without which findViewHolderForAdapterPosition gives null. It is
     * called afresh after each click, since a rebind can move a position to another holder.
     */
    private static PuzzleLayoutAdapter.PuzzleViewHolder holder(ActivityCollage collage, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        collage.recyclerView.measure(480, 800);
        collage.recyclerView.layout(0, 0, 480, 800);
        return (PuzzleLayoutAdapter.PuzzleViewHolder) collage.recyclerView.findViewHolderForAdapterPosition(position);
    }

    // Two pictures, red and blue, side by side
    private static ActivityProgress progress() {
        ActivityCollage.bitmaps = new java.util.ArrayList<>(Arrays.asList(solid(Color.RED), solid(Color.BLUE)));
        ActivityCollage.selectedLayout = new PrimaryNumberedLayout(2, 0);
        ActivityProgress progress = Robolectric.buildActivity(ActivityProgress.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return progress;
    }

    /**
     * A single ACTION_DOWN with no UP, which is all the two views touched here act on.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void theLayoutsForThePicturesPickedAreListedAndATapTicksOne() throws Exception {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnCollage).performClick();
        ActivityCollage collage = Robolectric.buildActivity(ActivityCollage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Several picks come back as ClipData items, not as the intent's data Uri; the empty
        // string is only the clip's label.
        ClipData clip = ClipData.newRawUri("", picture("a.png", Color.RED));
        clip.addItem(new ClipData.Item(picture("b.png", Color.GREEN)));
        clip.addItem(new ClipData.Item(picture("c.png", Color.BLUE)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, data);

        assertEquals(4, collage.adapter.getItemCount());
        for (PuzzleLayout layout : collage.adapter.layouts) {
            assertEquals(3, layout.getAreaCount());
        }
        assertEquals(View.VISIBLE, holder(collage, 0).selectIcon.getVisibility());
        holder(collage, 2).itemView.performClick();
        assertEquals(View.VISIBLE, holder(collage, 2).selectIcon.getVisibility());
        assertEquals(View.GONE, holder(collage, 0).selectIcon.getVisibility());
        // Tapping row 2 is expected to set both static indexes to 2 and make the static layout the
        // very object at that row, not a copy.
        assertEquals(2, ActivityCollage.selectedPosition);
        assertEquals(2, ActivityCollage.selectedLayoutIndex);
        assertSame(collage.adapter.layouts.get(2), ActivityCollage.selectedLayout);

        collage.findViewById(R.id.btnNext).performClick();
        assertEquals(ActivityProgress.class.getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aColourOnTheBarBecomesTheCollageBackground() {
        ActivityProgress progress = progress();
        // With the stub bar, the middle gives position 50, and getColor(50) scales to 50 * 7 / 100
        // = 3.5, so GREEN and CYAN mixed half and half; the test reads the colour back from the
        // bar instead of naming it.
        touch(progress.colorSeekBar, progress.colorSeekBar.getWidth() / 2f, 5);
        int color = progress.colorSeekBar.getColor(progress.colorSeekBar.colorBarPosition);
        assertEquals(color, ((ColorDrawable) progress.puzzleView.getBackground()).getColor());
    }

    @Test
    public void touchingAPieceSaysWhichIsSelected() {
        ActivityProgress progress = progress();
        // Three quarters across and halfway down lies in the right-hand area, index 1 of the
        // layout, so the message is expected to carry that zero-based position.
        touch(progress.puzzleView, progress.puzzleView.getWidth() * 3 / 4f, progress.puzzleView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = progress.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Piece 1 selected", text.getText().toString());
    }

    @Test
    public void saveHandsTheCollageToTheEditor() {
        ActivityProgress progress = progress();
        ImageStore.getInstance().imageUri = Uri.parse("file:///earlier.png");
        progress.findViewById(R.id.btnSave).performClick();

        Bitmap collage = ImageStore.getInstance().bitmap;
        assertNull(ImageStore.getInstance().imageUri);
        assertEquals(progress.puzzleView.getWidth(), collage.getWidth());
        // Each point sampled sits in the middle of its half, away from the 6 pixel gap and the
        // lines, so it must be the exact picture colour.
        assertEquals(Color.RED, collage.getPixel(collage.getWidth() / 4, collage.getHeight() / 2));
        assertEquals(Color.BLUE, collage.getPixel(collage.getWidth() * 3 / 4, collage.getHeight() / 2));
        assertEquals(Bird_ActivityEditor.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        assertTrue(progress.isFinishing());
    }
}
