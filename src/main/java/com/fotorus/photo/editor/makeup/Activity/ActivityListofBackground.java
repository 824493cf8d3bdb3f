/*
 * Fetches the background catalogue, whose callback appends to ImageStore.categoryGroups, with
 * BackgroundLoadListener as the shared listener told when loading ends. It also loads a banner ad.
 * Each category row decodes its JSON image list into urls for a horizontal inner list. A tapped
 * image is saved by DownloadImageTask under the app's downloads folder, and the media scanner
 * indexes it. MediaScanCompleteListener then starts the crop, whose result returns to
 * onActivityResult. onActivityResult keeps the cropped picture and opens the editor.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import app.model.StickerGroup;
import app.net.CatalogueService;
import app.net.callback.CategoryCallback;
import app.ui.ads.BackgroundAdListener;
import app.ui.ads.BackgroundLoadListener;
import app.ui.ads.ItemClickListener;
import app.ui.ads.MediaScanCompleteListener;
import app.ui.data.ImageStore;

/**
 * The backgrounds of the remote catalogue, by category. A tapped picture is downloaded, scanned
 * and cropped, then opened in the editor.
 */
public class ActivityListofBackground extends AppCompatActivity {
    public RecyclerView recyclerView;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_background);
        this.recyclerView = findViewById(R.id.rvBackground);

        // The callback appends, so the list starts empty each time
        ImageStore.categoryGroups.clear();
        // ImageStore.listener is one static field that the sticker screen also sets. It is
        // assigned before the request is enqueued, so the callback reports to this screen.
        ImageStore.listener = new BackgroundLoadListener(this);
        // A failure before any answer counts as an error
        CatalogueService.create(this).getBackgrounds().enqueue(new CategoryCallback(new boolean[]{true}));

        this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeBannerAd.setAdListener(new BackgroundAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the crop MediaScanCompleteListener starts
        if (requestCode != 69 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The crop's output Uri is decoded through ImageStore. If it yields no picture, the store
        // keeps its previous picture and the editor is not opened.
        if (ImageStore.getInstance().setPicture(this, data.getParcelableExtra("com.yalantis.ucrop.OutputUri"))) {
            startActivity(new Intent(this, Bird_ActivityEditor.class));
        }
    }

    // One row per category: its name and its pictures
    public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ActivityListofBackground activity;
        public final ArrayList<StickerGroup> list;

        public BackgroundAdapter(ActivityListofBackground activity, ArrayList<StickerGroup> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_background, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerGroup group = this.list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txtCategory)).setText(group.category);
            ArrayList<String> urls = new ArrayList<>();
            try {
                // group.images is a JSON array of objects, each with a "url" string. If an entry
                // is malformed, the loop stops there, keeping the urls read before it. If the
                // whole string is malformed, the row gets an empty list.
                JSONArray images = new JSONArray(group.images);
                for (int i = 0; i < images.length(); i++) {
                    urls.add(images.getJSONObject(i).getString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RecyclerView images = holder.itemView.findViewById(R.id.rvImages);
            // A fresh layout manager and adapter are made on every bind, so a recycled row never
            // keeps the previous category's pictures.
            images.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            images.setAdapter(new ImageListAdapter(this.activity, urls));
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }
    }

    // The pictures of one category; a tap downloads the picture
    public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ActivityListofBackground activity;
        public final ArrayList<String> items;

        public ImageListAdapter(ActivityListofBackground activity, ArrayList<String> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_background_image, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row's root view is itself the ImageView, as the cast requires.
            Glide.with(this.activity).load(this.items.get(position)).into((ImageView) holder.itemView);
            // Each bind sets a new listener holding the current position, replacing the one left
            // from the row's earlier use.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    // Downloads the picture at the url, then has it scanned (MediaScanCompleteListener goes on to the crop)
    public class DownloadImageTask extends AsyncTask<String, Void, File> {
        /**
         * The task keeps its outer activity for the folder lookup and for the scan callback.
         */
        public final ActivityListofBackground activity = ActivityListofBackground.this;

        @Override
        protected File doInBackground(String... urls) {
            File folder = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // mkdirs creates the folder when it is missing, and its result is not checked. An
            // existing folder simply stays as it is.
            folder.mkdirs();
            // The file is named by the url's last path segment, so ".../bg/sky.jpg" becomes
            // "sky.jpg". A later url ending in the same name writes over it.
            File file = new File(folder, Uri.parse(urls[0]).getLastPathSegment());
            try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, so the loop stops on any count not
                // above 0. Each pass copies at most 8192 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                // A null result tells onPostExecute that the download failed.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // This runs on the main thread. On null, nothing further happens and no crop starts.
            if (file != null) {
                // The MIME types are passed as null, so the scanner infers the type from the
                // file's extension.
                MediaScannerConnection.scanFile(this.activity, new String[]{file.getPath()}, null, new MediaScanCompleteListener(this));
            }
        }
    }
}
