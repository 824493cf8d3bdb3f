package app.ui.ads;

import android.app.AlertDialog;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;
import com.fotorus.photo.editor.makeup.R;

/**
 * Asks for confirmation before deleting the selected images; the actual deletion is in
 * DeleteConfirmListener.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final MyFileActivity activity;

    /**
     * The binder argument is not stored.
     */
    public DeleteClickListener(FileActivityBinder binder, MyFileActivity myFileActivity) {

        this.activity = myFileActivity;
    }

    @Override
    public void onClick(View view) {
        MyFileActivity MyFileActivity = this.activity;
        new AlertDialog.Builder(MyFileActivity).setTitle("Alert!!").setMessage("Are you sure to delete selected image ?").setPositiveButton("yes", new DeleteConfirmListener(MyFileActivity)).setNegativeButton("No", new DeleteCancelListener(MyFileActivity)).setIcon(R.mipmap.ic_launcher).show();
    }
}
