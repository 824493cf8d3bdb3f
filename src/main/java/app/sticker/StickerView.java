package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds the stickers laid over the picture; a touch selects the sticker under it and drags it.
 */
public class StickerView extends View {
    public ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public float lastX;
    public float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sticker getCurrentSticker() {
        return this.currentSticker;
    }

    // Puts the sticker in the middle of the view and selects it
    public void addSticker(Sticker sticker) {
        // Uses the view's current size. Before layout both are 0, so the sticker's centre lands at
        // the top-left corner.
        sticker.matrix.setTranslate((getWidth() - sticker.width) / 2f, (getHeight() - sticker.height) / 2f);
        // Added last, so it is drawn on top and found first by a touch.
        this.stickers.add(sticker);
        this.currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // List order is drawing order, so later stickers cover earlier ones.
        for (Sticker sticker : this.stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The topmost sticker under the finger, or none
            this.currentSticker = null;
            // Searched from the end to match drawing order.
            for (int i = this.stickers.size() - 1; i >= 0 && this.currentSticker == null; i--) {
                if (this.stickers.get(i).contains(event.getX(), event.getY())) {
                    this.currentSticker = this.stickers.get(i);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.currentSticker != null) {
            // Moves by how far the finger went since the previous event.
            this.currentSticker.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
        }
        // Stored on every event, DOWN included, so the first MOVE has a starting point.
        this.lastX = event.getX();
        this.lastY = event.getY();
        invalidate();
        // Always true, so the view gets the rest of the gesture even when it starts on empty
        // space.
        return true;
    }
}
