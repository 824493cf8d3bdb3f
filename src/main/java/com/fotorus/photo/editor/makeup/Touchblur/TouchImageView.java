package com.fotorus.photo.editor.makeup.Touchblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.blur.touch.BlurTouchListener;
import app.blur.touch.Brush;
import app.ui.data.ImageStore;

/**
 * The blur canvas: the picture, fitted to the view, is the working bitmap drawCanvas draws on.
 * A stroke paints blurPaint, whose shader is a blurred copy of the working bitmap, along drawPath.
 */
public class TouchImageView extends ImageView {
    // Scale of drawMatrix, i.e. screen pixels per picture pixel
    public static float scaleFactor = 1.0f;

    /**
     * A pinch ends any stroke and sets the zoom.
     */
    public ScaleGestureDetector gestureDetector;
    /**
     * A pinch sets 2 unless the mode is 1 or 3, which it keeps.
     */
    public int mode;
    public int pointerCount;
    public int lastPointerCount;
    public PointF touchPoint = new PointF();
    public PointF lastPoint = new PointF();
    public PointF startPoint = new PointF();
    public float imageX;
    public float imageY;
    public float[] matrixValues = new float[9];
    public Matrix drawMatrix = new Matrix();
    public boolean drawing;
    public boolean previewMoved;
    /**
     * This starts at the same value the activity's brush seek bar is reset to.
     */
    public float brushSize = 40.0f;
    /**
     * Kept between 1 and 5 by the pinch.
     */
    public float zoom = 1.0f;
    public int viewWidth;
    public int viewHeight;
    public Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path drawPath = new Path();
    public Path touchPath = new Path();
    public Path circlePath = new Path();
    public Brush brush = new Brush();
    public Bitmap originalBitmap;
    public Bitmap drawBitmap;
    public Canvas drawCanvas;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        this.blurPaint.setStyle(Paint.Style.STROKE);
        // Round caps and joins make stroke ends and corners as round as the brush.
        this.blurPaint.setStrokeCap(Paint.Cap.ROUND);
        this.blurPaint.setStrokeJoin(Paint.Join.ROUND);
        this.gestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (mode != 1 && mode != 3) {
                    mode = 2;
                }
                // A pinch drops the stroke its first finger began
                drawing = false;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, zoom 4 with a factor of 1.5 gives 6, which is held at 5.
                zoom = Math.max(1.0f, Math.min(zoom * detector.getScaleFactor(), 5.0f));
                applyZoom();
                return true;
            }
        });
        // Touches are handled by BlurTouchListener.
        setOnTouchListener(new BlurTouchListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // The picture comes from ImageStore. With no picture or a zero size, the bitmaps stay
        // unset.
        Bitmap picture = ImageStore.getInstance().bitmap;
        if (picture == null || w == 0 || h == 0) {
            return;
        }
        // Fitted to the view, one picture pixel is one screen pixel at zoom 1
        float fit = Math.min((float) w / picture.getWidth(), (float) h / picture.getHeight());
        // For example, a 2000x1000 picture in a 1000x1000 view gives fit 0.5 and a 1000x500
        // bitmap. The max of 1 keeps tiny results from reaching 0.
        this.originalBitmap = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * fit)), Math.max(1, Math.round(picture.getHeight() * fit)), true);
        // A mutable ARGB_8888 copy is needed to draw on. originalBitmap stays untouched for a
        // reset.
        this.drawBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.drawCanvas = new Canvas(this.drawBitmap);
        // The bitmap is set before resetMatrix, which centres it by its size.
        setImageBitmap(this.drawBitmap);
        // Every size change rebuilds from ImageStore, so painted strokes are lost.
        resetMatrix();
        // The shader must come from the new bitmap, not from the one before.
        refreshBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The live stroke shows only while a finger draws.
        if (this.drawing) {
            canvas.drawPath(this.touchPath, this.blurPaint);
        }
        canvas.drawPath(this.circlePath, this.brush.strokePaint);
    }

    // Scales drawMatrix about the view's centre so that its scale becomes zoom
    public void applyZoom() {
        // This is the step from the current scale to the target; for example, scaleFactor 2 and
        // zoom 3 give 1.5. It relies on scaleFactor matching drawMatrix's scale.
        float s = this.zoom / scaleFactor;
        this.drawMatrix.postScale(s, s, this.viewWidth / 2.0f, this.viewHeight / 2.0f);
        // matrixValues is kept in step with drawMatrix.
        this.drawMatrix.getValues(this.matrixValues);
        scaleFactor = this.zoom;
        setImageMatrix(this.drawMatrix);
    }

    // The picture centred in the view at the current zoom
    public void resetMatrix() {
        // Centres the bitmap; for example, a 1000x500 bitmap in a 1000x1200 view moves 350 down.
        this.drawMatrix.setTranslate((this.viewWidth - this.drawBitmap.getWidth()) / 2.0f, (this.viewHeight - this.drawBitmap.getHeight()) / 2.0f);
        // Scaling about the view's centre keeps the picture centred at any zoom.
        this.drawMatrix.postScale(this.zoom, this.zoom, this.viewWidth / 2.0f, this.viewHeight / 2.0f);
        this.drawMatrix.getValues(this.matrixValues);
        scaleFactor = this.zoom;
        setImageMatrix(this.drawMatrix);
    }

    // Puts the original picture back on the working bitmap
    public void resetDrawing() {
        // Clearing first keeps paint from staying under transparent parts of the original.
        this.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.drawCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
        // The shader still holds the earlier blur; refreshBitmap renews it.
        this.drawPath.reset();
        this.touchPath.reset();
        this.circlePath.reset();
    }

    // Blurs the working bitmap again for the shader and shows it
    public void refreshBitmap() {
        // The blur runs on the calling thread. BlurTask runs it in the background instead.
        this.blurPaint.setShader(new BitmapShader(blur(this.drawBitmap), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    // The spot under the touch point, magnified twice, in the preview
    public void updatePreview() {
        // The preview is square, using its width for both sides.
        int size = SLBlurActivity.previewView.getWidth();
        if (size == 0) {
            return;
        }
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        // touchPoint lands at the preview's centre and is drawn twice as large; a point 10 px to
        // its right shows 20 px right of centre.
        canvas.translate(size / 2.0f, size / 2.0f);
        canvas.scale(2.0f, 2.0f);
        canvas.translate(-this.touchPoint.x, -this.touchPoint.y);
        // The preview includes the live stroke and the brush circle.
        draw(canvas);
        SLBlurActivity.previewView.setImageBitmap(preview);
    }

    // A box blur on the pixels, across then down, twice
    public static Bitmap blur(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Two int arrays of w*h each; for example, a 1000x500 bitmap needs 500,000 ints each.
        int[] pixels = new int[w * h];
        int[] across = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            // Rows: one line per row, its pixels 1 apart.
            boxBlur(pixels, across, h, w, w, 1);
            // Columns: one line per column, its pixels w apart. The result is back in pixels.
            boxBlur(across, pixels, w, h, 1, w);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // Averages each pixel of each line over 21 pixels of the line, the edge pixels repeated
    private static void boxBlur(int[] in, int[] out, int lines, int length, int lineStep, int step) {
        // A radius of 10 gives 21 pixels per average.
        int radius = 10;
        int n = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            // The channel sums in the order A, R, G, B.
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                // The first window counts pixel 0 eleven times, once for each of k = -10 to 0.
                // Clamping also handles lines shorter than the window.
                add(sum, in[base + Math.min(Math.max(k, 0), length - 1) * step], 1);
            }
            for (int k = 0; k < length; k++) {
                // Each average is 0 to 255, so it fits its byte. Integer division rounds down.
                out[base + k * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                // The window slides from k-10..k+10 to k-9..k+11: pixel k+11 comes in and pixel
                // k-10 goes out.
                add(sum, in[base + Math.min(k + radius + 1, length - 1) * step], 1);
                add(sum, in[base + Math.max(k - radius, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            // The unsigned shift keeps the alpha byte from coming out negative.
            sum[c] += sign * ((color >>> (24 - 8 * c)) & 255);
        }
    }

    // Blurs the working bitmap with the new stroke on it, away from the screen thread
    public class BlurTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // The strings are not used.
            return blur(drawBitmap);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // onPostExecute runs on the main thread, so the paint can be changed here.
            blurPaint.setShader(new BitmapShader(result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // A stroke under way draws in screen space; the finger's lift sets it back to identity
            blurPaint.getShader().setLocalMatrix(drawMatrix);
            invalidate();
        }
    }

    // The preview slides out of the finger's way; with fillAfter off it needs nothing at the end
    public class PreviewAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
