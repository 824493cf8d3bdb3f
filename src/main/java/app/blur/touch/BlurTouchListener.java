/*
 * Turns touches on the image view into blur strokes or panning. Each event first goes to the
 * view's gesture detector; then the touch point is shifted up by three times the offset seek bar's
 * progress and mapped into image coordinates. In drawing modes, down starts three paths and move
 * extends them while a floating preview is slid out of the finger's way; up paints the image-space
 * path into drawCanvas and starts a BlurTask. Otherwise, single-finger moves translate drawMatrix.
 * All state lives on the view; the listener keeps only its reference.
 */
package app.blur.touch;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.fotorus.photo.editor.makeup.Touchblur.SLBlurActivity;
import com.fotorus.photo.editor.makeup.Touchblur.TouchImageView;

public class BlurTouchListener implements View.OnTouchListener {

    public final TouchImageView view;

    public BlurTouchListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.view.gestureDetector.onTouchEvent(event);
        this.view.pointerCount = event.getPointerCount();
        // Subtracting from y puts the brush point above the finger on screen, e.g. progress 10
        // moves it 30 px up.
        this.view.touchPoint = new PointF(event.getX(), event.getY() - SLBlurActivity.offsetSeekBar.getProgress() * 3.0f);
        // Map the touch point into image coordinates
        this.view.imageX = (this.view.touchPoint.x - this.view.matrixValues[2]) / this.view.matrixValues[0];
        // Inverts scale-then-translate using the Matrix value indices (0, 4 scale; 2, 5
        // translate): with y scale 2 and y translate 100, screen y 300 maps to image y 100.
        this.view.imageY = (this.view.touchPoint.y - this.view.matrixValues[5]) / this.view.matrixValues[4];
        // The raw action is compared, so a pointer-up for a pointer other than index 0 carries
        // index bits and matches no case; such events still update the pointer count and the
        // matrix below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger returns mode 2 to mode 0.
                if (this.view.mode == 2) {
                    this.view.mode = 0;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // matrixValues, used above for image coordinates, is refreshed from drawMatrix here,
                // after any pan, whatever the mode.
                this.view.drawMatrix.getValues(this.view.matrixValues);
                // A release within 3 px of the down point on both axes counts as a click; the int
                // cast truncates, so a drift of 3.9 px still passes.
                if (((int) Math.abs(this.view.touchPoint.y - this.view.startPoint.y)) < 3 && ((int) Math.abs(this.view.touchPoint.x - this.view.startPoint.x)) < 3) {
                    this.view.performClick();
                }
                if (this.view.drawing) {
                    // The committed stroke uses the unscaled brush size, a 30 px blur and an
                    // identity shader matrix, because drawPath was built in image coordinates.
                    this.view.blurPaint.setStrokeWidth(this.view.brushSize);
                    this.view.blurPaint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
                    this.view.blurPaint.getShader().setLocalMatrix(new Matrix());
                    this.view.drawCanvas.drawPath(this.view.drawPath, this.view.blurPaint);
                    // BlurTask starts only after the stroke is already on drawCanvas.
                    this.view.new BlurTask().execute(new String[0]);
                }
                // Runs whether or not a stroke was drawn, so the next down always starts with
                // empty paths and a hidden preview.
                SLBlurActivity.previewView.setVisibility(View.INVISIBLE);
                this.view.circlePath.reset();
                this.view.drawPath.reset();
                this.view.touchPath.reset();
                this.view.drawing = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // While the finger is down, width and blur radius are multiplied by scaleFactor
                // and the shader follows drawMatrix, e.g. brush 40 at scale 1.5 gives width 60 and
                // radius 45.
                this.view.blurPaint.setStrokeWidth(this.view.brushSize * TouchImageView.scaleFactor);
                this.view.blurPaint.setMaskFilter(new BlurMaskFilter(TouchImageView.scaleFactor * 30.0f, BlurMaskFilter.Blur.NORMAL));
                this.view.blurPaint.getShader().setLocalMatrix(this.view.drawMatrix);
                // startPoint keeps the down position for the click test on up; lastPoint is the
                // reference for panning.
                this.view.lastPoint.set(this.view.touchPoint);
                this.view.startPoint.set(this.view.lastPoint);
                // Modes 1 and 3 never start a stroke, so their moves fall through to panning.
                if (this.view.mode != 1 && this.view.mode != 3) {
                    this.view.drawing = true;
                    SLBlurActivity.previewView.setVisibility(View.VISIBLE);
                }
                this.view.circlePath.reset();
                this.view.circlePath.moveTo(this.view.touchPoint.x, this.view.touchPoint.y);
                // The radius is half the scaled brush width, outlining the brush footprint at the
                // touch point.
                this.view.circlePath.addCircle(this.view.touchPoint.x, this.view.touchPoint.y, (this.view.brushSize * TouchImageView.scaleFactor) / 2.0f, Path.Direction.CW);
                // drawPath is in image coordinates for the committed blur; circlePath and
                // touchPath stay in screen coordinates.
                this.view.drawPath.moveTo(this.view.imageX, this.view.imageY);
                this.view.touchPath.moveTo(this.view.touchPoint.x, this.view.touchPoint.y);
                this.view.updatePreview();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.view.mode != 1 && this.view.mode != 3 && this.view.drawing) {
                    this.view.circlePath.reset();
                    this.view.circlePath.moveTo(this.view.touchPoint.x, this.view.touchPoint.y);
                    this.view.circlePath.addCircle(this.view.touchPoint.x, this.view.touchPoint.y, (this.view.brushSize * TouchImageView.scaleFactor) / 2.0f, Path.Direction.CW);
                    this.view.drawPath.lineTo(this.view.imageX, this.view.imageY);
                    this.view.touchPath.lineTo(this.view.touchPoint.x, this.view.touchPoint.y);
                    this.view.updatePreview();
                    // h is the side of a corner band, 1.3 times the preview width, e.g. a 200 px
                    // preview gives 260.
                    int h = (int)(SLBlurActivity.previewView.getWidth() *1.3);
                    if ((this.view.touchPoint.x > h || this.view.touchPoint.y > h || !this.view.previewMoved) && this.view.touchPoint.x <= h) {
                        // Entering the bottom-left band while the preview is in place slides it up
                        // by viewHeight minus its width over 500 ms, e.g. 1000 and 200 give 800
                        // px.
                        if (this.view.touchPoint.y >= this.view.viewHeight - h && !this.view.previewMoved) {
                            this.view.previewMoved = true;
                            Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -(this.view.viewHeight - SLBlurActivity.previewView.getWidth()));
                            animation.setDuration(500);
                            // With fillAfter false the animation alone does not hold the end
                            // position; PreviewAnimationListener is attached to it.
                            animation.setFillAfter(false);
                            animation.setAnimationListener(this.view.new PreviewAnimationListener());
                            SLBlurActivity.previewView.startAnimation(animation);
                        }
                    } else if (this.view.previewMoved) {
                        // Off the left column, or at its top where the moved preview is: the
                        // preview comes back, once.
                        this.view.previewMoved = false;
                        // The opposite offset of the slide above, also over 500 ms.
                        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.view.viewHeight - SLBlurActivity.previewView.getWidth());
                        animation.setDuration(500);
                        animation.setFillAfter(false);
                        animation.setAnimationListener(this.view.new PreviewAnimationListener());
                        SLBlurActivity.previewView.startAnimation(animation);
                    }
                    // Leaving here skips the pan code, so a drawing move never also pans the
                    // image.
                    break;
                }
                // Pans only when this event and the previous one each had exactly one pointer, so
                // the first move after a second finger lifts doesn't jump.
                if (this.view.lastPointerCount == 1 && this.view.pointerCount == 1) {
                    this.view.drawMatrix.postTranslate(this.view.touchPoint.x - this.view.lastPoint.x, this.view.touchPoint.y - this.view.lastPoint.y);
                }
                this.view.lastPoint.set(this.view.touchPoint.x, this.view.touchPoint.y);
                break;
        }
        // Stored after the switch so the next event's pan check compares against this one.
        this.view.lastPointerCount = this.view.pointerCount;
        // Applied on every event, so a pan shows at once.
        this.view.setImageMatrix(this.view.drawMatrix);
        this.view.invalidate();
        // Returning true consumes the down event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
