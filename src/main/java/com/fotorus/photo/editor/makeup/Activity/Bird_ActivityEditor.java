/*
 * Runs the photo editor screen. onCreate shows ImageStore's picture in an ImageFragment, loads
 * every crop-shape asset into ImageStore.cropItems and starts loading a native banner ad. Button
 * handlers put tool fragments into toolContainer, add text or image stickers to stickerView, or
 * fetch catalogue images for the emoji tabs. The colour and text-property methods act only on the
 * text sticker that selectedText() returns, then redraw stickerView. saveImage captures an area
 * the size of stickerView, which matchScreenSize sets to the picture's drawn size.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.R;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import app.collage.ui.EffectDrawables;
import app.editor.fragment.CropFragment;
import app.editor.fragment.ImageFragment;
import app.editor.fragment.TextEditorFragment;
import app.net.CatalogueService;
import app.net.callback.ImageCallback;
import app.sticker.StickerImage;
import app.sticker.StickerText;
import app.sticker.StickerView;
import app.ui.ads.DismissClickListener;
import app.ui.ads.EditorAdListener;
import app.ui.ads.EditorTabsCallback;
import app.ui.ads.ImageUriConsumer;
import app.ui.data.ImageStore;
import io.reactivex.Observable;

/**
 * The photo editor: the picture with stickers over it, the text tool, and saving.
 */
public class Bird_ActivityEditor extends AppCompatActivity {
    /**
     * Request codes that onActivityResult tells apart: 101 for a gallery pick, 102 for the sticker
     * screen.
     */
    public static final int REQUEST_PICK = 101;
    public static final int REQUEST_STICKER = 102;

    // The last picked colour, and the text property the colour controls now apply to
    public int borderColor = Color.WHITE;
    public int[] colorValues = new int[1];
    public String currentAction = "T_color";
    /**
     * Shadow offsets copied onto a text sticker whenever applyStickerColor sets its shadow colour.
     */
    public int shadowDx;
    public int shadowDy;
    public int alignmentState;
    public StickerView stickerView;
    public ImageView blenderView;
    public AlertDialog exitDialog;
    public NativeBannerAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public PagerAdapter emojiAdapter;
    public ViewPager viewPager;
    public TabLayout tabs;
    public LinearLayout emojiLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        this.stickerView = findViewById(R.id.stickerView);
        this.blenderView = findViewById(R.id.blenderView);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabs = findViewById(R.id.tabs);
        this.emojiLayout = findViewById(R.id.emojiLayout);
        // commit() is asynchronous, so the fragment attaches after onCreate has gone on to load
        // the crop shapes and the ad.
        showImageFragment(ImageStore.getInstance().imageUri);
        // The crop shapes, textures and borders of the crop tools
        EffectDrawables.getInstance().loadTextures(this);
        try {
            // Each file under crop becomes one Drawable, in the order list() gives. If one open
            // fails, the catch sits outside the loop, so that slot and all later slots stay null.
            String[] shapes = getAssets().list("crop");
            ImageStore.getInstance().cropItems = new Drawable[shapes.length];
            for (int i = 0; i < shapes.length; i++) {
                ImageStore.getInstance().cropItems[i] = Drawable.createFromStream(getAssets().open("crop/" + shapes[i]), null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The load runs asynchronously, and EditorAdListener receives its result.
        this.nativeAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeAd.setAdListener(new EditorAdListener(this));
        this.nativeAd.loadAd();
    }

    // Shows the picture of the Uri; without one, ImageFragment shows ImageStore's bitmap
    public void showImageFragment(Uri uri) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // A null Uri is stored as a null string, not the text "null".
        bundle.putString("uri", uri == null ? null : uri.toString());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.imageContainer, fragment).commit();
    }

    // Gives the sticker view and blenderView the size the picture is drawn at
    public void matchScreenSize() {
        ImageView image = findViewById(R.id.img);
        // With no drawable there is nothing to measure, and both overlay views keep their current
        // size.
        if (image.getDrawable() == null) {
            return;
        }
        // Only the matrix's scale entries are used, not its translation. For example, a 1000×800
        // drawable at MSCALE_X and MSCALE_Y 0.5 makes both overlay views 500×400.
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        for (View view : new View[]{this.stickerView, this.blenderView}) {
            view.getLayoutParams().width = Math.round(image.getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X]);
            view.getLayoutParams().height = Math.round(image.getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
            view.requestLayout();
        }
    }

    /**
     * Adds a sticker with the sample text, then replaces any open tool with a TextEditorFragment
     * that is given the same text.
     */
    public void addText(View view) {
        StickerText sticker = new StickerText(getString(R.string.sample_text));
        this.stickerView.addSticker(sticker);
        TextEditorFragment fragment = new TextEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", sticker.text);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.toolContainer, fragment).commit();
    }

