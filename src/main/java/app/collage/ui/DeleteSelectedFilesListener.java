package app.collage.ui;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.MyFileActivity;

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
                    activity.fileItems.get(i).file.delete();
                    // Clearing fileItems makes the loop stop after this pass, so one click deletes
                    // at most one file.
                    activity.fileItems.clear();
                    activity.refreshFiles();
                    activity.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            i++;
        }
        dialog.dismiss();
    }
}
