package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import app.uri.UriScheme;

/**
 * Loads the pictures that filters sample and uploads them as textures.
 */
public class TextureUtils {

    // Reads the picture a path names by its prefix: an asset, a drawable id or a file; null if none
    public static Bitmap loadBitmap(Context context, String path) {
        // Assets first, since their prefix starts with the file prefix
        if (UriScheme.ASSETS.matches(path)) {
            try (InputStream in = context.getAssets().open(UriScheme.ASSETS.stripPrefix(path))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        if (UriScheme.DRAWABLE.matches(path)) {
            // parseInt throws NumberFormatException when the rest of the path is not a number.
            return BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(UriScheme.DRAWABLE.stripPrefix(path)));
        }
        if (UriScheme.FILE.matches(path)) {
            return BitmapFactory.decodeFile(UriScheme.FILE.stripPrefix(path));
        }
        // Any other prefix, or none at all, gives null.
        return null;
    }

    // Uploads the bitmap upside down, so its bottom row is the texture's first, as GL draws it
    public static int loadTexture(Bitmap bitmap) {
        final Matrix flip = new Matrix();
        flip.setScale(1.0f, -1.0f);
        // The flip matrix makes a new bitmap, which is recycled once uploaded. The caller's bitmap
        // is left as it was.
        final Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
        final int texture = newTexture();
        // Fills the texture newTexture just bound. A GL context must be current on this thread.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, flipped, 0);
        flipped.recycle();
        return texture;
    }

    // A new texture, bound, scaled smoothly and clamped at its edges (any size then draws)
    public static int newTexture() {
        final int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }
}
