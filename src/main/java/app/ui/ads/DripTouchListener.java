/*
 * Turns touches on the drip editor's photo into drag, pinch-zoom and rotate updates. Gesture state
 * is kept on the activity: touchMode, savedMatrix, the start points, oldDistance, midPoint and
 * startRotation. On each move the activity's matrix is rewritten from savedMatrix, and each change
 * is reported through applyTouchTransform. Mode 1 is a one-finger drag begun by ACTION_DOWN, mode
 * 2 a two-finger gesture begun by ACTION_POINTER_DOWN, and any finger lifting resets it to 0.
 * Every event is consumed by returning true.
 */
package app.ui.ads;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;

public class DripTouchListener implements View.OnTouchListener {
    public final Bird_DripPhotoEditorActivity activity;

    public DripTouchListener(Bird_DripPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Map the touch point into the image's own coordinates
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap pixels to view pixels, so its inverse maps a view touch to
        // bitmap coordinates; with the image drawn at 2x and no offset, a touch at (200, 100)
        // becomes (100, 50).
        activity.photoImageView.getImageMatrix().invert(inverse);
        float[] values = new float[]{motionEvent.getX(), motionEvent.getY()};
        inverse.mapPoints(values);
        // The cast truncates toward zero, so the image-space deltas passed on are whole pixels.
        int imageX = (int) values[0];
        int imageY = (int) values[1];
        ImageView imageView = (ImageView) v;
        Log.d("hhhhhhhhhhh3=", "" + imageView.getHeight());
        // Keeps only the action bits, dropping the pointer index.
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Snapshot taken at finger-down; the move branches rebuild the matrix from this copy
            // rather than adding to the live one.
            activity.savedMatrix.set(activity.matrix);
            activity.startPoint.set(motionEvent.getX(), motionEvent.getY());
            activity.startImagePoint.set(imageX, imageY);
            activity.touchMode = 1;
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                if (activity.touchMode == 1) {
                    activity.matrix.set(activity.savedMatrix);
                    activity.matrix.postTranslate(motionEvent.getX() - activity.startPoint.x, motionEvent.getY() - activity.startPoint.y);
                    // Passes the image-space change since the previous move event, for example
                    // bitmap x going from 100 to 112 gives dx 12.
                    activity.applyTouchTransform((int) (imageX - activity.startImagePoint.x), (int) (imageY - activity.startImagePoint.y), true, activity.scale, -4, activity.transformTarget, activity.transformSource);
                    activity.startPoint.set(motionEvent.getX(), motionEvent.getY());
                    // Resetting both start points makes the next move's deltas relative to this
                    // event.
                    activity.startImagePoint.set(imageX, imageY);
                } else if (activity.touchMode == 2) {
                    float distance = activity.spacing(motionEvent);
                    // Pinch updates are applied only when spacing returns more than 10.0; smaller
                    // values leave the matrix untouched.
                    if (distance > 10.0f) {
                        activity.matrix.set(activity.savedMatrix);
                        // Scale is relative to the spacing captured at pointer-down, for example
                        // oldDistance 100 and distance 150 give 1.5, and it replaces rather than
                        // multiplies the stored scale.
                        float scaleFactor = distance / activity.oldDistance;
                        activity.scale = scaleFactor;
                        activity.midX = activity.midPoint.x;
                        activity.midY = activity.midPoint.y;
                        activity.matrix.postScale(scaleFactor, scaleFactor, activity.midX, activity.midY);
                        if (activity.lastEvent != null) {
                            // Rotation pivots on the view's centre, unlike the scale, which pivots
                            // on the pinch midpoint; lastEvent is set once a second pointer goes
                            // down.
                            activity.matrix.postRotate(activity.rotation(motionEvent) - activity.startRotation, (float) (imageView.getMeasuredWidth() / 2), (float) (imageView.getMeasuredHeight() / 2));
                        }
                        activity.applyTouchTransform(0, 0, true, activity.scale, -4, activity.transformTarget, activity.transformSource);
                    }
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                // Captures the reference spacing, matrix and midpoint that the following mode 2
                // moves measure against.
                activity.oldDistance = activity.spacing(motionEvent);
                activity.savedMatrix.set(activity.matrix);
                activity.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                activity.touchMode = 2;
                // Both pointers are stored in the order x0, x1, y0, y1.
                activity.lastEvent = new float[4];
                activity.lastEvent[0] = motionEvent.getX(0);
                activity.lastEvent[1] = motionEvent.getX(1);
                activity.lastEvent[2] = motionEvent.getY(0);
                activity.lastEvent[3] = motionEvent.getY(1);
                activity.startRotation = activity.rotation(motionEvent);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // The fingers lifted (up or pointer up): the gesture ends and its mode is cleared.
                activity.touchMode = 0;
                // Unlike the move updates, the release passes zero offsets, the negated scale and
                // -5 instead of -4.
                activity.applyTouchTransform(0, 0, true, -activity.scale, -5, activity.transformTarget, activity.transformSource);
            }
        }
        return true;
    }
}
