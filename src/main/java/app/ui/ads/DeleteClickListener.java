/*
 * Click handler for the file list's delete icon; FileActivityBinder attaches it, and the binder
 * argument is not stored.
 */
package app.ui.ads;

import android.app.AlertDialog;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;
import com.fotorus.photo.editor.makeup.R;

import app.collage.ui.DeleteSelectedFilesListener;
import app.collage.ui.DismissDialogListener;

/**
 * Asks for confirmation before deleting the selected images; the actual deletion is in
 * DeleteSelectedFilesListener.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final MyFileActivity activity;

    public DeleteClickListener(FileActivityBinder binder, MyFileActivity myFileActivity) {

        this.activity = myFileActivity;
    }

    @Override
    public void onClick(View view) {
        // Yes goes to DeleteSelectedFilesListener and No goes to DismissDialogListener, both built
        // with the activity; nothing is deleted until Yes is pressed.
        new AlertDialog.Builder(this.activity).setTitle("Alert!!").setMessage("Are you sure to delete selected image ?").setPositiveButton("yes", new DeleteSelectedFilesListener(this.activity)).setNegativeButton("No", new DismissDialogListener(this.activity)).setIcon(R.mipmap.ic_launcher).show();
    }
}
