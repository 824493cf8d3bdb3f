/*
 * Tests the drip editor on a 40x40 picture, blue above and red below. It covers the drip drawn
 * beneath the picture, dragging, pinching, two-finger turning and the exit dialog. open registers
 * the PNG, passes it through the main screen's drip pick and builds the editor from the intent
 * that follows. run reads the shown bitmap along one row or column and returns the ends of the
 * first unbroken run of one exact colour. touch builds multi-pointer events from x, y pairs;
 * pictureX and pictureY serve as both touch and bitmap coordinates.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DripTest {

    // Picks a 40x40 picture, blue above and red below, on the main screen's drip entry
    private Bird_DripPhotoEditorActivity open() {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        // Clipping to the lower half makes the second fill red only from row 20 down.
        canvas.clipRect(0, 20, 40, 40);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/drip.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnDrip).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent drip = shadowOf(main).getNextStartedActivity();
        Bird_DripPhotoEditorActivity activity = Robolectric.buildActivity(Bird_DripPhotoEditorActivity.class, drip).setup().get();
        // Gives posted and delayed main-looper work 200 ms before the pre-draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Robolectric draws no frame after the invalidate: dispatch the pre-draw as a frame would
        activity.imageFragment.imageView.getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap shown(Bird_DripPhotoEditorActivity activity) {
        return ((BitmapDrawable) activity.photoImageView.getDrawable()).getBitmap();
    }

    // Rows (x >= 0) or columns (y >= 0) of the first run of pure colour c along a line: {first, last}
    private static int[] run(Bitmap b, int x, int y, int c) {
        // first stays -1 until the colour is met; a run that reaches the line's end returns last
        // as -1, and a colour never met returns {-1, -1}.
        int first = -1;
        // When x >= 0 it walks down column x over the height; otherwise it walks along row y over
        // the width.
        for (int i = 0; i < (x >= 0 ? b.getHeight() : b.getWidth()); i++) {
            boolean hit = (x >= 0 ? b.getPixel(x, i) : b.getPixel(i, y)) == c;
            if (hit && first < 0) {
                first = i;
            } else if (!hit && first >= 0) {
                return new int[]{first, i - 1};
            }
        }
        return new int[]{first, -1};
    }

    private static void touch(Bird_DripPhotoEditorActivity activity, int action, float... xy) {
        // Pointer i gets id i and the coordinates xy[2i], xy[2i+1]; for example, four floats give
        // two pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer-array overload: meta and button state 0, precision 1 by 1, then device, edge
        // flags, source and flags all 0.
        activity.photoImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pickedPictureShowsWithItsBottomColourDrippingBelowIt() {
        Bird_DripPhotoEditorActivity activity = open();
        Bitmap drip = shown(activity);
        int x = (int) activity.pictureX;
        // Along the column at the picture's centre, the blue run comes first and then the red run
        // below it.
        int[] blue = run(drip, x, -1, Color.BLUE);
        int[] red = run(drip, x, -1, Color.RED);
        // Red starts within 10 rows after blue ends, so the two halves meet.
        assertTrue(red[0] > blue[1] && red[0] < blue[1] + 10);
        // The red runs on below the picture's red half, as far as its streak goes
        assertTrue(red[1] - red[0] > (blue[1] - blue[0]) * 1.1);
        // Half a blue-run length to the left, the red ends at a different row, so the streaks
        // differ in length.
        int[] other = run(drip, x - (blue[1] - blue[0]) / 2, -1, Color.RED);
        assertTrue(other[1] != red[1]);
    }

    @Test
    public void dragMovesThePictureAndPinchScalesIt() {
        Bird_DripPhotoEditorActivity activity = open();
        float x = activity.pictureX;
        float y = activity.pictureY;
        int top = run(shown(activity), (int) x, -1, Color.BLUE)[0];
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        // Two moves of (-10, +15) add up to (-20, +30).
        touch(activity, MotionEvent.ACTION_MOVE, x - 10, y + 15);
        touch(activity, MotionEvent.ACTION_MOVE, x - 20, y + 30);
        touch(activity, MotionEvent.ACTION_UP, x - 20, y + 30);
        // The blue top has moved down 30, along the column shifted 20 to the left.
        assertEquals(top + 30, run(shown(activity), (int) x - 20, -1, Color.BLUE)[0]);

        x -= 20;
        y += 30;
        // A row midway between the moved top and the centre lies inside the blue half.
        int row = (top + 30 + (int) y) / 2;
        int[] width = run(shown(activity), -1, row, Color.BLUE);
        touch(activity, MotionEvent.ACTION_DOWN, x - 20, y);
        // The pointer index 1 shifted by 8 marks the second finger going down, 40 pixels from the
        // first.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), x - 20, y, x + 20, y);
        // Spreading the fingers from 40 to 50 apart is a scale of 1.25.
        touch(activity, MotionEvent.ACTION_MOVE, x - 25, y, x + 25, y);
        touch(activity, MotionEvent.ACTION_POINTER_UP | (1 << 8), x - 25, y, x + 25, y);
        touch(activity, MotionEvent.ACTION_UP, x - 25, y);
        int[] scaled = run(shown(activity), -1, row, Color.BLUE);
        // Widths are counted inclusively, hence the +1; the 0.03 tolerance absorbs pixel rounding.
        assertEquals(1.25, (scaled[1] - scaled[0] + 1) / (double) (width[1] - width[0] + 1), 0.03);
    }

    @Test
    public void twoFingerTurnTurnsThePictureAboutItsCentre() {
        Bird_DripPhotoEditorActivity activity = open();
        float x = activity.pictureX;
        float y = activity.pictureY;
        Bitmap before = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
        // The fingers keep their spacing and turn by 90 degrees, clockwise on the screen
        touch(activity, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), x - 20, y, x + 20, y);
        touch(activity, MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
        touch(activity, MotionEvent.ACTION_POINTER_UP | (1 << 8), x, y - 20, x, y + 20);
        touch(activity, MotionEvent.ACTION_UP, x, y - 20);
        Bitmap turned = shown(activity);
        assertFalse(turned.sameAs(before));
        // The blue top half now stands on the right of the centre and the red bottom half on its left
        int[] blue = run(before, (int) x, -1, Color.BLUE);
        // half is the blue run's length minus one; stepping half/2 sideways from the centre lands
        // inside one half.
        int half = blue[1] - blue[0];
        assertEquals(Color.BLUE, turned.getPixel((int) x + half / 2, (int) y));
        assertEquals(Color.RED, turned.getPixel((int) x - half / 2, (int) y));
    }

    @Test
    public void backAsksAndOnlyYesCloses() {
        Bird_DripPhotoEditorActivity activity = open();
        // The first back press only shows the exit dialog.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.btnDripNo).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Yes both closes the dialog and finishes the activity.
        activity.exitDialog.findViewById(R.id.btnDripYes).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
