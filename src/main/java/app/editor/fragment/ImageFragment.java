/*
 * Shows one image in the editor and, once it has laid out, asks the hosting editor activity to
 * match the screen size. A "uri" argument is loaded with Glide; if reading or parsing it throws,
 * the bitmap held by the image store is shown instead. Both paths wait a short delay, then
 * register a pre-draw listener that removes itself and calls matchScreenSize, and invalidate the
 * view so a draw pass fires it.
 */
package app.editor.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ui.data.ImageStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.R;

public class ImageFragment extends Fragment {

    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragmentimage, viewGroup, false);
        this.imageView = (ImageView) view.findViewById(R.id.img);

        try {
            loadImage(Uri.parse(getArguments().getString("uri")));
        } catch (Exception e) {
            // A missing bundle or "uri" key makes Uri.parse throw, which lands here.
            e.printStackTrace();
            showBitmap(ImageStore.getInstance().bitmap);
        }
        return view;
    }

    public void showBitmap(final Bitmap bitmap) {
        try {
            this.imageView.setImageBitmap(bitmap);

            // Posts on the calling thread's looper, the main thread when called from onCreateView;
            // this path waits 100 ms against 500 ms for a uri load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageFragment.this.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removing itself first makes the resize run once, not on every later
                            // draw; returning true lets the pending draw go ahead.
                            ImageFragment.this.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            Bird_ActivityEditor editor = (Bird_ActivityEditor) ImageFragment.this.getActivity();
                            editor.matchScreenSize();
                            return true;
                        }
                    });
                    ImageFragment.this.imageView.invalidate();
                }
            }, 100);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void loadImage(Uri uri) {
        // Obtain a request manager bound to this fragment and load the uri into the image view
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.imageView);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageFragment.this.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        ImageFragment.this.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        Bird_ActivityEditor editor = (Bird_ActivityEditor) ImageFragment.this.getActivity();
                        editor.matchScreenSize();
                        return true;
                    }
                });
                ImageFragment.this.imageView.invalidate();
            }
        }, 500);
    }
}
