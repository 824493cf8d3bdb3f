/*
 * Acts as a filter stage that, after the base capture, reads the framebuffer's pixels into a
 * buffer made by a subclass and hands that buffer to the subclass. Subclasses choose the buffer
 * type and what to do with the pixels.
 */
package app.readback;

import android.opengl.GLES20;

import java.nio.Buffer;

import app.render.BaseFilter;

public abstract class PixelReadback<T extends Buffer> extends BaseFilter
{
    public T buffer;
    
    // Reads the rendered frame back into the buffer, recreating it when the size changed
    @Override
    public void capture() {
        super.capture();
        if (this.buffer == null || this.sizeChanged) {
            this.buffer = this.createBuffer(this.width, this.height);
        }
        // Reads RGBA bytes from the bound framebuffer starting at its lower-left corner, so rows
        // arrive bottom-up.
        GLES20.glReadPixels(0, 0, this.width, this.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.buffer);
        this.consumeBuffer(this.buffer);
    }
    
    public abstract void consumeBuffer(final T pixels);
    
    public abstract T createBuffer(final int width, final int height);
    
    @Override
    public void release() {
        super.release();
        if (this.buffer != null) {
            // Dropping the buffer makes the next capture build a new one.
            this.buffer.clear();
            this.buffer = null;
        }
    }
}
