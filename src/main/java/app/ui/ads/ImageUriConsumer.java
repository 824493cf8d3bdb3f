/*
 * RxJava consumer that hands each emitted image Uri to the editor to display and then records it
 * as the ImageStore singleton's imageUri.
 */
package app.ui.ads;

import android.net.Uri;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import app.ui.data.ImageStore;
import io.reactivex.functions.Consumer;

public class ImageUriConsumer implements Consumer<Uri> {
    public final Bird_ActivityEditor editor;

    public ImageUriConsumer(Bird_ActivityEditor editor) {
        this.editor = editor;
    }

    @Override
    public void accept(Uri uri) throws Exception {
        try {
            // If showImageFragment throws, imageUri is not updated and the exception is only
            // printed, so it never reaches the stream as an error.
            editor.showImageFragment(uri);
            ImageStore.getInstance().imageUri = uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
