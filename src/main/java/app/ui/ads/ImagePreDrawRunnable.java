/*
 * Waits for the fragment's image view to reach its next draw, then calls onImageLoaded on the
 * hosting drip editor activity one time.
 */
package app.ui.ads;

import android.view.ViewTreeObserver;

import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;

public class ImagePreDrawRunnable implements Runnable {
    public final ImageFragment fragment;

    public ImagePreDrawRunnable(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so onImageLoaded runs for one draw only and
                // not on every frame.
                fragment.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // The fragment's activity is cast to the drip editor activity, so this runnable
                // only fits that host.
                Bird_DripPhotoEditorActivity dripPhotoEditorActivity = (Bird_DripPhotoEditorActivity) fragment.getActivity();
                dripPhotoEditorActivity.onImageLoaded();
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        // invalidate asks for a new draw pass, so the pre-draw listener fires even if nothing else
        // changes in the view tree.
        this.fragment.imageView.invalidate();
    }
}
