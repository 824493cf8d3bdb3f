package app.ui.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.model.StickerGroup;

/**
 * The picture the tools work on, and the catalogue lists the remote callbacks fill.
 */
public class ImageStore {
    /**
     * Shared by every screen. The catalogue screens clear their list before each load, since the
     * callbacks append to it.
     */
    public static ImageStore instance;
    public static LoadListener listener;
    public static ArrayList<StickerGroup> categoryGroups = new ArrayList<>();
    public static ArrayList<StickerGroup> imageGroups = new ArrayList<>();
    public static ArrayList<StickerGroup> stickerGroups = new ArrayList<>();

    public Bitmap bitmap;
    public Uri imageUri;
    // The shapes the editor's crop tool cuts the picture to
    public Drawable[] cropItems;

    /**
     * Made on first use and then kept, so every screen sees the same picture.
     */
    public static ImageStore getInstance() {
        if (instance == null) {
            instance = new ImageStore();
        }
        return instance;
    }

    // Keeps a picked picture: its Uri and the bitmap read from it; false when it is no picture
    public boolean setPicture(Context context, Uri uri) {
        Bitmap picture = null;
        // A failed open or a stream that is no picture leaves picture null. The stored Uri and
        // bitmap then stay as they were.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picture != null) {
            this.imageUri = uri;
            this.bitmap = picture;
        }
        return picture != null;
    }

    public interface LoadListener {
        void onLoaded(boolean hasError);
    }
}
