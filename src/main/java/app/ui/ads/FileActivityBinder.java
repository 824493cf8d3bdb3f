/*
 * Finds the file list screen's views from the window's decor view. It stores the RecyclerView and
 * delete icon on the activity and connects the delete and back buttons to their listeners.
 */
package app.ui.ads;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;
import com.fotorus.photo.editor.makeup.R;

public class FileActivityBinder {

    public View backButton;
    public View deleteButton;

    public FileActivityBinder (MyFileActivity activity) {
        // Lookups go through the decor view, so the activity's layout must already be set;
        // otherwise they return null and setOnClickListener throws.
        View vrect = activity.getWindow().getDecorView();
        activity.recyclerView = (RecyclerView) vrect.findViewById(R.id.Rvfilelist);
        deleteButton = vrect.findViewById(R.id.imgdelete);
        // deleteButton and deleteIcon are the same imgdelete view; FileLongClickListener later
        // shows it through deleteIcon.
        activity.deleteIcon = (ImageView) vrect.findViewById(R.id.imgdelete);
        deleteButton.setOnClickListener(new DeleteClickListener(this, activity));
        backButton = vrect.findViewById(R.id.Imgback);
        backButton.setOnClickListener(new FileBackClickListener(this, activity));

    }
}
