// Stand-in for the puzzle library's PuzzleView (com.xiaopo.flying.puzzle), which no registry serves:
// draws the pieces added, one per area of its PuzzleLayout (centre-cropped, a gap around each showing the
// background), the lines between areas and round the outside when asked; a touch selects the piece under it.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {
    public PuzzleLayout puzzleLayout;
    public List<PuzzlePiece> pieces = new ArrayList<>();
    // The selected piece, drawn with a frame
    public PuzzlePiece handlingPiece;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public boolean touchEnable = true;
    public float piecePadding = 6;
    public Paint linePaint = new Paint();
    public Paint handlingPaint = new Paint();
    public OnPieceSelectedListener onPieceSelectedListener;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(3);
        this.linePaint.setColor(Color.DKGRAY);
        this.handlingPaint.setStyle(Paint.Style.STROKE);
        this.handlingPaint.setStrokeWidth(6);
        this.handlingPaint.setColor(Color.CYAN);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    // A new layout starts without pieces
    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        this.pieces.clear();
        this.handlingPiece = null;
        invalidate();
    }

    // The piece goes into the next free area
    public void addPiece(Bitmap bitmap) {
        this.pieces.add(new PuzzlePiece(bitmap));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public void clearHandling() {
        this.handlingPiece = null;
        invalidate();
    }

    public int pieceCount() {
        return this.puzzleLayout == null ? 0 : Math.min(this.pieces.size(), this.puzzleLayout.getAreaCount());
    }

    // Area i in pixels of this view, inside the gap
    public RectF pieceRect(int i) {
        RectF area = this.puzzleLayout.areas.get(i);
        RectF rect = new RectF(area.left * getWidth(), area.top * getHeight(), area.right * getWidth(), area.bottom * getHeight());
        rect.inset(this.piecePadding, this.piecePadding);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pieceCount(); i++) {
            PuzzlePiece piece = this.pieces.get(i);
            RectF rect = pieceRect(i);
            Bitmap bitmap = piece.bitmap;
            // The middle of the picture with the area's shape
            float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            int w = (int) (rect.width() / scale), h = (int) (rect.height() / scale);
            int left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
            canvas.drawBitmap(bitmap, new Rect(left, top, left + w, top + h), rect, null);
            if (piece == this.handlingPiece) {
                canvas.drawRect(rect, this.handlingPaint);
            }
        }
        if (this.puzzleLayout == null) {
            return;
        }
        float w = getWidth(), h = getHeight();
        for (RectF a : this.puzzleLayout.areas) {
            // The four edges; one on the border of the collage is an outer line
            float[][] edges = {{a.left, a.top, a.left, a.bottom}, {a.right, a.top, a.right, a.bottom}, {a.left, a.top, a.right, a.top}, {a.left, a.bottom, a.right, a.bottom}};
            for (float[] e : edges) {
                boolean outer = e[0] == e[2] ? e[0] == 0 || e[0] == 1 : e[1] == 0 || e[1] == 1;
                if (outer ? this.needDrawOuterLine : this.needDrawLine) {
                    canvas.drawLine(e[0] * w, e[1] * h, e[2] * w, e[3] * h, this.linePaint);
                }
            }
        }
    }

    /**
     * This stub acts only on ACTION_DOWN and only selects; in the library's PuzzleView a finger
     * can also drag and zoom the selected piece, which moves and other actions do nothing towards
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchEnable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < pieceCount(); i++) {
                if (pieceRect(i).contains(event.getX(), event.getY())) {
                    this.handlingPiece = this.pieces.get(i);
                    invalidate();
                    if (this.onPieceSelectedListener != null) {
                        this.onPieceSelectedListener.onPieceSelected(this.handlingPiece, i);
                    }
                }
            }
        }
        return true;
    }

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }
}
