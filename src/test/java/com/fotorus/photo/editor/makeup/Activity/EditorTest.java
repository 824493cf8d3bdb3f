/*
 * Robolectric tests that drive the photo editor end to end: entry from the main screen, loading
 * the picture, the text-sticker controls, saving, and the exit dialog. Each test first fills the
 * shared ImageStore singleton with a Uri and a fallback bitmap, then builds the editor through
 * editor(), which polls until the ImageView holds a drawable and forces one pre-draw pass so
 * sticker sizing has run. Time is moved forward with idle(), which advances the paused main looper
 * instead of sleeping. Saved output is found through the EffectDrawables singleton's currentFile.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import app.collage.ui.EffectDrawables;
import app.sticker.StickerText;
import app.ui.data.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Writes picture() to a new temp PNG and returns its file Uri, so the editor can take the Uri
     * path rather than the in-memory bitmap.
     */
    private static Uri pictureFile() throws Exception {
        File file = File.createTempFile("pick", ".png");
        picture().compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return Uri.fromFile(file);
    }

    private static Bitmap picture() {
        // The 200x100 size gives a 2:1 ratio, which the sizing test depends on: the sticker view's
        // height should come out as half the image view's width.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due, so
     * delayed posts fire without real waiting.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // The editor on the picture in ImageStore, once Glide has shown it and the sizing has run
    static Bird_ActivityEditor editor(Uri uri) throws Exception {
        // Both the Uri and the bitmap are set; the sizing test expects the Uri to win when it is
        // non-null and the bitmap to be shown when it is null.
        ImageStore.getInstance().imageUri = uri;
        ImageStore.getInstance().bitmap = picture();
        Bird_ActivityEditor editor = Robolectric.buildActivity(Bird_ActivityEditor.class).setup().get();
        ImageView image = editor.findViewById(R.id.img);
        // Loading finishes off the main thread, so this polls up to 200 times at 50 ms (about 10
        // s): the sleep lets the load finish and idle() delivers the result posted back to the
        // main thread.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle(600);
        // The frame a device would draw next, in which ImageFragment sizes the stickers
        image.getViewTreeObserver().dispatchOnPreDraw();
        idle(100);
        return editor;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    private static void progress(Activity activity, int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    /**
     * Renders the view at its current laid-out size into a new bitmap, so two states can be
     * compared pixel by pixel; the view must already have a non-zero size.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void mainScreenEntryOpensTheEditorAfterTheInterstitial() throws Exception {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnEditor).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        // Returns the temp PNG as the result of the picker the button started.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile()));
        Intent next = null;
        // The editor is expected to start only after the interstitial, so this polls up to 50
        // times at 100 ms; if nothing starts, next stays null and the assertion below fails.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Bird_ActivityEditor.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pictureComesFromTheUriElseTheBitmapAndStickersTakeItsDrawnSize() throws Exception {
        Bird_ActivityEditor fromUri = editor(pictureFile());
        ImageView image = fromUri.findViewById(R.id.img);
        assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
        // With the 200x100 picture, a 480-pixel-wide image gives stickers 240 pixels of height;
        // the tolerance of 1 allows for rounding.
        assertEquals(image.getWidth() / 2f, fromUri.stickerView.getHeight(), 1);
        assertEquals(fromUri.stickerView.getHeight(), fromUri.blenderView.getHeight());

        // With a null Uri the editor should show the very bitmap held in ImageStore.
        image = editor(null).findViewById(R.id.img);
        assertEquals(ImageStore.getInstance().bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void textControlsApplyTheirRulesToTheSelectedSticker() throws Exception {
        Bird_ActivityEditor editor = editor(null);
        click(editor, R.id.btnText);
        StickerText sticker = (StickerText) editor.stickerView.getCurrentSticker();
        EditText text = editor.findViewById(R.id.edttext);
        text.setText("Hello");
        assertEquals("Hello", sticker.text);

        click(editor, R.id.llTextColor);
        // Once the panel is up, the down arrow shows and closes it
        idle(300);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.imgdown).getVisibility());
        click(editor, R.id.imgdown);
        assertEquals(View.GONE, editor.findViewById(R.id.Llcolor).getVisibility());
        click(editor, R.id.llTextColor);
        progress(editor, R.id.seekBarColorPicker, 40);
        // At progress 40 the colour bar is expected to give white with alpha 153.
        assertEquals(Color.argb(153, 255, 255, 255), sticker.textColor);
        ((ViewGroup) editor.findViewById(R.id.Rvcolorlist)).getChildAt(2).performClick();
        assertEquals(EffectDrawables.paletteColors[2], sticker.textColor);
        // obtain(downTime 0, eventTime 0, action 0 = ACTION_DOWN, x 0, y 5, meta 0): a press near
        // the top-left of the colour strip, which is expected to pick black.
        editor.findViewById(R.id.seekBarstickercolor).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 5, 0));
        assertEquals(Color.BLACK, sticker.textColor);

        click(editor, R.id.llTextshadow);
        // Each row holds a seek bar progress and the expected dx and dy; for example progress 3
        // gives (-7, -7) and 20 gives (0, 0).
        int[][] shadows = {{3, -7, -7}, {15, -5, 5}, {20, 0, 0}, {25, 5, -5}, {37, 7, 7}};
        for (int[] shadow : shadows) {
            progress(editor, R.id.seekBarshadowcolor, shadow[0]);
            assertEquals(shadow[1], sticker.shadowDx, 0);
            assertEquals(shadow[2], sticker.shadowDy, 0);
        }
        assertEquals(Color.BLACK, sticker.shadowColor);

        int width = sticker.width;
        progress(editor, R.id.borderSeekbar, 5);
        // Border progress 5 is expected to add 10 to the sticker's width.
        assertEquals(width + 10, sticker.width);
        progress(editor, R.id.seekbartextsize, 90);
        assertEquals(90, sticker.paint.getTextSize(), 0);
        progress(editor, R.id.seekbartextspace, 50);
        // Progress 50 is expected to map to a letter spacing of 0.5 em.
        assertEquals(0.5f, sticker.paint.getLetterSpacing(), 0);

        click(editor, R.id.llTextstyle);
        ((ViewGroup) editor.findViewById(R.id.RvFontlist)).getChildAt(0).performClick();
        assertNotEquals(Typeface.DEFAULT, sticker.typeface);
        // Align steps centre, opposite, normal; the shorter second line moves at each tap
        text.setText("Hello\nHi");
        progress(editor, R.id.seekbartextsize, 30);
        // Reference frame for the alignment loop; each tap must change the drawn pixels compared
        // with the frame before it.
        Bitmap before = drawn(editor.stickerView);
        for (Layout.Alignment alignment : new Layout.Alignment[]{Layout.Alignment.ALIGN_CENTER,
                Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_NORMAL}) {
            click(editor, R.id.llTextalign);
            assertEquals(alignment, sticker.alignment);
            Bitmap drawn = drawn(editor.stickerView);
            assertFalse(drawn.sameAs(before));
            before = drawn;
        }

        // A touch off the sticker leaves none selected: typing then tells the person so
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        // After the touch at (1, 1) no sticker is selected, so this text must not reach the old
        // sticker.
        text.setText("Lost");
        assertEquals("Hello\nHi", sticker.text);
        assertEquals(editor.getString(R.string.select_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePictureWithItsStickersAndBackAsksBeforeLeaving() throws Exception {
        Bird_ActivityEditor editor = editor(null);
        click(editor, R.id.btnText);
        // Save is expected to write currentFile and then open the output screen.
        click(editor, R.id.btnSave);
        assertEquals(ActivityOutput.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The saved file is decoded back, so the checks cover what was actually written.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(EffectDrawables.getInstance().currentFile));
        assertEquals(editor.stickerView.getWidth(), saved.getWidth());
        // The pixel at (2, 2) is the blue picture; the middle row must hold at least one white
        // pixel, coming from the text sticker added above.
        assertEquals(Color.BLUE, saved.getPixel(2, 2));
        int[] row = new int[saved.getWidth()];
        saved.getPixels(row, 0, row.length, 0, saved.getHeight() / 2, row.length, 1);
        assertTrue(Arrays.stream(row).anyMatch(pixel -> pixel == Color.WHITE));

        // Back opens exitDialog; the negative button must dismiss it without finishing, while the
        // positive button must finish once the looper has run.
        editor.onBackPressed();
        editor.exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(editor.exitDialog.isShowing() || editor.isFinishing());
        editor.onBackPressed();
        editor.exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(editor.isFinishing());
    }
}
