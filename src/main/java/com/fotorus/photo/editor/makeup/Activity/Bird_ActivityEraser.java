/*
 * Runs the eraser on working copies of ImageStore's bitmap. onTouch maps each touch through the
 * inverse image matrix into bitmap pixels. In mode 1 it strokes a CLEAR paint onto canvas; in mode
 * 2 it floods a similar-colour area with findArea and clears that area on release. Each finished
 * stroke or area becomes one history step through commitChanges: the previous snapshot goes onto
 * undoList and the redo list is dropped. showStep paints a stored step back onto the live bitmap.
 * onCreate reads the views straight after constructing EraserToolbarBinder without assigning them
 * itself, so that binder must set them first.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.Bird_Touchview.BrushView;
import com.fotorus.photo.editor.makeup.Customview.TouchImageView;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;

import app.ui.ads.EraserAdListener;
import app.ui.ads.EraserToolbarBinder;
import app.ui.data.ImageStore;

/**
 * Erases parts of the picture in ImageStore: mode 1 with a round brush above the finger, mode 2
 * the connected area of colours near the touched one; in zoom mode the picture pans and zooms.
 */
public class Bird_ActivityEraser extends AppCompatActivity implements View.OnTouchListener {
    public RelativeLayout imageViewContainer;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public LinearLayout widthContainer;
    public LinearLayout thresholdContainer;
    public SeekBar widthSeekBar;
    public SeekBar thresholdSeekBar;
    public SeekBar offsetSeekBar;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageButton resetButton;
    public ImageButton eraseButton;
    public ImageButton targetAreaButton;
    public ImageButton zoomButton;
    public BrushView brushView;
    public TouchImageView drawingImageView;
    // The view showing the picture being erased
    public View eraserView;

    /**
     * 1 selects the brush and 2 selects the target area. Both onTouch and updateToolbar read it.
     */
    public int mode = 1;
    /**
     * When true, onTouch returns false so the picture itself receives the gesture.
     */
    public boolean zoomMode;
    /**
     * Set by commitChanges once any step is stored.
     */
    public boolean hasChanges;
    /**
     * ImageStore's bitmap. Only copies of it are drawn on.
     */
    public Bitmap originalBitmap;
    // The picture on screen, which canvas erases
    public Bitmap bitmap;
    public Canvas canvas;
    // The picture as of the last committed step
    public Bitmap editedBitmap;
    /**
     * Earlier snapshots, newest last. Bitmaps here belong to this list and are recycled by
     * resetHistory.
     */
    public ArrayList<Bitmap> undoList = new ArrayList<>();
    public ArrayList<Bitmap> redoList = new ArrayList<>();
    // Pixel indices of the target area touched, cleared by commitChanges(false)
    public ArrayList<Integer> changeList = new ArrayList<>();
    /**
     * The previous touch point in bitmap pixels, which starts the next mode-1 line segment.
     */
    public float lastX;
    public float lastY;
    public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        new EraserToolbarBinder(this);
        this.originalBitmap = ImageStore.getInstance().bitmap;
        // A mutable ARGB_8888 copy, so canvas can draw into it and erased pixels can hold alpha 0.
        this.bitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The baseline snapshot. commitChanges moves it to undoList on the first commit.
        this.editedBitmap = this.originalBitmap.copy(this.originalBitmap.getConfig(), true);
        this.canvas = new Canvas(this.bitmap);
        // eraserView and drawingImageView are the same view, so invalidating either one redraws
        // the picture.
        this.eraserView = this.drawingImageView;
        this.drawingImageView.setImageBitmap(this.bitmap);
        this.brushView.setOnTouchListener(this);
        // CLEAR makes every pixel under the stroke fully transparent. The round cap gives points
        // and line ends a round tip.
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // There is no history yet, so both buttons start disabled.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.brushView.setMode(1);
        updateToolbar();

        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeBannerAd.setAdListener(new EraserAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    // Marks the button of the mode that is on; only zoom mode lets the picture pan
    public void updateToolbar() {
        this.eraseButton.setSelected(!this.zoomMode && this.mode == 1);
        this.targetAreaButton.setSelected(!this.zoomMode && this.mode == 2);
        this.zoomButton.setSelected(this.zoomMode);
        this.drawingImageView.setPan(this.zoomMode);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In zoom mode the touch goes on to the picture beneath
        if (this.zoomMode) {
            return false;
        }
        int action = event.getActionMasked();
        // In mode 1 the erase point sits offsetSeekBar's progress above the finger, so the finger
        // does not hide it. For example, progress 80 with a touch at y=500 erases view y=420,
        // before mapping.
        float offset = this.mode == 1 ? this.offsetSeekBar.getProgress() : 0;
        Matrix inverse = new Matrix();
        // The inverse matrix turns view coordinates into bitmap pixels. With the picture shown at
        // scale 2 and shifted by 100, view x 300 becomes bitmap x 100.
        this.drawingImageView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY() - offset};
        inverse.mapPoints(point);
        // brushView keeps drawing the brush until ACTION_UP.
        this.brushView.touching = action != MotionEvent.ACTION_UP;
        this.brushView.x = event.getX();
        this.brushView.y = event.getY();
        this.brushView.offset = offset;
        this.brushView.size = this.widthSeekBar.getProgress();
        this.brushView.invalidate();
        if (this.mode == 1) {
            // mapRadius converts the on-screen width into bitmap pixels, so the erased trail
            // matches the drawn brush at any zoom. For example, width 40 at scale 2 becomes 20.
            this.erasePaint.setStrokeWidth(inverse.mapRadius(this.widthSeekBar.getProgress()));
            if (action == MotionEvent.ACTION_DOWN) {
                this.canvas.drawPoint(point[0], point[1], this.erasePaint);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Each move joins the last point to this one, so a fast swipe still leaves an
                // unbroken trail.
                this.canvas.drawLine(this.lastX, this.lastY, point[0], point[1], this.erasePaint);
            } else if (action == MotionEvent.ACTION_UP) {
                commitChanges(true);
            }
            // Stored after every action, so a DOWN sets the start of the first segment.
            this.lastX = point[0];
            this.lastY = point[1];
            this.drawingImageView.invalidate();
        } else if (action == MotionEvent.ACTION_DOWN) {
            // The area is gathered on DOWN and cleared on UP. A touch outside the bitmap leaves
            // changeList empty, so UP commits nothing.
            findArea((int) point[0], (int) point[1]);
        } else if (action == MotionEvent.ACTION_UP && this.changeList.size() > 0) {
            commitChanges(false);
        }
        return true;
    }

