/*
 * Tests the colour splash screen on a 100x100 red picture. Strokes turn pixels grey or a chosen
 * colour, and pan mode moves the image instead of painting. It also covers the new-picture, camera
 * and save actions. pick registers a one-colour PNG under a content Uri and answers the activity's
 * pending pick request with it. start runs that pick from the main screen's entry and builds the
 * splash screen from the started intent.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import app.collage.ui.EffectDrawables;

@RunWith(RobolectricTestRunner.class)
public class ColorSplashTest {

    // Hands the activity a picked picture of one colour, as the gallery would
    private void pick(Activity activity, int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Putting the colour in the Uri keeps each pick's Uri distinct; for example, a red and a
        // green pick in one test register two separate streams.
        Uri uri = Uri.parse("content://media/external/images/media/" + color);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Removes the pending request from the shadow's queue, so each pick answers exactly one
        // request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    // The main screen's entry on a red picture
    private Bird_ActivityColorSplash start() {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnColorSplash).performClick();
        pick(main, Color.RED);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Bird_ActivityColorSplash.class, next).setup().get();
    }

    private void touch(Bird_ActivityColorSplash splash, int action, float dx) {
        View frame = splash.findViewById(R.id.splashFrame);
        // Places the event at the frame's centre, shifted right by dx; a down, a move 40 to the
        // right and an up make one stroke.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, frame.getWidth() / 2f + dx, frame.getHeight() / 2f, 0));
    }

    private void stroke(Bird_ActivityColorSplash splash) {
        touch(splash, MotionEvent.ACTION_DOWN, 0);
        touch(splash, MotionEvent.ACTION_MOVE, 40);
        touch(splash, MotionEvent.ACTION_UP, 40);
    }

    private int centre(Bird_ActivityColorSplash splash) {
        // Pixel (50, 50) is the picture's centre, which a stroke from the frame's middle covers,
        // while the corner (2, 2) stays untouched.
        return splash.drawingView.bitmap.getPixel(50, 50);
    }

    @Test
    public void greyStrokePaintsOnlyTheStrokedPixelsGrey() {
        Bird_ActivityColorSplash splash = start();
        stroke(splash);
        int c = centre(splash);
        // Grey means equal red, green and blue; red above 0 rules out black.
        assertTrue(Color.red(c) > 0 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        assertEquals(Color.RED, splash.drawingView.bitmap.getPixel(2, 2));
    }

    @Test
    public void colourModeTintsWithTheChosenColour() {
        Bird_ActivityColorSplash splash = start();
        splash.findViewById(R.id.btnColor).performClick();
        // Item 4 of the picker dialog is the colour the next assertion expects to be blue.
        shadowOf(splash.colorPicker.dialog).clickOnItem(4);
        stroke(splash);
        int c = centre(splash);
        // Only blue remains, so the tint replaced the red instead of mixing with it.
        assertTrue(Color.blue(c) > 0 && Color.red(c) == 0 && Color.green(c) == 0);
    }

    @Test
    public void panDrawsNothingAndTogglingBackRestoresTheMode() {
        Bird_ActivityColorSplash splash = start();
        float[] before = new float[9];
        // Index 2 of the matrix values is the x translation.
        splash.brushImageView.getImageMatrix().getValues(before);
        splash.findViewById(R.id.btnPan).performClick();
        stroke(splash);
        float[] after = new float[9];
        splash.brushImageView.getImageMatrix().getValues(after);
        // The 40-pixel stroke moved the image 40 to the right instead of painting.
        assertEquals(before[2] + 40, after[2], 0.01f);
        assertEquals(Color.RED, centre(splash));

        splash.findViewById(R.id.btnPan).performClick();
        // Turning pan off again restores drawing mode 2, the value the screen held before.
        assertEquals(2, splash.drawingView.mode);
        stroke(splash);
        assertFalse(centre(splash) == Color.RED);
    }

    @Test
    public void pickedPictureReplacesTheCurrentOneAndCameraAsksFirst() {
        Bird_ActivityColorSplash splash = start();
        splash.findViewById(R.id.btnNewImage).performClick();
        // The neutral button leads to a gallery pick; idling lets its click run before the pick is
        // answered with green.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(splash, Color.GREEN);
        assertEquals(Color.GREEN, centre(splash));

        splash.findViewById(R.id.btnNewImage).performClick();
        // The negative button requests permissions with code 788 before using the camera.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(788, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The int array holds three zeros, and PERMISSION_GRANTED is 0, so every permission reads
        // as granted and the camera capture starts.
        splash.onRequestPermissionsResult(788, new String[3], new int[3]);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void actionSavesTheResultAndOpensTheOutputScreen() throws Exception {
        Bird_ActivityColorSplash splash = start();
        stroke(splash);
        splash.findViewById(R.id.btnSave).performClick();
        File file = EffectDrawables.getInstance().currentFile;
        // The saved file's centre pixel matches the painted bitmap's.
        assertEquals(centre(splash), BitmapFactory.decodeStream(new FileInputStream(file)).getPixel(50, 50));
        Intent next = null;
        // The output screen starts later, so poll up to 100 times at 10 ms.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(ActivityOutput.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Once saving, no new picture is offered
        splash.findViewById(R.id.btnNewImage).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void clicksDuringATouchChangeNothing() {
        Bird_ActivityColorSplash splash = start();
        // A down with no up leaves a touch in progress, during which the clicks below must be
        // ignored.
        touch(splash, MotionEvent.ACTION_DOWN, 0);
        splash.findViewById(R.id.btnColor).performClick();
        splash.findViewById(R.id.btnPan).performClick();
        // Mode stays 2, pan stays off and no colour dialog is open.
        assertEquals(2, splash.mode);
        assertFalse(splash.panMode);
        assertFalse(splash.colorPicker.dialog.isShowing());
    }
}
