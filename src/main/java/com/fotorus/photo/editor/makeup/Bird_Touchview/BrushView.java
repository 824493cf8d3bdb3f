package com.fotorus.photo.editor.makeup.Bird_Touchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over the eraser's picture and shows where a touch works: in mode 1 the brush circle above
 * the finger, in mode 2 a cross on the touched point; mode 0 shows nothing.
 */
public class BrushView extends View {
    /**
     * 0 shows nothing, 1 the circle above the finger, 2 the cross.
     */
    public int mode;
    public boolean touching;
    public float x;
    public float y;
    /**
     * How far above the touch the circle is drawn, so the finger does not hide it.
     */
    public float offset;
    public float size;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3);
        this.paint.setColor(Color.RED);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Changing fields, setMode included, does not redraw. The caller must invalidate.
        if (!this.touching) {
            return;
        }
        if (this.mode == 1) {
            // size is the diameter; for example, size 40 draws a radius of 20.
            canvas.drawCircle(this.x, this.y - this.offset, this.size / 2, this.paint);
            // Joins the finger to the circle it moves.
            canvas.drawLine(this.x, this.y, this.x, this.y - this.offset, this.paint);
        } else if (this.mode == 2) {
            // The cross is 40 pixels each way.
            canvas.drawLine(this.x - 20, this.y, this.x + 20, this.y, this.paint);
            canvas.drawLine(this.x, this.y - 20, this.x, this.y + 20, this.paint);
        }
    }
}
