/*
 * Loads the file that EffectDrawables.currentFile names into the output image, sets up the option
 * buttons through OutputButtonsSetup, and loads a banner ad. savePicture is called by editing
 * screens such as colour splash. It writes a PNG into the app's pictures folder and sets
 * currentFile, which this screen then shows and shares.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.collage.ui.EffectDrawables;
import app.ui.ads.OutputButtonsSetup;
import app.ui.ads.OutputNativeAdListener;

/**
 * Shows the picture last saved or opened, named by EffectDrawables.currentFile.
 */
public class ActivityOutput extends AppCompatActivity {
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        File file = EffectDrawables.getInstance().currentFile;
        // When no file has been saved or opened, the image view stays empty.
        if (file != null) {
            Glide.with(this).load(file).into((ImageView) findViewById(R.id.imgOutput));
        }
        new OutputButtonsSetup(this);

        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeBannerAd.setAdListener(new OutputNativeAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    // "1" shares the picture, "2" opens My files, "3" goes back to the main screen
    public void onOptionSelected(String option) {
        if (option.equals("1")) {
            // The authority must equal the package name plus ".fileprovider", and the file must
            // lie in a folder that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", EffectDrawables.getInstance().currentFile);
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag, the chosen app could not read the content Uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        } else if (option.equals("2")) {
            startActivity(new Intent(this, MyFileActivity.class));
        } else if (option.equals("3")) {
            // With CLEAR_TOP, an existing main screen is brought forward and the screens above it
            // are finished, instead of a new main screen being stacked on top.
            startActivity(new Intent(this, Bird_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    // The folder the app saves its pictures in
    public static File savedFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    // Saves the picture as a PNG in the saved-pictures folder; currentFile then names it
    public static File savePicture(Context context, Bitmap bitmap) throws IOException {
        File folder = savedFolder(context);
        folder.mkdirs();
        // The name carries the current time in milliseconds, so saves made in different
        // milliseconds get different files.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // currentFile changes only after the write succeeds. An IOException leaves it naming the
        // previous file.
        EffectDrawables.getInstance().currentFile = file;
        return file;
    }
}
