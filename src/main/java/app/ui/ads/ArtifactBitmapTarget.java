/*
 * Glide target that pushes each decoded bitmap into a preview holder's GPU image view, deleting
 * the image it held before.
 */
package app.ui.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityArtifact;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ArtifactBitmapTarget extends CustomTarget<Bitmap> {
    /**
     * Holder whose gpuImageView receives every bitmap this target is given.
     */
    public final Bird_ActivityArtifact.PreviewHolder owner;

    public ArtifactBitmapTarget(Bird_ActivityArtifact.PreviewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The previous image is deleted before the new bitmap is set.
        owner.gpuImageView.getGPUImage().deleteImage();
        owner.gpuImageView.setImage(bitmap);
    }

    /**
     * Clearing the load does not touch the view, so the last bitmap set stays in place.
     */
    @Override
    public void onLoadCleared( Drawable drawable) {
    }
}
