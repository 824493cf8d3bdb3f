/*
 * Declares an empty type with no methods, implemented by BitmapMemoryCache.
 */
package app.cache;

public interface ImageCache {
}
