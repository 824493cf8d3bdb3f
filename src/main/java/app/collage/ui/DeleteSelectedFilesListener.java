/*
 * Handles the confirm button of a delete dialog: it removes from disk each file whose item is
 * marked selected, then reloads the list, goes back and closes the dialog.
 */
package app.collage.ui;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;

public class DeleteSelectedFilesListener implements DialogInterface.OnClickListener {
    public final MyFileActivity activity;

    public DeleteSelectedFilesListener(MyFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = 0;
        while (i < activity.fileItems.size()) {
            try {
                if (activity.fileItems.get(i).selected) {
                    // A false result from delete() is not checked; only a thrown exception stops
                    // the loop, and then the refresh, back step and dismiss are all skipped.
                    activity.fileItems.get(i).file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            i++;
        }
        // Every marked file is deleted first, then the list is read again
        activity.refreshFiles();
        activity.onBackPressed();
        dialog.dismiss();
    }
}
