package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Single process-wide bitmap cache, created when the class loads.
 */
public class BitmapMemoryCache implements app.cache.ImageCache {
    public static app.cache.BitmapMemoryCache INSTANCE;
    public LruCache<String, Bitmap> cache;

    static {
        // Uses an eighth of the maximum heap for cached bitmaps
        app.cache.BitmapMemoryCache.INSTANCE = new app.cache.BitmapMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public BitmapMemoryCache(final int i) {
        this.cache = new LruCache<String, Bitmap>(i) {
            @Override
            public int sizeOf(final String s, final Bitmap bitmap) {
                // Charges each entry its pixel bytes, so the limit passed in counts bytes, not
                // entries.
                return bitmap.getHeight() * bitmap.getRowBytes();
            }
        };
    }
}
