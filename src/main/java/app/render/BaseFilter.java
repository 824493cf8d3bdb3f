/*
 * Runs one render pass per frame. prepare records the input texture and, unless sizeLocked is set,
 * the source's size. draw builds the program on first use, makes a width x height RGBA texture and
 * frame buffer when none exists or the size changed, draws a full-screen quad that samples the
 * input, then calls prepare on each target with outputTexture. locateUniforms, bindTextures and
 * initTextureBuffers are public and can be overridden to add inputs. Every GLES20 call needs a
 * current GL context on the calling thread.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.util.TextureUtils;

/**
 * Draws its input texture through a fragment shader into a texture of its own (or onto the
 * screen) and hands that texture on to its targets.
 */
public class BaseFilter extends FrameSource {
    /**
     * Passes the quad's clip-space corners and texture coordinates straight through, so the
     * fragment shader gets coordinates interpolated from 0 to 1.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate;\n"
            + "}";
    public static final String COPY_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /**
     * Read only when the program is built, so a change after the first draw takes effect only once
     * release sets programId back to 0.
     */
    public String fragmentShader = COPY_SHADER;
    public int programId;
    public int positionLocation;
    public int coordinateLocation;
    public int inputLocation;
    public int inputTexture;
    public int frameBuffer;
    public int outputTexture;
    // Draws on the screen (frame buffer 0) instead of into outputTexture
    public boolean toScreen;
    /**
     * When set, prepare leaves width and height as they are, as the screen filter does with the
     * view's size.
     */
    public boolean sizeLocked;
    /**
     * Set by prepare on a size change and cleared after each draw, so the frame buffer is rebuilt
     * once per change.
     */
    public boolean sizeChanged;
    public FloatBuffer vertexBuffer;
    public FloatBuffer[] textureCoordBuffers;

    public BaseFilter() {
        // 32 bytes hold 4 vertices of 2 floats each. The buffer is direct and in native order, as
        // glVertexAttribPointer requires.
        this.vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The order bottom-left, bottom-right, top-left, top-right forms two triangles when drawn
        // as a GL_TRIANGLE_STRIP.
        this.vertexBuffer.put(new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f }).position(0);
        this.initTextureBuffers();
    }

    // The texture corner of each vertex; only the first set is drawn
    public void initTextureBuffers() {
        this.textureCoordBuffers = new FloatBuffer[1];
        this.textureCoordBuffers[0] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureCoordBuffers[0].put(new float[] { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f }).position(0);
    }

    // Takes the source's texture and size, then draws the frame
    public void prepare(final int texture, final FrameSource source) {
        this.inputTexture = texture;
        if (!this.sizeLocked && (this.width != source.width || this.height != source.height)) {
            this.width = source.width;
            this.height = source.height;
            this.sizeChanged = true;
        }
        this.draw();
    }

    public void draw() {
        if (this.programId == 0) {
            this.programId = GLES20.glCreateProgram();
            GLES20.glAttachShader(this.programId, this.loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(this.programId, this.loadShader(GLES20.GL_FRAGMENT_SHADER, this.fragmentShader));
            GLES20.glLinkProgram(this.programId);
            this.locateUniforms();
        }
        // A frameBuffer of 0 means none has been made yet. So the first frame, and every size
        // change, free the old pair and make a new one.
        if (!this.toScreen && (this.frameBuffer == 0 || this.sizeChanged)) {
            this.releaseFrameBuffer();
            this.outputTexture = TextureUtils.newTexture();
            // Null data only allocates width x height RGBA storage for the texture bound at this
            // point.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            final int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            this.frameBuffer = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.outputTexture, 0);
        }
        // For a screen filter frameBuffer stays 0, so this binds the window surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffer);
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glUseProgram(this.programId);
        this.bindTextures();
        this.capture();
        this.sizeChanged = false;
        // Targets run inside this call, so one prepare on the first filter renders the whole chain
        // depth-first.
        for (BaseFilter target : this.targets) {
            target.prepare(this.outputTexture, this);
        }
    }

    public int loadShader(final int type, final String source) {
        final int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void locateUniforms() {
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        this.coordinateLocation = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
        this.inputLocation = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
    }

    // The input goes to texture unit 0
    public void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.inputTexture);
        GLES20.glUniform1i(this.inputLocation, 0);
    }

    // Draws the frame into the bound frame buffer
    public void capture() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.coordinateLocation, 2, GLES20.GL_FLOAT, false, 0, this.textureCoordBuffers[0]);
        GLES20.glEnableVertexAttribArray(this.coordinateLocation);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void releaseFrameBuffer() {
        GLES20.glDeleteFramebuffers(1, new int[] { this.frameBuffer }, 0);
        GLES20.glDeleteTextures(1, new int[] { this.outputTexture }, 0);
        this.frameBuffer = 0;
        this.outputTexture = 0;
    }

    @Override
    public void release() {
        // Zeroing programId and the frame buffer makes the next draw rebuild both, which a new GL
        // context needs.
        GLES20.glDeleteProgram(this.programId);
        this.programId = 0;
        this.releaseFrameBuffer();
        super.release();
    }
}
