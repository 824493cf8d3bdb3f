/*
 * Fragment that shows ImageStore's current bitmap. About 100 ms after its view is created, it runs
 * ImagePreDrawRunnable so the host activity is told when the image is about to draw.
 */
package app.ui.ads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ui.data.ImageStore;
import com.fotorus.photo.editor.makeup.R;

public class ImageFragment extends Fragment {

    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragmentimage, viewGroup, false);
        this.imageView = (ImageView) inflate.findViewById(R.id.img);
        // The bitmap is read once here, so a later change in ImageStore is not shown until the
        // view is created again.
        Bitmap bitmap = ImageStore.getInstance().bitmap;
        // Any exception is only printed, and the inflated view is still returned.
        try {
            this.imageView.setImageBitmap(bitmap);
            // A Handler made without a Looper uses the current thread's Looper, which is the main
            // thread here because onCreateView runs there.
            new Handler().postDelayed(new ImagePreDrawRunnable(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
