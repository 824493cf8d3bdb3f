package com.fotorus.photo.editor.makeup.Activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.R;

import app.ui.ads.ArtifactAdListener;
import app.ui.ads.ArtifactBitmapTarget;
import app.ui.data.ImageStore;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

/**
 * Shows the picked picture through the artifact effect (GPUImage's pixelation), with a banner ad.
 */
public class Bird_ActivityArtifact extends AppCompatActivity {
    public PreviewHolder previewHolder;
    public NativeBannerAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artifact);

        this.previewHolder = new PreviewHolder();
        this.previewHolder.gpuImageView = findViewById(R.id.gpuImageView);
        GPUImagePixelationFilter filter = new GPUImagePixelationFilter();
        // The default cell is one pixel wide, which leaves the picture as it is
        filter.setPixel(20f);
        // The filter is set before any picture arrives, so the first frame shown is already
        // pixelated.
        this.previewHolder.gpuImageView.setFilter(filter);

        // The picked Uri, else the bitmap, is loaded as a bitmap into the preview
        ImageStore store = ImageStore.getInstance();
        Object picture = store.imageUri != null ? store.imageUri : store.bitmap;
        // Glide loads asynchronously, and the bitmap reaches the preview through
        // ArtifactBitmapTarget after onCreate has returned.
        Glide.with(this).asBitmap().load(picture).into(new ArtifactBitmapTarget(this.previewHolder));

        this.nativeAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeAd.setAdListener(new ArtifactAdListener(this));
        this.nativeAd.loadAd();
    }

    // The view the loaded picture is shown in
    public static class PreviewHolder {
        public GPUImageView gpuImageView;
    }
}
