package app.ui.ads;

import android.net.Uri;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import app.ui.data.ImageStore;
import j.a.k.b;

/**
 * Receives a picked image Uri for the editor.
 */
public class ImageUriConsumer implements b {
    public final Bird_ActivityEditor editor;

    public ImageUriConsumer(Bird_ActivityEditor editor) {
        this.editor = editor;
    }

    @Override
    public void a(Object obj) throws Exception {
        Uri uri = (Uri) obj;
        try {
            // The fragment is shown before the Uri is stored. If showing it throws,
            // ImageStore.imageUri is not updated and the error is only printed.
            editor.showImageFragment(uri);
            ImageStore.ensureInitialized();
            ImageStore.imageUri = uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
