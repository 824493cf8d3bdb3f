package app.render;

import app.cache.ImageCache;

/**
 * A filter that samples pictures besides its input; imageCache keeps them between filters.
 */
public class TextureFilter extends BaseFilter {
    /**
     * This class never creates it; it is set from outside.
     */
    public ImageCache imageCache;
}
