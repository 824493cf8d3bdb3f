package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A picture sticker, drawn at its own size by its matrix.
 */
public class StickerImage extends Sticker {
    public Bitmap bitmap;

    public StickerImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Size is the bitmap's, in pixels, and is what contains tests against.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, this.matrix, null);
    }
}
