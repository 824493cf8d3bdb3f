/*
 * Wraps the shared picture in a two-texture filter whose second texture is the glitch asset, shows
 * it in a GL surface view, and passes the activity's resume and pause on to that view. Saving
 * renders one extra frame on the GL thread into a read-back target. The target is then detached,
 * so later frames no longer read back.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fotorus.photo.editor.makeup.Customview.FilterSurfaceView;
import com.fotorus.photo.editor.makeup.R;

import app.cache.BitmapMemoryCache;
import app.filter.MultiTextureFilter;
import app.readback.BitmapReadback;
import app.ui.ads.GlitchLaunchTask;
import app.ui.data.ImageStore;
import app.uri.UriScheme;

/**
 * Shows the picked picture through a glitch filter; saving hands the filtered picture to the editor.
 */
public class ActivityGlitch extends AppCompatActivity {
    // Splits red from blue by the glitch texture and lays the texture over the picture
    public static final String GLITCH_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "    vec4 glitch = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "    vec2 shift = vec2(0.01 + 0.03 * glitch.r, 0.0);\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    color.r = texture2D(inputImageTexture, textureCoordinate + shift).r;\n"
            + "    color.b = texture2D(inputImageTexture, textureCoordinate - shift).b;\n"
            + "    gl_FragColor = mix(color, glitch, 0.25);\n"
            + "}";

    public FilterSurfaceView glitchView;
    public MultiTextureFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glitch);
        this.glitchView = findViewById(R.id.glitchView);
        this.filter = new MultiTextureFilter(this, new String[] { UriScheme.ASSETS.addPrefix("glitch.png") });
        // The shift is 0.01 + 0.03 × the glitch texture's red. Red 0 moves red and blue 0.01 of
        // the width apart from the centre, and red 1 moves them 0.04. The mix at 0.25 keeps three
        // quarters of the picture.
        this.filter.fragmentShader = GLITCH_SHADER;
        this.filter.imageCache = BitmapMemoryCache.INSTANCE;
        this.glitchView.setImage(ImageStore.getInstance().bitmap, this.filter);
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.glitchView.onResume();
    }

    @Override
    protected void onPause() {
        this.glitchView.onPause();
        super.onPause();
    }

    // Draws one frame into a read-back on the GL thread; GlitchLaunchTask takes the bitmap on the main thread
    public void save() {
        final BitmapReadback readback = new BitmapReadback();
        readback.listener = bitmap -> runOnUiThread(new GlitchLaunchTask(this, bitmap));
        // queueEvent runs the block on the GL thread, where the pipeline's context is current.
        // Adding, drawing, removing and releasing all happen in this one event, so no ordinary
        // frame can run with the read-back attached.
        this.glitchView.queueEvent(() -> {
            this.filter.targets.add(readback);
            // The frame is drawn with a null GL argument, so the pipeline must not rely on it.
            this.glitchView.getRenderPipeline().onDrawFrame(null);
            this.filter.targets.remove(readback);
            readback.release();
        });
    }
}
