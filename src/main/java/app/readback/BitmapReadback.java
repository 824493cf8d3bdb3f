/*
 * Turns read-back RGBA pixels into a Bitmap and passes it to a listener. createBuffer supplies an
 * array-backed int buffer of width*height, which PixelReadback fills with glReadPixels.
 * consumeBuffer then copies the buffer into a new bitmap. The listener gets null when the size is
 * zero or allocation fails. The class also builds four sets of texture coordinates.
 */
package app.readback;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class BitmapReadback extends PixelReadback
{
    /**
     * ARGB_8888 uses 4 bytes per pixel, one int per pixel in the read buffer.
     */
    public Bitmap.Config bitmapConfig;
    /**
     * When null, bitmaps are still built but nothing receives them.
     */
    public BitmapListener listener;
    
    public BitmapReadback() {
        this.bitmapConfig = Bitmap.Config.ARGB_8888;
    }
    
    @Override
    public void consumeBuffer(final Buffer buffer) {
        // array() needs the array-backed buffer that createBuffer makes, and throws on a direct
        // buffer.
        final IntBuffer intBuffer = (IntBuffer)buffer;
        if (this.width > 0 && this.height > 0) {
            try {
                final int[] array = intBuffer.array();
                // Each frame allocates a new bitmap; if that runs out of memory, the catch below
                // reports null.
                final Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, this.bitmapConfig);
                // copyPixelsFromBuffer copies the bytes unchanged, so the RGBA bytes from GL fill
                // the bitmap as they are.
                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(array));
                if (this.listener != null) {
                    this.listener.onBitmap(bitmap);
                }
            }
            catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                if (this.listener != null) {
                    this.listener.onBitmap(null);
                }
            }
        }
        else if (this.listener != null) {
            // Zero width or height leads to a null callback instead of a bitmap.
            this.listener.onBitmap(null);
        }
    }
    
    @Override
    public Buffer createBuffer(final int width, final int height) {
        // For example, 1280x720 gives 921600 ints, one per RGBA pixel.
        final IntBuffer intBuffer = IntBuffer.wrap(new int[width * height]);
        intBuffer.position(0);
        return intBuffer;
    }
    
    @Override
    public void initTextureBuffers() {
        // Holds four sets of four (s, t) corners, each 8 floats or 32 bytes. Each set lists the
        // corners in its own order, so the chosen set decides which texture corner lands on each
        // vertex.
        this.textureCoordBuffers = new FloatBuffer[4];
        this.textureCoordBuffers[0] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // position(0) rewinds after put so GL reads from the first float.
        this.textureCoordBuffers[0].put(new float[] { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f }).position(0);
        this.textureCoordBuffers[1] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureCoordBuffers[1].put(new float[] { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f }).position(0);
        this.textureCoordBuffers[2] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureCoordBuffers[2].put(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f }).position(0);
        this.textureCoordBuffers[3] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureCoordBuffers[3].put(new float[] { 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f }).position(0);
    }
    
    /**
     * Called on the thread that runs capture, once per frame, with either a bitmap or null.
     */
    public interface BitmapListener
    {
        void onBitmap(final Bitmap bitmap);
    }
}
