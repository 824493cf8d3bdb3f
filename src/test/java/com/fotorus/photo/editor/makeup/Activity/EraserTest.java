/*
 * Robolectric tests for the background eraser activity: opening it from the main screen, brush
 * strokes, target-area clearing, undo/redo/reset, zoom mode, and saving. The picture is a 100x100
 * bitmap with a red left half and a blue right half, so a pixel's colour shows whether it was
 * erased or kept. touch() maps picture coordinates through the image view's matrix to screen
 * coordinates, adding the finger offset in mode 1, and sends the event to the brush view, so every
 * stroke lands on known pixels.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import app.collage.ui.EffectDrawables;
import app.ui.data.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {

    // 100x100, red left half, blue right half
    private static Bitmap picture() {
        // Red covers x 0 to 49 and blue covers x 50 to 99; column 49/50 is the colour boundary the
        // target-area test relies on.
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(picture).drawRect(50, 0, 100, 100, blue);
        return picture;
    }

    private static Bird_ActivityEraser open() {
        // The eraser reads its starting picture from ImageStore, so this must be set before the
        // activity is built.
        ImageStore.getInstance().bitmap = picture();
        return Robolectric.buildActivity(Bird_ActivityEraser.class).setup().get();
    }

    // A touch whose working point (above the finger by the offset in mode 1) is the picture's (x, y)
    private static void touch(Bird_ActivityEraser eraser, int action, float x, float y) {
        float[] point = {x, y};
        // mapPoints turns picture coordinates into view coordinates in place, using the same
        // matrix that displays the picture.
        eraser.drawingImageView.getImageMatrix().mapPoints(point);
        // In mode 1 the finger is placed offsetSeekBar's progress below the point, so the working
        // point lands on (x, y); in any other mode it is placed on the point.
        float offset = eraser.mode == 1 ? eraser.offsetSeekBar.getProgress() : 0;
        eraser.brushView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1] + offset, 0));
    }

    private static void stroke(Bird_ActivityEraser eraser) {
        // Drags from (10, 20) to (40, 20), staying entirely inside the red half.
        touch(eraser, MotionEvent.ACTION_DOWN, 10, 20);
        touch(eraser, MotionEvent.ACTION_MOVE, 40, 20);
        touch(eraser, MotionEvent.ACTION_UP, 40, 20);
    }

    @Test
    public void mainScreenEntryOpensTheEraserOnThePickedPicture() throws Exception {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnEraser).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers the PNG bytes under the content Uri, so the content resolver hands them to the
        // activity as if a gallery picker had returned them.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent next = null;
        // Decoding runs off the main thread, so this polls up to 100 times at 20 ms for the eraser
        // to start.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Bird_ActivityEraser.class.getName(), next.getComponent().getClassName());
        Bird_ActivityEraser eraser = Robolectric.buildActivity(Bird_ActivityEraser.class, next).setup().get();
        // (75, 50) lies in the blue half, which shows that the picked picture, not an empty
        // bitmap, reached the eraser.
        assertEquals(Color.BLUE, eraser.bitmap.getPixel(75, 50));
    }

    @Test
    public void brushStrokeClearsUnderTheBrushOnly() {
        Bird_ActivityEraser eraser = open();
        stroke(eraser);
        // Both ends of the stroke's line lose all alpha; (25, 45), 25 pixels below the line, must
        // stay red, which bounds the brush radius below 25; (75, 20) is past the end of the
        // stroke.
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(10, 20)));
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(25, 20)));
        assertEquals(Color.RED, eraser.bitmap.getPixel(25, 45));
        assertEquals(Color.BLUE, eraser.bitmap.getPixel(75, 20));
    }

    @Test
    public void targetAreaClearsTheUniformRegionAndStopsAtAnotherColour() {
        Bird_ActivityEraser eraser = open();
        eraser.findViewById(R.id.targetAreaBtn).performClick();
        // Touching (75, 50) in the blue half should clear the whole connected blue region: (50, 0)
        // and (99, 99) are its corners, while (49, 50), one pixel across the boundary, stays red.
        touch(eraser, MotionEvent.ACTION_DOWN, 75, 50);
        touch(eraser, MotionEvent.ACTION_UP, 75, 50);
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(50, 0)));
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(99, 99)));
        assertEquals(Color.RED, eraser.bitmap.getPixel(49, 50));
    }

    @Test
    public void undoRedoStepThroughTheHistoryAndResetGoesBackToTheOriginal() {
        Bird_ActivityEraser eraser = open();
        // With no history yet, undo starts disabled.
        assertFalse(eraser.undoButton.isEnabled());
        stroke(eraser);
        // One stroke makes one history step, so a single undo empties the undo side and enables
        // redo.
        eraser.undoButton.performClick();
        assertEquals(Color.RED, eraser.bitmap.getPixel(25, 20));
        assertFalse(eraser.undoButton.isEnabled());
        assertTrue(eraser.redoButton.isEnabled());
        eraser.redoButton.performClick();
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(25, 20)));
        assertFalse(eraser.redoButton.isEnabled());

        eraser.resetButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, eraser.bitmap.getPixel(25, 20));
        assertFalse(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());
    }

    @Test
    public void zoomModeErasesNothing() {
        Bird_ActivityEraser eraser = open();
        // In zoom mode the same stroke must leave pixels alone and record no history.
        eraser.zoomButton.performClick();
        stroke(eraser);
        assertEquals(Color.RED, eraser.bitmap.getPixel(25, 20));
        assertFalse(eraser.undoButton.isEnabled());
    }

    @Test
    public void saveWritesThePngWithItsTransparencyAndOpensTheOutput() throws Exception {
        Bird_ActivityEraser eraser = open();
        stroke(eraser);
        eraser.findViewById(R.id.ivSave).performClick();
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(EffectDrawables.getInstance().currentFile));
        // PNG keeps the alpha channel, so the erased pixel must read back fully transparent while
        // the blue half stays opaque.
        assertEquals(0, Color.alpha(saved.getPixel(25, 20)));
        assertEquals(Color.BLUE, saved.getPixel(75, 20));
        assertEquals(ActivityOutput.class.getName(), shadowOf(eraser).getNextStartedActivity().getComponent().getClassName());
    }
}
