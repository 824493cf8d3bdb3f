package app.ui.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityArtifact;
import i.e.a.p.h.c;
import i.e.a.p.i.d;

/**
 * An image-load target that pushes a loaded bitmap into the artifact preview's GPU image view.
 */
public class ArtifactBitmapTarget extends c {
    public final Bird_ActivityArtifact.PreviewHolder owner;

    public ArtifactBitmapTarget(Bird_ActivityArtifact.PreviewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void b(Object obj,  d transition) {
        Bitmap bitmap = (Bitmap) obj;
        // The GPU image's a() is called before the new bitmap is set.
        owner.gpuImageView.getGPUImage().a();
        owner.gpuImageView.setImage(bitmap);
    }

    /**
     * Nothing is done on clear, so the preview keeps showing the last bitmap.
     */
    @Override
    public void f( Drawable drawable) {
    }
}
