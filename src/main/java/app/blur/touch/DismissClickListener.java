/*
 * Dismisses the dialog whichever button was pressed, ignoring the button index, and takes no
 * further action.
 */
package app.blur.touch;

import android.content.DialogInterface;

import com.fotorus.photo.editor.makeup.Touchblur.SLBlurActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(final SLBlurActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
};
