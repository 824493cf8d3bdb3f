/*
 * Robolectric tests for the artifact screen. One drives the main screen's entry: a picked file,
 * the started intent, and the screen built from that intent. The other fills ImageStore directly
 * and swaps the picture through ArtifactBitmapTarget. Before each test the shadowed
 * ActivityManager reports GLES 2 so GPUImage can be created. start then builds the activity and
 * polls the GPUImage's private currentBitmap by reflection until the picture arrives.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.fotorus.photo.editor.makeup.R;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import app.ui.ads.ArtifactBitmapTarget;
import app.ui.data.ImageStore;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

@RunWith(RobolectricTestRunner.class)
public class ArtifactTest {

    @Before
    public void openGlEs2() {
        // GPUImage asks the device for OpenGL ES 2; under Robolectric the host gives the answer
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(new ConfigurationInfo() {{ reqGlEsVersion = 0x20000; }});
    }

    /**
     * Reads a private field declared on the owner's own class; getDeclaredField does not search
     * superclasses, so a field inherited from a parent throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // Starts the screen and waits for Glide to hand the picture to the GPU image
    private Bird_ActivityArtifact start(Intent intent) throws Exception {
        Bird_ActivityArtifact artifact = Robolectric.buildActivity(Bird_ActivityArtifact.class, intent).setup().get();
        GPUImage image = artifact.previewHolder.gpuImageView.getGPUImage();
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each time so
        // callbacks posted to it, such as Glide's delivery, can run. If the bitmap never arrives
        // the loop simply ends and the caller's use of it fails.
        for (int i = 0; i < 200 && field(image, "currentBitmap") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return artifact;
    }

    @Test
    public void mainEntryPassesTheInterstitialAndShowsThePickedPicture() throws Exception {
        // Writes a 40x30 PNG whose size is checked at the end, proving that this very file reached
        // the artifact screen.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        main.findViewById(R.id.btnArtifact).performClick();
        // The button starts a request for a result; answering that same intent with RESULT_OK and
        // the file's Uri plays the user's choice.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent next = null;
        // The next screen may start after the current call returns, so poll up to 200 times at 10
        // ms. If nothing starts, next stays null and the assertion below throws
        // NullPointerException.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Bird_ActivityArtifact.class.getName(), next.getComponent().getClassName());
        // Neither interstitial flag was set, so no ad was displayed or dismissed on the way to the
        // screen.
        assertFalse(FB_Google_Intertitial.adShowing || FB_Google_Intertitial.adDismissed);

        // Building the screen from the very intent the main screen started must bring the 40x30
        // picture through.
        Bitmap shown = (Bitmap) field(start(next).previewHolder.gpuImageView.getGPUImage(), "currentBitmap");
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void aNewPictureGetsANewTextureAndTheBannerShowsTheAd() throws Exception {
        // Clears any Uri left by an earlier test, since ImageStore is a shared instance, so the
        // screen starts from the stored bitmap.
        ImageStore.getInstance().imageUri = null;
        ImageStore.getInstance().bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Bird_ActivityArtifact artifact = start(new Intent());
        GPUImage image = artifact.previewHolder.gpuImageView.getGPUImage();
        GPUImageRenderer renderer = image.getRenderer();
        // Drawing a frame runs the renderer's queued upload, giving glTextureId its first value.
        renderer.onDrawFrame(null);
        Object firstTexture = field(renderer, "glTextureId");

        // The previous picture's texture is deleted, so the new one, of another size, gets its own
        Bitmap next = Bitmap.createBitmap(20, 50, Bitmap.Config.ARGB_8888);
        // Calls the Glide target directly, as a finished load would, with no transition.
        new ArtifactBitmapTarget(artifact.previewHolder).onResourceReady(next, null);
        // A second frame uploads the new bitmap queued by the target.
        renderer.onDrawFrame(null);
        assertSame(next, field(image, "currentBitmap"));
        assertNotEquals(firstTexture, field(renderer, "glTextureId"));

        // Both views are looked up inside the banner container, so a title or button elsewhere in
        // the layout would not satisfy these checks.
        TextView title = artifact.findViewById(R.id.native_ad_containerbanner).findViewById(R.id.native_ad_title);
        TextView action = artifact.findViewById(R.id.native_ad_containerbanner).findViewById(R.id.native_ad_call_to_action);
        assertEquals(artifact.nativeAd.getAdvertiserName(), title.getText().toString());
        assertEquals(artifact.nativeAd.getAdCallToAction(), action.getText().toString());
        assertEquals(3, artifact.nativeAd.clickableViews.size());
    }
}
