/*
 * Value listener for the drip editor whose constructor and onValueChanged both ignore their
 * arguments and do nothing.
 */
package app.ui.ads;

import app.widget.OnValueChangedListener;
import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;

public class DripPhotoEditorListener implements OnValueChangedListener {

    public DripPhotoEditorListener(Bird_DripPhotoEditorActivity activity) {
    }

    @Override
    public void onValueChanged(int i) {
    }
}
