package com.fotorus.photo.editor.makeup.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fotorus.photo.editor.makeup.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.collage.ui.EffectDrawables;

/**
 * Shows the picture last saved or opened, named by EffectDrawables.currentFile.
 */
public class ActivityOutput extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        File file = EffectDrawables.getInstance().currentFile;
        if (file != null) {
            ((ImageView) findViewById(R.id.imgOutput)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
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
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EffectDrawables.getInstance().currentFile = file;
        return file;
    }
}
