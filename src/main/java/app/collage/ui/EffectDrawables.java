/*
 * Loads asset resources through one lazily created shared instance: font file names from the fonts
 * folder, and drawables decoded from the texture and border folders. The arrays stay null until
 * the load methods run, and currentFile is a shared slot that OpenOutputAfterAdListener fills with
 * a tapped file.
 */
package app.collage.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class EffectDrawables {
    public static EffectDrawables _instance;
    public static EffectDrawables getInstance() { if (_instance == null) _instance = new EffectDrawables(); return _instance; }
    /**
     * Fixed list of color ints; some values, such as -16777216, occur more than once, so an entry
     * is told apart by its index.
     */
    public static final int[] paletteColors = new int[]{
        -10215914, -5688794, -2520960, -11918502, -8569704,
        -2968354, -15383712, -14388829, -5649181, -15443406,
        -14509740, -8532320, -8559096, -2839539, -399457,
        -9556992, -4568576, -1197159, -14997967, -13746093,
        -5327169, -16777216, -16776961, -16711936, -65536,
        -256, -16711681, -65281, -12566464, -8355712,
        -8355585, -8323200, -32640, -128, -8323073, -32513, -1,
        -1499549, -769226, -43230, -26624, -16121, -5317,
        -3285959, -7617718, -11751600, -16738680, -16728876,
        -16537100, -14575885, -12627531, -10011977, -6543440,
        -5434281, -3790808, -2604267, -1086464, -28928,
        -415707, -6382300, -11171025, -13730510, -16750244,
        -16743537, -16615491, -15374912, -14142061, -12245088,
        -9823334, -16777216, -16777088, -16744448, -8388608,
        -8388480, -8355840, -16744320, -8355712, -12566464,
        -16776961, -16711936, -65536, -65281, -256, -16711681
    };
    public File currentFile;
    public String[] fontNames;
    public Drawable[] borderDrawables;
    public Drawable[] textureDrawables;

    /**
     * On IOException the error is printed and whatever fontNames held before is returned, which is
     * null on first use.
     */
    public String[] loadFonts(Activity activity) {
        try {
            fontNames = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fontNames;
    }

    public Drawable[] loadTextures(Activity activity) {
        // Starts empty so a failed listing yields a zero-length texture array instead of ending
        // the method.
        String[] list = new String[0];
        try {
            list = activity.getAssets().list("texture");
        } catch (IOException e) {
            e.printStackTrace();
        }
        textureDrawables = new Drawable[list.length];
        for (int i = 0; i < list.length; i++) {
            AssetManager assets = activity.getAssets();
            // Try-with-resources closes each stream; an entry that fails to open leaves null at
            // its index and the loop goes on.
            try (InputStream in = assets.open("texture/" + list[i])) {
                textureDrawables[i] = Drawable.createFromStream(in, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // One try covers all border loading, so any IOException ends it without a log: a failed
        // listing keeps the earlier borderDrawables, and a failed entry leaves the rest of the new
        // array null.
        try {
            String[] list2 = activity.getAssets().list("border");
            borderDrawables = new Drawable[list2.length];
            for (int i = 0; i < list2.length; i++) {
                AssetManager assets = activity.getAssets();
                try (InputStream in = assets.open("border/" + list2[i])) {
                    borderDrawables[i] = Drawable.createFromStream(in, null);
                }
            }
        } catch (IOException e) {
        }
        // Only textures are returned; borders are read from the borderDrawables field.
        return textureDrawables;
    }
}
