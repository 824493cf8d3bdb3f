/*
 * Keeps the text's styling in public fields. After a change that affects size, resizeText must run
 * to rebuild the StaticLayout and set width and height, which contains and addSticker rely on.
 * draw fills the background box over the whole size. Then, inset by the rounded-up border width,
 * it draws an outline pass and a filled pass with shadow, all under the sticker's matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker with its colours, shadow, border, spacing, size, font and alignment.
 */
public class StickerText extends Sticker {
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public Typeface typeface = Typeface.DEFAULT;
    public int textColor = Color.WHITE;
    public int backgroundColor = Color.TRANSPARENT;
    public int shadowColor = Color.TRANSPARENT;
    public int borderColor = Color.BLACK;
    public float shadowDx;
    public float shadowDy;
    public float borderWidth;
    public float letterSpacing;
    /**
     * In pixels of the sticker's own space, before the matrix scales it.
     */
    public float textSize = 60;
    public TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Paint backgroundPaint = new Paint();
    public StaticLayout layout;

    public StickerText(String text) {
        this.text = text;
        resizeText();
    }

    // Lays the text out again with the current properties; width and height follow it
    public void resizeText() {
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize(this.textSize);
        this.paint.setLetterSpacing(this.letterSpacing);
        // The layout is exactly as wide as the widest line, so text without line breaks stays on
        // one line.
        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(this.text, this.paint));
        this.layout = new StaticLayout(this.text, this.paint, textWidth, this.alignment, 1f, 0f, false);
        // Leaves room for the border on every side. For example, a borderWidth of 2.5 rounds up to
        // 3, which adds 6 to each dimension.
        this.width = textWidth + 2 * (int) Math.ceil(this.borderWidth);
        this.height = this.layout.getHeight() + 2 * (int) Math.ceil(this.borderWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        this.backgroundPaint.setColor(this.backgroundColor);
        canvas.drawRect(0, 0, this.width, this.height, this.backgroundPaint);
        canvas.translate((float) Math.ceil(this.borderWidth), (float) Math.ceil(this.borderWidth));
        if (this.borderWidth > 0) {
            // The border is the text's outline drawn under the text itself
            this.paint.clearShadowLayer();
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.borderWidth);
            this.paint.setColor(this.borderColor);
            this.layout.draw(canvas);
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.textColor);
        // Set again on every draw because the border pass clears it; a transparent shadowColor
        // leaves no visible shadow.
        this.paint.setShadowLayer(4, this.shadowDx, this.shadowDy, this.shadowColor);
        this.layout.draw(canvas);
        canvas.restore();
    }
}
