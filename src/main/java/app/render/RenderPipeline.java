package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.util.TextureUtils;

/**
 * Renders the picture through its filters; the last filter's target is the screen.
 */
public class RenderPipeline extends FrameSource implements GLSurfaceView.Renderer {
    public Bitmap bitmap;
    public int texture;
    public BaseFilter screen;

    public RenderPipeline() {
        // The screen keeps the view's size, whatever size the frames have
        this.screen = new BaseFilter();
        this.screen.toScreen = true;
        this.screen.sizeLocked = true;
    }

    // Shows the bitmap through the filter
    public void setImage(final Bitmap bitmap, final BaseFilter filter) {
        this.bitmap = bitmap;
        // The pipeline's size is the bitmap's. The first filter takes it over in prepare.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Each call adds another filter. Earlier ones stay, and each draws from the same picture.
        this.targets.add(filter);
        filter.targets.add(this.screen);
    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        // A new context holds none of the old textures and programs
        this.texture = 0;
        // Zeroes every filter's program and frame buffer, so each is rebuilt on its next frame.
        this.release();
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        // sizeLocked keeps prepare from overwriting the view's size.
        this.screen.width = width;
        this.screen.height = height;
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        // The upload waits for a frame because GL calls need the render thread's context. Texture
        // 0 means it is not uploaded yet.
        if (this.texture == 0 && this.bitmap != null) {
            this.texture = TextureUtils.loadTexture(this.bitmap);
        }
        for (BaseFilter target : this.targets) {
            target.prepare(this.texture, this);
        }
    }
}
