package app.editor.fragment;

import android.content.Context;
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

import app.editor.util.ImageStore;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.R;

/**
 * Shows the editor's main image and asks the editor to resize to it once the view has been
 * measured.
 */
public class ImageFragment extends Fragment {

    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragmentimage, viewGroup, false);
        this.imageView = (ImageView) view.findViewById(R.id.img);

        // Any failure to parse or load the "uri" argument falls back to the bitmap held in
        // ImageStore.
        try {
            loadImage(Uri.parse(g_4.getString("uri")));
        } catch (Exception e) {
            e.printStackTrace();
            showBitmap(ImageStore.getInstance().bitmap);
        }
        return view;
    }

    /**
     * Sets the bitmap now, then after 100 ms waits for the next pre-draw pass to call
     * matchScreenSize, so sizing runs after layout.
     */
    public void showBitmap(final Bitmap bitmap) {
        try {
            ImageFragment.this.imageView.setImageBitmap(bitmap);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageFragment.this.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removed first so matchScreenSize runs once per call rather than on
                            // every frame.
                            ImageFragment.this.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            Bird_ActivityEditor editor = (Bird_ActivityEditor) ImageFragment.this.c();
                            ImageFragment.this.imageView.getMeasuredHeight();
                            ImageFragment.this.imageView.getMeasuredWidth();
                            editor.matchScreenSize();
                            return true;
                        }
                    });
                    // Forces a redraw so the pre-draw listener fires even if nothing else changes.
                    ImageFragment.this.imageView.invalidate();
                }
            }, 100);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Loads asynchronously, so the 500 ms delay below gives the image time to arrive before
     * sizing; a slower load can be measured before the image lands.
     */
    public void loadImage(Uri uri) {
        // Obtain a request manager bound to this fragment and load the uri into the image view
        i.e.a.m.l_2 retriever = i.e.a.b.c(i());
        // Fails when the fragment is not attached, before any request is made.
        g.g.b.f.l(i(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
        i.e.a.h_2 requestManager;
        // On this branch the request is tied to the application context rather than to this
        // fragment's lifecycle.
        if (i.e.a.r.j_2.g()) {
            requestManager = retriever.c(i().getApplicationContext());
        } else {
            g.k.a.h_2 fragmentManager = h();
            Context context = i();
            View rootView;
            // The request counts as visible only while the fragment is added, its root view is
            // attached to a window and that view is VISIBLE.
            boolean visible = y() && !this.z && (rootView = G) != null && rootView.getWindowToken() != null && G.getVisibility() == View.VISIBLE;
            requestManager = retriever.h(context, fragmentManager, this, visible);
        }
        i.e.a.g_2 requestBuilder = requestManager.i();
        requestBuilder.G = uri;
        requestBuilder.J = true;
        ((i.e.a.g_2) ((i.e.a.g_2) requestBuilder.d(i.e.a.l.u.k_2.a_4)).n(true)).u(this.imageView);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageFragment.this.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        ImageFragment.this.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        Bird_ActivityEditor editor = (Bird_ActivityEditor) ImageFragment.this.c();
                        ImageFragment.this.imageView.getMeasuredHeight();
                        ImageFragment.this.imageView.getMeasuredWidth();
                        editor.matchScreenSize();
                        return true;
                    }
                });
                ImageFragment.this.imageView.invalidate();
            }
        }, 500);
    }
}
