/*
 * Keeps one list, fileItems, that the grid adapter reads by position; refreshFiles rebuilds it
 * from the saved-pictures folder on every resume and tells the adapter to rebind. selectionMode is
 * shared between the screen and the adapter: binding reads it to show or hide each check box, and
 * a back press clears it and rebinds. Each FileItem carries its own selected flag, so marks live
 * in the list and are lost whenever refreshFiles clears it and makes fresh items.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fotorus.photo.editor.makeup.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.collage.ui.EnterSelectionModeListener;
import app.collage.ui.OpenOutputAfterAdListener;
import app.ui.ads.FileActivityBinder;
import app.ui.ads.FileLongClickListener;

/**
 * Lists the saved pictures, newest first. A tap opens one on the output screen; a long press
 * enters selection mode, where the marked pictures can be deleted.
 */
public class MyFileActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView deleteIcon;
    /**
     * The adapter's only data; it is cleared and refilled in place, so the adapter always reads
     * the same list object.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public boolean selectionMode;
    public FileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        // recyclerView is not looked up in this class, so it has to be assigned before the next
        // lines use it; the binder is the only code run in between.
        new FileActivityBinder(this);
        this.fileAdapter = new FileAdapter(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setAdapter(this.fileAdapter);
    }

    // Read on every return, as another screen may have saved or deleted pictures
    @Override
    protected void onResume() {
        super.onResume();
        refreshFiles();
    }

    // Reads the saved-pictures folder again, newest first
    public void refreshFiles() {
        this.fileItems.clear();
        File[] files = ActivityOutput.savedFolder(this).listFiles();
        // listFiles gives null when the folder is missing or cannot be read; the list then stays
        // empty, but the adapter is still notified.
        if (files != null) {
            // reversed() turns the whole composite order around, so the newest comes first and
            // files with equal times fall in descending name order, e.g. b.jpg before a.jpg.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
            for (File file : files) {
                this.fileItems.add(new FileItem(file));
            }
        }
        this.fileAdapter.notifyDataSetChanged();
    }

    // Back leaves selection mode first, then the screen
    @Override
    public void onBackPressed() {
        if (this.selectionMode) {
            this.selectionMode = false;
            this.deleteIcon.setVisibility(View.GONE);
            // Rebinding hides every check box, as binding reads selectionMode; the selected flags
            // stay as they were.
            this.fileAdapter.notifyDataSetChanged();
            return;
        }
        super.onBackPressed();
    }

    public static class FileItem {
        public File file;
        public boolean selected;

        public FileItem(File file) {
            this.file = file;
        }
    }

    public static class FileAdapter extends RecyclerView.Adapter<FileHolder> {
        public MyFileActivity activity;

        public FileAdapter(MyFileActivity activity) {
            this.activity = activity;
        }

        @Override
        public FileHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FileHolder(this.activity, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(FileHolder holder, int position) {
            FileItem item = this.activity.fileItems.get(position);
            Glide.with(this.activity).load(item.file).into(holder.image);
            // The check box shows only in selection mode and marks the item
            holder.checkBox.setVisibility(this.activity.selectionMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(item.selected);
            // A click listener, not a change listener, so setChecked during binding never writes
            // back into a reused item.
            holder.checkBox.setOnClickListener(v -> item.selected = holder.checkBox.isChecked());
            // Listeners are set on each bind because holders are reused for other positions; the
            // position passed here is the one bound now.
            holder.image.setOnClickListener(new OpenOutputAfterAdListener(this, position));
            holder.image.setOnLongClickListener(new EnterSelectionModeListener(this));
        }

        @Override
        public int getItemCount() {
            return this.activity.fileItems.size();
        }
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public MyFileActivity activity;
        public ImageView image;
        public CheckBox checkBox;

        public FileHolder(MyFileActivity activity, View view) {
            super(view);
            this.activity = activity;
            this.image = (ImageView) view.findViewById(R.id.imgfile);
            this.checkBox = (CheckBox) view.findViewById(R.id.chkselect);
            view.setOnLongClickListener(new FileLongClickListener(this));
        }
    }
}