    // Gathers in changeList the pixels joined to (x, y) whose colours lie within the threshold of its colour
    public void findArea(int x, int y) {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        // The whole bitmap is read once into a row-major array, where index = y*width + x. For
        // example, (3,2) in a bitmap 10 pixels wide is index 23.
        int[] pixels = new int[width * height];
        this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int color = pixels[y * width + x];
        int threshold = this.thresholdSeekBar.getProgress();
        boolean[] seen = new boolean[pixels.length];
        // An explicit stack is used instead of recursion. Seen is set before each push, so every
        // index is pushed at most once and the stack cannot exceed pixels.length.
        int[] stack = new int[pixels.length];
        int top = 0;
        stack[top++] = y * width + x;
        seen[y * width + x] = true;
        while (top > 0) {
            int i = stack[--top];
            int c = pixels[i];
            // A pixel joins the area only if it is not fully transparent and its red, green and
            // blue each lie within threshold of the start colour. A rejected pixel does not spread
            // further. With threshold 20 and a start red of 200, reds from 180 to 220 pass. A
            // touch on an already erased pixel finds nothing.
            if (Color.alpha(c) == 0 || Math.abs(Color.red(c) - Color.red(color)) > threshold
                    || Math.abs(Color.green(c) - Color.green(color)) > threshold
                    || Math.abs(Color.blue(c) - Color.blue(color)) > threshold) {
                continue;
            }
            this.changeList.add(i);
            // Left and right neighbours are dropped at row edges so the fill does not wrap onto
            // the next row. Up and down neighbours that fall off the top or bottom row fail the
            // bounds test below.
            int[] next = {i % width > 0 ? i - 1 : -1, i % width < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && !seen[n]) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
    }

    // Makes the changes since the last step a step of the history; a brush stroke is already drawn,
    // the target area in changeList is cleared here
    public void commitChanges(boolean brush) {
        // Area pixels are set fully transparent in a single getPixels/setPixels pass over the
        // whole bitmap.
        if (!brush) {
            int width = this.bitmap.getWidth();
            int[] pixels = new int[width * this.bitmap.getHeight()];
            this.bitmap.getPixels(pixels, 0, width, 0, 0, width, this.bitmap.getHeight());
            for (int i : this.changeList) {
                pixels[i] = Color.TRANSPARENT;
            }
            this.bitmap.setPixels(pixels, 0, width, 0, 0, width, this.bitmap.getHeight());
            this.changeList.clear();
        }
        // The pre-step snapshot goes onto undoList, and a copy of the current picture becomes the
        // new baseline. Right after a commit, editedBitmap therefore matches the screen.
        this.undoList.add(this.editedBitmap);
        this.editedBitmap = this.bitmap.copy(this.bitmap.getConfig(), true);
        // A new step ends the redo branch, so its bitmaps are recycled and the list is emptied.
        for (Bitmap step : this.redoList) {
            step.recycle();
        }
        this.redoList.clear();
        this.hasChanges = true;
        this.undoButton.setEnabled(true);
        this.redoButton.setEnabled(false);
        this.eraserView.invalidate();
    }

    // Puts the picture of a history step on screen
    public void showStep(Bitmap step) {
        // The live bitmap is cleared first. Otherwise, areas that are transparent in step would
        // keep the current pixels under them.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvas.drawBitmap(step, 0, 0, null);
        // The buttons follow the list sizes, so callers must move bitmaps between undoList and
        // redoList before calling.
        this.undoButton.setEnabled(!this.undoList.isEmpty());
        this.redoButton.setEnabled(!this.redoList.isEmpty());
        this.eraserView.invalidate();
    }

    /**
     * Recycles every stored step and empties all three lists. editedBitmap and the live bitmap are
     * left as they are, and recycled steps must not be drawn again.
     */
    public void resetHistory() {
        for (Bitmap step : this.undoList) {
            step.recycle();
        }
        for (Bitmap step : this.redoList) {
            step.recycle();
        }
        this.undoList.clear();
        this.redoList.clear();
        this.changeList.clear();
    }
}
