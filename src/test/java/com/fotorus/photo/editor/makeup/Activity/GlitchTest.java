/*
 * Tests for the glitch effect screen and the helpers behind it: the ScaleCalculator sizing rules,
 * UriScheme prefixes, TextureUtils bitmap loading, MultiTextureFilter with BitmapMemoryCache, and
 * BitmapReadback. The activity test saves a frame and expects the read-back bitmap to replace
 * ImageStore's picture before the editor opens. BitmapMemoryCache.INSTANCE is shared between tests
 * and filters, which is how a second load of the same path is expected to return the same bitmap.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.cache.BitmapMemoryCache;
import app.filter.MultiTextureFilter;
import app.readback.BitmapReadback;
import app.render.FrameSource;
import app.scale.ScaleCalculator;
import app.ui.data.ImageStore;
import app.uri.UriScheme;
import app.util.TextureUtils;

// GL calls do nothing under Robolectric: frames are drawn empty, but every step around them runs
@RunWith(RobolectricTestRunner.class)
public class GlitchTest {

    @Test
    public void savingHandsTheReadBackPictureToTheEditor() throws Exception {
        // A 30x20 picture gives a 1.5 aspect ratio, which the glitch view is expected to match
        // within 0.01.
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ImageStore.getInstance().bitmap = picture;
        // A Uri is set so the test can check that saving clears it.
        ImageStore.getInstance().imageUri = android.net.Uri.parse("file:///picked.png");
        ActivityGlitch glitch = Robolectric.buildActivity(ActivityGlitch.class).setup().get();
        assertEquals(1.5f, (float) glitch.glitchView.getWidth() / glitch.glitchView.getHeight(), 0.01f);

        glitch.findViewById(R.id.btnSave).performClick();
        Intent next = null;
        // Reading back and saving run asynchronously, so this polls up to 500 times at 10 ms,
        // idling the looper each time, until the editor starts.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(glitch).getNextStartedActivity();
        }
        assertEquals(Bird_ActivityEditor.class.getName(), next.getComponent().getClassName());
        Bitmap saved = ImageStore.getInstance().bitmap;
        // The result must be a new bitmap with the source's 30x20 size, not the original object.
        assertTrue(saved != picture && saved.getWidth() == 30 && saved.getHeight() == 20);
        assertEquals(null, ImageStore.getInstance().imageUri);
        // The filter's first texture must be the same object cached under the asset path, not a
        // second decode.
        assertSame(BitmapMemoryCache.INSTANCE.cache.get("file:///android_asset/glitch.png"), glitch.filter.bitmaps[0]);
    }

    @Test
    public void scaleCalculatorFitsTheRatioIntoTheFixedOrTheGivenSize() {
        ScaleCalculator calculator = new ScaleCalculator();
        // With ratio 2.0 and a given size of 400x300, and no fixed size (0x0), the types either
        // fit the width (400x200) or fill the height (600x300); with a fixed size of 300x100 they
        // give 200x100 or 300x150 from that fixed size instead.
        calculator.aspectRatio = 2.0f;
        StringBuilder given = new StringBuilder();
        StringBuilder fixed = new StringBuilder();
        for (ScaleCalculator.ScaleType type : ScaleCalculator.ScaleType.values()) {
            calculator.scaleType = type;
            calculator.width = 0;
            calculator.height = 0;
            calculator.updateSize(400, 300);
            given.append(calculator.lastWidth).append('x').append(calculator.lastHeight).append(' ');
            calculator.width = 300;
            calculator.height = 100;
            calculator.updateSize(400, 300);
            fixed.append(calculator.lastWidth).append('x').append(calculator.lastHeight).append(' ');
        }
        assertEquals("400x200 400x200 600x300 600x300 ", given.toString());
        assertEquals("200x100 300x150 200x100 300x150 ", fixed.toString());
        // While the fixed 300x100 size decides the result, a new given size changes nothing and
        // updateSize is expected to return false; once width is 0, the given 10x10 counts and it
        // returns true.
        assertFalse(calculator.updateSize(10, 10));
        calculator.width = 0;
        assertTrue(calculator.updateSize(10, 10));
    }

    @Test
    public void picturesLoadByTheirPrefixAndASecondLoadIsTheCachedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Prefix checks: matching ignores case, the file prefix also matches asset URLs, and
        // stripping a prefix the string does not carry throws IllegalArgumentException.
        assertEquals("a.png", UriScheme.ASSETS.stripPrefix("file:///android_asset/a.png"));
        assertTrue(UriScheme.FILE.matches("FILE:///a.png") && UriScheme.FILE.matches("file:///android_asset/a.png"));
        assertThrows(IllegalArgumentException.class, () -> UriScheme.DRAWABLE.stripPrefix("file:///a.png"));

        // The bundled glitch.png asset is 64 pixels wide.
        assertEquals(64, TextureUtils.loadBitmap(context, "file:///android_asset/glitch.png").getWidth());
        File file = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String path = UriScheme.FILE.addPrefix(file.getAbsolutePath());
        assertEquals(7, TextureUtils.loadBitmap(context, path).getWidth());
        // An empty path is expected to load as null rather than throw.
        assertNull(TextureUtils.loadBitmap(context, ""));

        MultiTextureFilter first = new MultiTextureFilter(context, new String[] { path });
        MultiTextureFilter second = new MultiTextureFilter(context, new String[] { path });
        // Both filters share the singleton cache, so the second prepare should hit the entry the
        // first one stored.
        first.imageCache = second.imageCache = BitmapMemoryCache.INSTANCE;
        first.prepare(0, new FrameSource());
        second.prepare(0, new FrameSource());
        assertEquals(5, first.bitmaps[0].getHeight());
        assertSame(first.bitmaps[0], second.bitmaps[0]);
    }

    @Test
    public void anEmptyFrameReadsBackAsNoBitmap() {
        BitmapReadback readback = new BitmapReadback();
        Bitmap[] result = { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) };
        readback.listener = bitmap -> result[0] = bitmap;
        // A 0x0 buffer stands for an empty frame, which must reach the listener as null and
        // overwrite the placeholder bitmap.
        readback.consumeBuffer(readback.createBuffer(0, 0));
        assertNull(result[0]);
    }
}
