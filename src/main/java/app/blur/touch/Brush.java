/*
 * Builds a black 8 px stroke paint, a gray fill paint and an empty path, all public fields open to
 * direct change.
 */
package app.blur.touch;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class Brush {
    public Paint fillPaint;
    public Paint strokePaint;
    public Path path;

    public Brush() {
        this.strokePaint = new Paint();
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStrokeWidth(8.0f);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(Color.GRAY);
        this.fillPaint.setStrokeWidth(8.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.path = new Path();
    }

}
