package com.fotorus.photo.editor.makeup.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.R;

import java.util.Random;

import app.ui.ads.ActivityCloseDialogListener;
import app.ui.ads.DialogDismissListener;
import app.ui.ads.DripNativeAdListener;
import app.ui.ads.DripTouchListener;
import app.ui.ads.ImageFragment;
import app.ui.data.ImageStore;

/**
 * The drip editor: the picture with its colours running down below it in streaks. The picture
 * is moved, scaled and turned in the composite by touch.
 */
public class Bird_DripPhotoEditorActivity extends AppCompatActivity {
    // Streaks across the picture's width
    public static final int STREAKS = 24;

    public ImageView photoImageView;
    public ImageFragment imageFragment;
    public Dialog exitDialog;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;

    // Touch state of DripTouchListener: 0 none, 1 drag, 2 pinch
    public int touchMode = 0;
    /**
     * applyTouchTransform reads only the turn from this matrix.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF startImagePoint = new PointF();
    public PointF midPoint = new PointF();
    public float midX;
    public float midY;
    public float oldDistance = 1.0f;
    public float startRotation = 0.0f;
    public float[] lastEvent;
    // Scale of the pinch under way, relative to its start
    public float scale = 1.0f;

    // The picture, and the drip composite that photoImageView shows
    public Bitmap transformSource;
    public Bitmap transformTarget;
    // The picture's centre in the composite and its scale there
    public float pictureX;
    public float pictureY;
    public float pictureScale = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);
        this.photoImageView = (ImageView) findViewById(R.id.photoImageView);
        this.photoImageView.setOnTouchListener(new DripTouchListener(this));
        this.imageFragment = new ImageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameImage, this.imageFragment).commit();

        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeBannerAd.setAdListener(new DripNativeAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    // The picture's view is laid out: the composite takes the view's size, the picture its top
    public void onImageLoaded() {
        this.transformSource = ImageStore.getInstance().bitmap;
        int width = this.photoImageView.getWidth();
        int height = this.photoImageView.getHeight();
        // Throws if the view has no size yet, since width or height is then 0.
        this.transformTarget = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Room is left around the picture to move and scale it, and below it for the drip
        this.pictureScale = Math.min(width * 0.6f / this.transformSource.getWidth(), height * 0.5f / this.transformSource.getHeight());
        this.pictureX = width / 2.0f;
        this.pictureY = this.transformSource.getHeight() * this.pictureScale / 2.0f;
        // Draws the first frame, with no move and no pinch scale.
        applyTouchTransform(0, 0, true, 1.0f, -4, this.transformTarget, this.transformSource);
    }

    /**
     * Mode -4 moves the picture by (dx, dy) composite pixels and shows it at the pinch's scale;
     * mode -5 (the fingers lifted, the scale passed negated) keeps the pinch's scale. The picture and
     * its drip are turned about its centre by the turn that the pinches put in matrix.
     */
    public void applyTouchTransform(int dx, int dy, boolean redraw, float scale, int mode, Bitmap target, Bitmap source) {
        // A touch before onImageLoaded has nothing to move yet
        if (source == null) {
            return;
        }
        // During a pinch the shown scale is the stored scale times the pinch's scale. pictureScale
        // changes only in mode -5: a pinch ending at 1.5 is passed as -1.5, and pictureScale grows
        // 1.5 times.
        float shown = this.pictureScale * scale;
        if (mode == -5) {
            this.pictureScale *= -scale;
            this.scale = 1.0f;
            shown = this.pictureScale;
        }
        // Moves add up even without a redraw, so several can gather before one drawing.
        this.pictureX += dx;
        this.pictureY += dy;
        if (!redraw) {
            return;
        }
        float halfWidth = source.getWidth() * shown / 2.0f;
        float halfHeight = source.getHeight() * shown / 2.0f;
        RectF rect = new RectF(this.pictureX - halfWidth, this.pictureY - halfHeight, this.pictureX + halfWidth, this.pictureY + halfHeight);
        Canvas canvas = new Canvas(target);
        // The whole composite is repainted each time, so nothing of the last frame remains.
        canvas.drawColor(Color.WHITE);
        float[] values = new float[9];
        this.matrix.getValues(values);
        // For a matrix that only turns and scales, atan2(skew Y, scale X) is its turn. Turning
        // about the picture's centre keeps the streaks under it.
        canvas.rotate((float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), this.pictureX, this.pictureY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The same seed each time, so the streaks keep their lengths while the picture moves
        Random random = new Random(7);
        // For a 648-pixel-wide picture, each of the 24 streaks is 27 pixels wide.
        float streakWidth = rect.width() / STREAKS;
        for (int i = 0; i < STREAKS; i++) {
            // Each streak takes the colour of the picture's bottom row above it
            paint.setColor(source.getPixel((int) ((i + 0.5f) * source.getWidth() / STREAKS), source.getHeight() - 1));
            float left = rect.left + i * streakWidth;
            // Each streak ends between 15% and 65% of the picture's height below it; at a height
            // of 324, that is from about 49 to 211 pixels.
            float end = rect.bottom + rect.height() * (0.15f + 0.5f * random.nextFloat());
            // Starting one pixel inside the picture leaves no gap between the picture and the
            // streak.
            canvas.drawRect(left, rect.bottom - 1, left + streakWidth, end, paint);
            canvas.drawCircle(left + streakWidth / 2.0f, end, streakWidth * 0.6f, paint);
        }
        // The picture is drawn last, over the tops of the streaks.
        canvas.drawBitmap(source, null, rect, paint);
        this.photoImageView.setImageBitmap(target);
    }

    // Distance between the first two fingers
    public float spacing(MotionEvent event) {
        // Only for events with at least two pointers; getX(1) throws otherwise.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Angle in degrees of the line from the second finger to the first
    public float rotation(MotionEvent event) {
        // Lies between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    @Override
    public void onBackPressed() {
        this.exitDialog = new Dialog(this);
        this.exitDialog.setContentView(R.layout.dialog_exit_drip);
        this.exitDialog.findViewById(R.id.btnDripYes).setOnClickListener(new ActivityCloseDialogListener(this, this.exitDialog));
        this.exitDialog.findViewById(R.id.btnDripNo).setOnClickListener(new DialogDismissListener(this, this.exitDialog));
        this.exitDialog.show();
    }
}
