package com.fotorus.photo.editor.makeup.Bird_InstaCollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.collage.ui.PuzzleLayoutAdapter;
import app.collage.ui.primary.PrimaryNumberedLayout;
import app.collage.ui.secondary.SecondaryNumberedLayout;

/**
 * The collage: the person picks several pictures from the gallery, then a layout for them here, and
 * arranges them on ActivityProgress.
 */
public class ActivityCollage extends AppCompatActivity implements PuzzleLayoutAdapter.OnItemSelectListener {
    /**
     * onActivityResult matches the picker's answer by this code.
     */
    public static final int REQUEST_PICK = 101;
    /**
     * These are static so ActivityProgress can read the chosen layout and the pictures without
     * extras.
     */
    public static int selectedPosition;
    public static PuzzleLayout selectedLayout;
    public static int selectedLayoutIndex;
    // The pictures picked for the collage
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public RecyclerView recyclerView;
    public PuzzleLayoutAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        // The first layout is ticked until another is tapped
        selectedPosition = 0;
        this.adapter = new PuzzleLayoutAdapter();
        this.adapter.listener = this;
        this.adapter.bitmaps = bitmaps;
        this.recyclerView = findViewById(R.id.rvPuzzle);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setAdapter(this.adapter);
        // ActivityProgress takes the layout and pictures from the static fields, not from this
        // intent.
        findViewById(R.id.btnNext).setOnClickListener(v -> startActivity(new Intent(this, ActivityProgress.class)));
        // The picker opens on every onCreate, so it opens again whenever the activity is created
        // again.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request or an empty answer closes the collage.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        // Several pictures come as clip data, a single one as the data Uri
        ArrayList<Uri> uris = new ArrayList<>();
        // A picker may send a single picture as clip data too, so clip data is checked first.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Pictures from an earlier collage are dropped here, and only after a successful pick.
        bitmaps.clear();
        for (Uri uri : uris) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream gives null for data that is not a picture.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A file that is no picture is left out
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            } catch (IOException e) {
                // A picture that can't be read is skipped and the others are still used.
                e.printStackTrace();
            }
        }
        // If none of the picked files decoded, there is nothing to arrange.
        if (bitmaps.isEmpty()) {
            finish();
            return;
        }
        // The layouts for that many pictures: strips, then one large picture beside the others
        int count = bitmaps.size();
        this.adapter.layouts.clear();
        this.adapter.layouts.add(new PrimaryNumberedLayout(count, 0));
        // With one picture, only the first layout is offered.
        if (count > 1) {
            this.adapter.layouts.add(new PrimaryNumberedLayout(count, 1));
            this.adapter.layouts.add(new SecondaryNumberedLayout(count, 2));
            this.adapter.layouts.add(new SecondaryNumberedLayout(count, 3));
        }
        this.adapter.notifyDataSetChanged();
    }
}
