/*
 * Back arrow handler on the file list screen that acts like the system back key by calling
 * onBackPressed; the binder argument is not used.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;

public class FileBackClickListener implements View.OnClickListener {
    public final MyFileActivity activity;

    public FileBackClickListener(FileActivityBinder binder, MyFileActivity myFileActivity) {

        this.activity = myFileActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
