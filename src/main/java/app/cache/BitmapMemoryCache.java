/*
 * Keeps decoded bitmaps in an LRU cache keyed by string and sized in bytes rather than entry
 * count, with one shared instance created when the class loads.
 */
package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache implements ImageCache {
    public static BitmapMemoryCache INSTANCE;
    public LruCache<String, Bitmap> cache;

    static {
        // Uses an eighth of the maximum heap for cached bitmaps
        INSTANCE = new BitmapMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public BitmapMemoryCache(final int maxSize) {
        this.cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(final String s, final Bitmap bitmap) {
                // Counts each bitmap by its bytes, so maxSize is a byte budget: a 100x100
                // ARGB_8888 bitmap has 400 row bytes and counts as 40000.
                return bitmap.getHeight() * bitmap.getRowBytes();
            }
        };
    }
}
