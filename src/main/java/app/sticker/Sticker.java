package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One thing laid over the picture in the sticker view, placed by its matrix.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public int width;
    public int height;

    public abstract void draw(Canvas canvas);

    // Whether the point of the sticker view falls on this sticker
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // When the matrix cannot be inverted, inverse stays the identity and the raw point is
        // tested.
        this.matrix.invert(inverse);
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        // Edges count as inside. The bounds are 0..width by 0..height in sticker space.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= this.width && point[1] <= this.height;
    }
}
