/*
 * Keeps three pictures: the original, a mutable copy shown in brushImageView, and a greyed or
 * tinted version. DrawingView draws strokes whose shader is that version into the copy, so painted
 * areas take its colours. Buttons choose grey, colour or pan mode, load a new picture from the
 * gallery (request 1) or the camera (request 2), or save. Saving writes the copy as a PNG, shows
 * an interstitial and starts a polling timer. loadPicture must run before any stroke, because it
 * makes the copy and clicks the grey button.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fotorus.photo.editor.makeup.Customview.TouchImageView;
import com.fotorus.photo.editor.makeup.R;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import app.ui.ads.ColorClickListener;
import app.ui.ads.ColorSplashClickListener;
import app.ui.ads.ColorSplashImageSourceClickListener;
import app.ui.ads.GrayClickListener;
import app.ui.ads.SplashTimerTask;
import app.ui.ads.ToggleClickListener;
import app.ui.data.ImageStore;

/**
 * Colour splash: the person's strokes paint parts of the picture in greys (mode 2) or tinted with
 * the chosen colour (mode 3); in mode 4 the touches pan and zoom the picture instead.
 */
public class Bird_ActivityColorSplash extends AppCompatActivity {
    public String logTag = "ColorSplash";
    // Nonzero while a finger is on the picture
    public int touchState;
    // Nonzero once the result is being saved
    public int progressState;
    /**
     * loadPicture resets this to 0. The mode the strokes obey is DrawingView's own field, which
     * setMode sets.
     */
    public int mode;
    public int previousMode;
    public boolean panMode;
    /**
     * Red is the tint until ColorPicker chooses another colour.
     */
    public int selectedColor = Color.RED;
    public Bitmap originalBitmap;
    // What the strokes paint with: the original in greys or tinted
    public Bitmap currentBitmap;
    public TouchImageView colorImageView;
    public TouchImageView brushImageView;
    public DrawingView drawingView;
    public ColorPicker colorPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_splash);
        this.colorImageView = findViewById(R.id.colorImageView);
        this.brushImageView = findViewById(R.id.brushImageView);
        this.drawingView = new DrawingView(this);
        ((FrameLayout) findViewById(R.id.splashFrame)).addView(this.drawingView);
        this.colorPicker = new ColorPicker(this);
        findViewById(R.id.btnGray).setOnClickListener(new GrayClickListener(this));
        findViewById(R.id.btnColor).setOnClickListener(new ColorClickListener(this));
        findViewById(R.id.btnPan).setOnClickListener(new ToggleClickListener(this));
        findViewById(R.id.btnNewImage).setOnClickListener(new ColorSplashImageSourceClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new ColorSplashClickListener(this));
        loadPicture(ImageStore.getInstance().bitmap);
    }

    // Starts over on the picture, in grey mode
    public void loadPicture(Bitmap bitmap) {
        this.originalBitmap = bitmap;
        // copy gives a mutable ARGB_8888 bitmap, which a Canvas needs in order to draw into it.
        // The original stays unpainted for createColorBitmap.
        this.drawingView.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.brushImageView.setImageBitmap(this.drawingView.bitmap);
        this.mode = 0;
        // performClick runs the grey button's own listener, so loading sets up grey mode exactly
        // as a tap would.
        findViewById(R.id.btnGray).performClick();
    }

    /**
     * Only the drawing view's mode changes here; this.mode is left as it was.
     */
    public void setMode(int mode) {
        this.drawingView.mode = mode;
    }

    // The original in greys, or tinted with the colour (-1 is white, which leaves the greys)
    public Bitmap createColorBitmap(int color) {
        ColorMatrix matrix = new ColorMatrix();
        // With saturation 0, each pixel becomes its luminance grey. postConcat applies the tint
        // afterwards, scaling each channel. For yellow (255,255,0), red and green are scaled by 1
        // and blue by 0, so a grey of 128 becomes (128,128,0).
        matrix.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1);
        matrix.postConcat(tint);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The version is the original's size and is drawn at 0,0 without scaling, so each of its
        // pixels lines up with the same pixel of the copy the strokes paint into.
        Bitmap bitmap = Bitmap.createBitmap(this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(this.originalBitmap, 0, 0, paint);
        return bitmap;
    }

    public void onActionClicked() {
        // This is set before writing and reset to 0 if the write fails, so another save can be
        // tried.
        this.progressState = 1;
        try {
            ActivityOutput.savePicture(this, this.drawingView.bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            this.progressState = 0;
            return;
        }
        // The interstitial is shown only after the file is written.
        FB_Google_Intertitial.showInterstitial(this);
        Timer timer = new Timer();
        // Polls every 3 ms until the interstitial is gone; SplashTimerTask cancels the timer itself
        timer.scheduleAtFixedRate(new SplashTimerTask(this, timer), 0L, 3L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera permission is the last of the three CameraPermissionListener asks for
        if (requestCode == 788 && grantResults.length == 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            // With no output Uri given, the camera returns only a small thumbnail bitmap, which
            // arrives as request 2.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Request 1 carries a picked picture as a content Uri in getData.
        if (requestCode == 1 && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                // A file that is no picture leaves the current one
                if (picture != null) {
                    loadPicture(picture);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && data.getExtras() != null) {
            // The camera hands its picture back as the "data" extra
            loadPicture((Bitmap) data.getExtras().get("data"));
        }
    }

    /**
     * Lies over brushImageView and paints the person's strokes into its picture with
     * imageBitmapToDraw; in pan mode it leaves the touches to the picture.
     */
    public static class DrawingView extends View {
        public final Bird_ActivityColorSplash activity;
        public Bitmap bitmap;
        public Bitmap imageBitmapToDraw;
        public int mode;
        public float brushSize = 40;
        public float[] last = new float[2];
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DrawingView(Bird_ActivityColorSplash activity) {
            super(activity);
            this.activity = activity;
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false lets the touch pass to the picture views beneath, which pan and
            // zoom.
            if (this.mode == 4) {
                return false;
            }
            // From the view's points to the picture's pixels
            Matrix inverse = new Matrix();
            // The image matrix maps picture pixels to view points, and its inverse maps the touch
            // back. At zoom 2 with no offset, a touch at (100,50) lands on pixel (50,25).
            this.activity.brushImageView.getImageMatrix().invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                this.activity.touchState = 1;
                // On a down event, last equals the point, so the first drawLine has zero length
                // and the round cap draws it as a dot.
                this.last = point.clone();
            }
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // The shader samples imageBitmapToDraw at the same pixel coordinates as the copy,
                // so a stroke uncovers the matching grey or tinted pixels. imageBitmapToDraw must
                // be set before the first touch.
                this.paint.setShader(new BitmapShader(this.imageBitmapToDraw, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // mapRadius turns the 40-point brush into picture pixels, so strokes look equally
                // wide at any zoom. At zoom 2, the stroke is 20 pixels wide.
                this.paint.setStrokeWidth(inverse.mapRadius(this.brushSize));
                new Canvas(this.bitmap).drawLine(this.last[0], this.last[1], point[0], point[1], this.paint);
                // Each event makes a new point array, so last never shares an array with the next
                // touch.
                this.last = point;
                this.activity.brushImageView.invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.activity.touchState = 0;
            }
            // Consuming the down event is what keeps move and up events coming to this view.
            return true;
        }
    }

    // The colours to tint with; choosing one renews the tinted picture
    public static class ColorPicker implements DialogInterface.OnClickListener {
        public final Bird_ActivityColorSplash activity;
        /**
         * The colours are in the same order as the dialog's item names, so the index which picks
         * the colour that was named.
         */
        public final int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
        public AlertDialog dialog;

        public ColorPicker(Bird_ActivityColorSplash activity) {
            this.activity = activity;
            this.dialog = new AlertDialog.Builder(activity).setTitle(R.string.splash_color)
                    .setItems(new String[]{"Red", "Yellow", "Green", "Cyan", "Blue", "Magenta"}, this).create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.activity.selectedColor = this.colors[which];
            // currentBitmap must already exist here. The old bitmap is recycled while the brush
            // still refers to it. Because this runs on the main thread, as the touch handling
            // does, no stroke can sample it before imageBitmapToDraw is pointed at the new bitmap
            // below.
            this.activity.currentBitmap.recycle();
            this.activity.currentBitmap = this.activity.createColorBitmap(this.activity.selectedColor);
            this.activity.colorImageView.setImageBitmap(this.activity.currentBitmap);
            this.activity.drawingView.imageBitmapToDraw = this.activity.currentBitmap;
        }
    }
}
