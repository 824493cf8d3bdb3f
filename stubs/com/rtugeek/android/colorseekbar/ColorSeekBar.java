// Stand-in for the ColorSeekBar library (com.rtugeek.android.colorseekbar), which no registry serves:
// a bar of colours; a touch along it picks the colour under the finger and tells the listener.
package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    public Paint paint = new Paint();
    public OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, this.paint);
    }

    // The position runs from 0 to 100 along the bar; the colour is the one drawn there
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scaled = Math.max(0, Math.min(1, event.getX() / getWidth())) * (COLORS.length - 1);
        int i = Math.min((int) scaled, COLORS.length - 2);
        int color = (Integer) new ArgbEvaluator().evaluate(scaled - i, COLORS[i], COLORS[i + 1]);
        if (this.listener != null) {
            // No alpha bar here: its position is 0 and the colour is opaque
            this.listener.onColorChangeListener(Math.round(scaled * 100 / (COLORS.length - 1)), 0, color);
        }
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
