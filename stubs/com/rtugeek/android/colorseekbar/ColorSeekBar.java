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
    public static final int[] COLORS = new int[]{Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    public static final int MAX_POSITION = 100;
    public Paint paint = new Paint();
    public int colorBarPosition;
    public OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    // The colour at a position from 0 to MAX_POSITION, as the bar draws it
    public int getColor(int position) {
        float scaled = position * (COLORS.length - 1) / (float) MAX_POSITION;
        int i = Math.min((int) scaled, COLORS.length - 2);
        return (Integer) new ArgbEvaluator().evaluate(scaled - i, COLORS[i], COLORS[i + 1]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, this.paint);
        float x = this.colorBarPosition * getWidth() / (float) MAX_POSITION;
        canvas.drawRect(x - 2, 0, x + 2, getHeight(), new Paint());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0, Math.min(1, event.getX() / getWidth()));
        this.colorBarPosition = Math.round(fraction * MAX_POSITION);
        invalidate();
        if (this.listener != null) {
            // This bar has no alpha bar: its position is reported as 0 and the colour is opaque
            this.listener.onColorChangeListener(this.colorBarPosition, 0, getColor(this.colorBarPosition));
        }
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
