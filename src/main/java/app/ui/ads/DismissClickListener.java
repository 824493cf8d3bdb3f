/*
 * Click handler that closes the editor's exit dialog; the editor must have created exitDialog
 * before the tap.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;

public class DismissClickListener implements View.OnClickListener {
    public final Bird_ActivityEditor editor;

    public DismissClickListener(Bird_ActivityEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.exitDialog.dismiss();
    }
}
