/*
 * Hands the bitmap and filter to a RenderPipeline that is also the GL renderer, and sizes itself
 * through ScaleCalculator: setImage stores the picture's aspect ratio and requests layout, and the
 * next measure pass takes the view's size from the calculator.
 */
package com.fotorus.photo.editor.makeup.Customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.render.BaseFilter;
import app.render.RenderPipeline;
import app.scale.RenderHost;
import app.scale.ScaleCalculator;

/**
 * Shows a picture through its render pipeline, taking the picture's shape within the space given.
 */
public class FilterSurfaceView extends GLSurfaceView implements RenderHost {
    public RenderPipeline renderPipeline;
    public ScaleCalculator scaleCalculator;

    public FilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.renderPipeline = new RenderPipeline();
        this.scaleCalculator = new ScaleCalculator();
        // The ES 2 context version has to be set before setRenderer.
        setEGLContextClientVersion(2);
        setRenderer(this.renderPipeline);
        // Frames are drawn only when a render is requested or the surface changes, not
        // continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public RenderPipeline getRenderPipeline() {
        return this.renderPipeline;
    }

    public void setImage(Bitmap bitmap, BaseFilter filter) {
        this.renderPipeline.setImage(bitmap, filter);
        // Width over height as a float, e.g. 1200 by 800 gives 1.5.
        this.scaleCalculator.aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.scaleCalculator.updateSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(this.scaleCalculator.lastWidth, this.scaleCalculator.lastHeight);
    }
}
