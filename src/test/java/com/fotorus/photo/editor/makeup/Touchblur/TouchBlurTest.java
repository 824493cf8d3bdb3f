/*
 * Robolectric tests of the touch-blur tool, opened from the main screen with a checkerboard put in
 * the ImageStore singleton. open() runs the tool's AsyncTask work inline and returns the view from
 * SLBlurActivity's static field; stroke() maps picture coordinates to view coordinates with the
 * view's matrix values and drags along one row. The tests check that only stroked pixels blur,
 * that move mode pans without painting, that the preview moves once each way and that reset
 * restores picture and fit.
 */
package com.fotorus.photo.editor.makeup.Touchblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.fotorus.photo.editor.makeup.Activity.Bird_MainActivity;
import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.ui.data.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class TouchBlurTest {

    // A black and white checkerboard, opened from the main screen's entry
    private TouchImageView open() {
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Squares of 3 by 3 pixels alternate, so every pixel has both colours within a few
                // pixels and any blur pulls it towards grey.
                picture.setPixel(x, y, (x / 3 + y / 3) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        ImageStore.getInstance().bitmap = picture;
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.openTool(R.id.btnTouchBlur);
        Intent next = shadowOf(main).getNextStartedActivity();
        // With Runnable::run as executor, paused AsyncTasks run at once on the calling thread, so
        // the tool's background work is done when setup() returns; this must come before the
        // activity is built.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SLBlurActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return SLBlurActivity.touchImageView;
    }

    // Drags across the picture's upper part, from a fifth to four fifths of its width
    private void stroke(TouchImageView view) {
        // The values are in Matrix order: 0 x scale, 2 x translation, 4 y scale, 5 y translation.
        // For a 240 pixel wide picture at scale 2 with x translation 0, the drag runs from x = 96
        // to 96 + 288 = 384, picture columns 48 to 192.
        float[] m = view.matrixValues;
        float y = m[5] + view.drawBitmap.getHeight() / 5f * m[4];
        float x0 = m[2] + view.drawBitmap.getWidth() / 5f * m[0];
        float x1 = x0 + view.drawBitmap.getWidth() * 3 / 5f * m[0];
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStrokeBlursTheStrokedPixelsOnly() {
        TouchImageView view = open();
        Bitmap before = view.drawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        stroke(view);
        int w = before.getWidth();
        int h = before.getHeight();
        int changed = 0;
        // Only the middle half of the stroked row is checked, inside the stroke's one fifth to
        // four fifths, so the brush's ends don't count.
        for (int x = w / 4; x < w * 3 / 4; x++) {
            int was = Color.red(before.getPixel(x, h / 5));
            int now = Color.red(view.drawBitmap.getPixel(x, h / 5));
            // Black and white move towards their neighbours' grey
            assertTrue(Math.abs(now - 128) < Math.abs(was - 128) / 2);
            changed += was != now ? 1 : 0;
        }
        assertEquals(w * 3 / 4 - w / 4, changed);
        // These rows lie two fifths of the height below the stroke and must be untouched.
        for (int x = 0; x < w; x++) {
            for (int y = h * 3 / 5; y < h; y++) {
                assertEquals(before.getPixel(x, y), view.drawBitmap.getPixel(x, y));
            }
        }
    }

    @Test
    public void moveModePaintsNothingAndPans() {
        TouchImageView view = open();
        view.getRootView().findViewById(R.id.btnMove).performClick();
        Bitmap before = view.drawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float x = view.matrixValues[2];
        stroke(view);
        // sameAs compares every pixel, so move mode may not paint a single one.
        assertTrue(before.sameAs(view.drawBitmap));
        assertEquals(x + view.drawBitmap.getWidth() * 3 / 5f, view.matrixValues[2], 1f);
    }

    private static void move(TouchImageView view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    @Test
    public void thePreviewMovesOutOfTheBottomCornerOnceAndComesBackOnce() {
        TouchImageView view = open();
        ImageView preview = SLBlurActivity.previewView;
        float middle = view.viewWidth / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, middle, 0));
        move(view, middle, middle);
        assertNull(preview.getAnimation());
        // Along the bottom-left corner the preview moves up once and stays up
        move(view, 10, view.viewHeight - 10);
        // A second corner move must keep the same animation object, so the preview is not sent up
        // again; previewMoved marks it as up.
        Animation up = preview.getAnimation();
        move(view, 20, view.viewHeight - 20);
        assertTrue(up != null && preview.getAnimation() == up && view.previewMoved);
        // Back in the middle it comes back once
        move(view, middle, middle);
        Animation back = preview.getAnimation();
        move(view, middle + 10, middle);
        assertTrue(back != up && preview.getAnimation() == back && !view.previewMoved);
    }

    @Test
    public void resetBringsBackThePictureAndZoomOne() {
        TouchImageView view = open();
        Bitmap before = view.drawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float[] fitted = view.matrixValues.clone();
        // Zooming to 2 before the stroke makes reset undo both the painting and the zoom.
        view.zoom = 2f;
        view.applyZoom();
        stroke(view);
        assertFalse(before.sameAs(view.drawBitmap));

        view.getRootView().findViewById(R.id.btnReset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.sameAs(view.drawBitmap));
        // The static scaleFactor and the matrix's x scale and translation must equal the fitted
        // values exactly, with a delta of 0.
        assertEquals(1f, TouchImageView.scaleFactor, 0f);
        assertEquals(fitted[0], view.matrixValues[0], 0f);
        assertEquals(fitted[2], view.matrixValues[2], 0f);
    }
}
