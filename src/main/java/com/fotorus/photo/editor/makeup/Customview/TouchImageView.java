/*
 * All placement lives in one matrix: fitImage sets it to fit the whole drawable, and while pan is
 * on, drags post translations and pinches post scales onto it, so pan and zoom build on the last
 * fit until the next refit.
 */
package com.fotorus.photo.editor.makeup.Customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view showing its whole picture centred; while pan is on, one finger moves the picture
 * and two fingers zoom it.
 */
public class TouchImageView extends AppCompatImageView {
    public Matrix matrix = new Matrix();
    public boolean pan;
    public float lastX;
    public float lastY;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers still.
                TouchImageView.this.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(TouchImageView.this.matrix);
                return true;
            }
        });
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Drawable old = getDrawable();
        super.setImageBitmap(bitmap);
        // A picture of another size is fitted again; one of the same size keeps the pan and zoom
        if (old == null || old.getIntrinsicWidth() != getDrawable().getIntrinsicWidth() || old.getIntrinsicHeight() != getDrawable().getIntrinsicHeight()) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    public void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the width is 0; onSizeChanged fits again once the view has a size.
        if (drawable == null || getWidth() == 0) {
            return;
        }
        // CENTER keeps the ratio, e.g. a 1000 by 500 picture in a 500 by 500 view scales by 0.5 to
        // 500 by 250 and moves down 125.
        this.matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(this.matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.pan) {
            return super.onTouchEvent(event);
        }
        this.scaleDetector.onTouchEvent(event);
        // Only one-finger moves drag; two-finger moves are left to the scale detector.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
            setImageMatrix(this.matrix);
        }
        // When a finger lifts, the move goes on from the one that stays
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        this.lastX = event.getX(index);
        this.lastY = event.getY(index);
        // Consuming every event keeps the following moves coming here; lastX and lastY are also
        // set on touch-down, so a drag starts from there.
        return true;
    }
}
