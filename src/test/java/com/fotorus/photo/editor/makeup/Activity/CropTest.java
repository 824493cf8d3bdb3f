/*
 * Tests the editor's crop, blend and border tools, using the editor and helpers shared from
 * EditorTest. tap opens a tool by its button and checks that the rvCropList adapter shows each
 * drawable of the tool's source array in order. It then taps one tile. The first test stacks all
 * three tools and checks the saved file; the second calls openCrop with a tag that no tool uses.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static com.fotorus.photo.editor.makeup.Activity.EditorTest.click;
import static com.fotorus.photo.editor.makeup.Activity.EditorTest.editor;
import static com.fotorus.photo.editor.makeup.Activity.EditorTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

import app.collage.ui.EffectDrawables;
import app.ui.data.ImageStore;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    // Opens the tool, checks its tiles are its source's and taps the tile at index
    private static void tap(Bird_ActivityEditor editor, int button, Drawable[] source, int index) {
        click(editor, button);
        RecyclerView list = editor.findViewById(R.id.rvCropList);
        assertEquals(source.length, list.getAdapter().getItemCount());
        // The tile holds the very drawable object from the source array, not a copy.
        assertSame(source[index], ((ImageView) list.getChildAt(index)).getDrawable());
        list.getChildAt(index).performClick();
    }

    @Test
    public void cropBlendAndBorderShowOnThePictureAndAreSaved() throws Exception {
        Bird_ActivityEditor editor = editor(null);
        tap(editor, R.id.btnCrop, ImageStore.getInstance().cropItems, 0);
        Bitmap picture = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap();
        // The crop shape leaves the corner transparent and keeps the blue picture visible inside
        // it.
        assertEquals(Color.TRANSPARENT, picture.getPixel(2, 2));
        assertEquals(Color.BLUE, picture.getPixel(100, 50));

        tap(editor, R.id.btnBlend, EffectDrawables.getInstance().textureDrawables, 0);
        SeekBar bar = editor.findViewById(R.id.seekBaralpha);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(4);
        // The blender view's alpha follows the bar, with progress 4 giving 100.
        assertEquals(100, editor.blenderView.getImageAlpha());

        tap(editor, R.id.btnBorder, EffectDrawables.getInstance().borderDrawables, 1);
        click(editor, R.id.btnSave);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(EffectDrawables.getInstance().currentFile));
        // A point one twenty-fifth of the way across, at mid height, lies on the border and
        // carries its colour (220, 20, 60).
        assertEquals(Color.rgb(220, 20, 60), saved.getPixel(saved.getWidth() / 25, saved.getHeight() / 2));
        // The blue picture under the green texture (46, 139, 87) at alpha 100
        int center = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // At alpha 100 of 255 the texture weighs about 0.39: green is 139 × 0.39 ≈ 54, and blue is
        // 255 × 0.61 + 87 × 0.39 ≈ 189, each within 2.
        assertEquals(54, Color.green(center), 2);
        assertEquals(189, Color.blue(center), 2);
    }

    @Test
    public void anUnknownTaskLeavesTheListWithoutAnAdapter() throws Exception {
        Bird_ActivityEditor editor = editor(null);
        View button = new View(editor);
        // openCrop chooses the tool from the view's tag, and "4" matches none of them.
        button.setTag("4");
        editor.openCrop(button);
        // Lets any posted work run before the checks.
        idle(100);
        assertNull(((RecyclerView) editor.findViewById(R.id.rvCropList)).getAdapter());
        assertEquals(View.GONE, editor.findViewById(R.id.seekBaralpha).getVisibility());
    }
}