    // Opens the crop shapes ("1"), textures ("2") or borders ("3"), the task the button's tag names
    public void openCrop(View view) {
        CropFragment fragment = new CropFragment();
        Bundle bundle = new Bundle();
        // The button's tag must be a String, or the cast throws ClassCastException.
        bundle.putString("task", (String) view.getTag());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.toolContainer, fragment).commit();
    }

    // The selected text sticker; with none, the person is told so and null comes back
    public StickerText selectedText() {
        if (this.stickerView.getCurrentSticker() instanceof StickerText) {
            return (StickerText) this.stickerView.getCurrentSticker();
        }
        // A toast stands in for an error, so callers only need to check for null.
        onNoStickerSelected();
        return null;
    }

    /**
     * action picks which colour changes: T_color for the text, T_bgcolor for the background,
     * T_shadowcolor for the shadow and T_bcolor for the border. Any other action changes nothing,
     * but the view is still redrawn.
     */
    public void applyStickerColor(int color, String action) {
        StickerText sticker = selectedText();
        if (sticker == null) {
            return;
        }
        if (action.equals("T_color")) {
            sticker.textColor = color;
        } else if (action.equals("T_bgcolor")) {
            sticker.backgroundColor = color;
        } else if (action.equals("T_shadowcolor")) {
            sticker.shadowColor = color;
            // The shadow takes the activity's current offsets along with its colour, so those
            // offsets must be set before the shadow colour is picked.
            sticker.shadowDx = this.shadowDx;
            sticker.shadowDy = this.shadowDy;
        } else if (action.equals("T_bcolor")) {
            sticker.borderColor = color;
        }
        this.stickerView.invalidate();
    }

    /**
     * value is the control's raw number. For example, letterspace 25 gives a letterSpacing of
     * 0.25, while border and textsize use the number unchanged.
     */
    public void applyTextProperty(int value, String property) {
        StickerText sticker = selectedText();
        if (sticker == null) {
            return;
        }
        if (property.equals("border")) {
            sticker.borderWidth = value;
        } else if (property.equals("letterspace")) {
            // Progress in hundredths of the text size
            sticker.letterSpacing = value / 100f;
        } else if (property.equals("textsize")) {
            sticker.textSize = value;
        }
        // resizeText runs after every call, even when property matches none of the three names.
        sticker.resizeText();
        this.stickerView.invalidate();
    }

    public void onNoStickerSelected() {
        Toast.makeText(this, R.string.select_text, Toast.LENGTH_SHORT).show();
    }

    // Shows the catalogue's images as tabs (EditorTabsCallback fills them), or hides them again
    public void showEmoji(View view) {
        // A second tap on the emoji button hides the panel without fetching anything.
        if (this.emojiLayout.getVisibility() == View.VISIBLE) {
            this.emojiLayout.setVisibility(View.GONE);
            return;
        }
        // A list still on its way fills the tabs; a second request would grow it under them
        if (ImageStore.listener != null) {
            return;
        }
        // The callback appends, so the list starts empty each time
        ImageStore.imageGroups.clear();
        ImageStore.listener = new EditorTabsCallback(this);
        CatalogueService.create(this).getImages().enqueue(new ImageCallback(new boolean[]{true}));
    }

    public void openStickers(View view) {
        startActivityForResult(new Intent(this, ActivityStickerCategory.class), REQUEST_STICKER);
    }

    // Lays the picture at the url over the photo as a sticker
    public void addImageSticker(String url) {
        // Glide loads asynchronously. The sticker is added only once the bitmap is ready, and a
        // failed load adds nothing.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bird_ActivityEditor.this.stickerView.addSticker(new StickerImage(resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public void pickPhoto(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, is ignored. A good pick is handed to
        // ImageUriConsumer through a one-item Observable.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Observable.just(data.getData()).subscribe(new ImageUriConsumer(this));
        }
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK) {
            // The sticker screen returns the chosen picture's address in the url extra.
            addImageSticker(data.getStringExtra("url"));
        }
    }

    // Draws the picture as shown with its stickers, saves it and opens the output screen
    public void saveImage(View view) {
        // The bitmap is the size of stickerView. Shifting the canvas by stickerView's left and top
        // moves that area of editorFrame to the origin. For example, with left 40 and top 100,
        // frame point (40,100) is drawn at (0,0).
        Bitmap bitmap = Bitmap.createBitmap(this.stickerView.getWidth(), this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-this.stickerView.getLeft(), -this.stickerView.getTop());
        findViewById(R.id.editorFrame).draw(canvas);
        try {
            // The output screen opens only when savePicture returns normally. On an IOException
            // the editor stays open.
            ActivityOutput.savePicture(this, bitmap);
            startActivity(new Intent(this, ActivityOutput.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        this.exitDialog = new AlertDialog.Builder(this).setMessage(R.string.exit_editor)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
        // getButton returns a button only after show(). Setting its click listener replaces the
        // dialog's own handler, so closing the dialog on No now depends on DismissClickListener.
        this.exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this));
    }
}
