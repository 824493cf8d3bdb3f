/*
 * Draws a marker for each value in dots before the normal seek bar drawing, so the track and thumb
 * paint over the markers.
 */
package com.fotorus.photo.editor.makeup.Customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that marks some progress values along its track with a drawable.
 */
public class DottedSeekbar extends SeekBar {
    public int[] dots = new int[0];
    public Drawable dotsDrawable;

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDots(int[] dots) {
        this.dots = dots;
        invalidate();
    }

    public void setDotsDrawable(int resId) {
        this.dotsDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (this.dotsDrawable != null) {
            int track = getWidth() - getPaddingLeft() - getPaddingRight();
            int half = this.dotsDrawable.getIntrinsicWidth() / 2;
            for (int dot : this.dots) {
                // Integer maths, multiplied before divided: width 500, padding 20 each side, max
                // 100 and dot 50 give 20 + 460 * 50 / 100 = 250.
                int x = getPaddingLeft() + track * dot / getMax();
                // Markers span the middle half of the height, e.g. 10 to 30 for a height of 40.
                this.dotsDrawable.setBounds(x - half, getHeight() / 4, x + half, getHeight() * 3 / 4);
                this.dotsDrawable.draw(canvas);
            }
        }
        super.onDraw(canvas);
    }
}
