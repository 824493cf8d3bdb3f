/*
 * Adds extra image inputs to a texture filter, each loaded from a path and sampled on its own
 * texture unit after the main input. prepare turns each path into a bitmap, taking it from the
 * shared cache when one is set and loading it otherwise. It uploads each bitmap once as a texture,
 * adopts the source frame size and draws. locateUniforms and bindTextures map extra texture i to
 * sampler inputImageTexture(i+2) on unit i+1. release deletes the extra textures, so the next
 * prepare uploads them again.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;

import app.cache.BitmapMemoryCache;
import app.render.FrameSource;
import app.render.TextureFilter;
import app.util.TextureUtils;

public class MultiTextureFilter extends TextureFilter
{
    public Bitmap[] bitmaps;
    public Context context;
    public String[] paths;
    /**
     * Zero marks a slot with no uploaded texture; prepare fills only those slots and release sets
     * them back to zero.
     */
    public int[] textureIds;
    /**
     * Counts the main input plus one per path, so it stays 1 when paths is null and every per-path
     * loop then runs zero times.
     */
    public int textureCount;

    /**
     * Sampler handles that locateUniforms fills, one per extra texture, indexed like textureIds.
     */
    public int[] uniformLocations;
    
    /**
     * The four per-path arrays all take paths.length, which the loops rely on when they index them
     * together.
     */
    public MultiTextureFilter(final Context context, final String[] paths) {
        this.textureCount = 1;
        this.context = context;
        if (paths != null) {
            this.uniformLocations = new int[paths.length];
            this.textureIds = new int[paths.length];
            this.bitmaps = new Bitmap[paths.length];
            this.textureCount = paths.length + 1;
            this.paths = paths;
        }
    }
    
    // Extra textures go to texture units 1..n
    @Override
    public void bindTextures() {
        super.bindTextures();
        for (int i = 0; i < this.textureCount - 1; ++i) {
            // A slot whose bitmap failed to load still has id zero and is skipped, leaving its
            // sampler unset.
            if (this.textureIds[i] != 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[i]);
                // The sampler gets unit i + 1 to match GL_TEXTURE1 + i: the first extra texture, i
                // = 0, sits on unit 1.
                GLES20.glUniform1i(this.uniformLocations[i], i + 1);
            }
        }
    }
    
    // Extra textures are sampled as inputImageTexture2, inputImageTexture3, ...
    @Override
    public void locateUniforms() {
        super.locateUniforms();
        for (int i = 0; i < this.textureCount - 1; ++i) {
            // For i = 0 this looks up inputImageTexture2; a name the shader lacks returns -1,
            // which glUniform1i ignores.
            this.uniformLocations[i] = GLES20.glGetUniformLocation(this.programId, "inputImageTexture" + (i + 2));
        }
    }
    
    @Override
    public void prepare(final int texture, final FrameSource source) {
        this.inputTexture = texture;
        // Only a filter built with paths has extra slots to load.
        if (this.textureCount > 1) {
            for (int i = 0; i < this.textureIds.length; ++i) {
                if (this.textureIds[i] == 0) {
                    String s;
                    if (this.paths != null) {
                        s = this.paths[i];
                    }
                    else {
                        s = "";
                    }
                    // A held bitmap that is not recycled is reused, so only missing or recycled
                    // bitmaps are fetched again.
                    if (this.bitmaps[i] == null || this.bitmaps[i].isRecycled()) {
                        if (this.imageCache != null) {
                            // The cast throws ClassCastException if imageCache is any other
                            // ImageCache type; a hit avoids loading the bitmap again.
                            final Bitmap bitmap = ((BitmapMemoryCache)this.imageCache).cache.get(s);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                this.bitmaps[i] = bitmap;
                            }
                            else {
                                this.bitmaps[i] = TextureUtils.loadBitmap(this.context, s);
                                // Only non-empty paths with a usable bitmap are stored, so a
                                // failed load is never cached.
                                if (!TextUtils.isEmpty(s) && this.bitmaps[i] != null && !this.bitmaps[i].isRecycled()) {
                                    ((BitmapMemoryCache)this.imageCache).cache.put(s, this.bitmaps[i]);
                                }
                            }
                        }
                        else {
                            this.bitmaps[i] = TextureUtils.loadBitmap(this.context, s);
                        }
                    }
                    // A failed load leaves the id at zero, so the next prepare tries this slot
                    // again.
                    if (this.bitmaps[i] != null && !this.bitmaps[i].isRecycled()) {
                        this.textureIds[i] = TextureUtils.loadTexture(this.bitmaps[i]);
                    }
                }
            }
        }
        // Unless the size is locked, the filter takes on the source frame size and flags
        // sizeChanged.
        if (!this.sizeLocked && this.width != source.width) {
            this.width = source.width;
            this.sizeChanged = true;
        }
        if (!this.sizeLocked && this.height != source.height) {
            this.height = source.height;
            this.sizeChanged = true;
        }
        // Drawing comes last so the textures and size set above are already in place.
        this.draw();
    }
    
    @Override
    public void release() {
        super.release();
        // textureIds is null when the filter was built without paths.
        if (this.textureIds != null) {
            for (int i = 0; i < this.textureIds.length; ++i) {
                if (this.textureIds[i] != 0) {
                    GLES20.glDeleteTextures(1, new int[] { this.textureIds[i] }, 0);
                    // The bitmaps array is kept, so after a release the next prepare can upload
                    // the same bitmaps again without fetching them.
                    this.textureIds[i] = 0;
                }
            }
        }
    }
}
