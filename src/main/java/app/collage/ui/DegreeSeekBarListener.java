/*
 * Keeps a reference to the progress activity for degree seek bar events; the class body overrides
 * no listener methods.
 */
package app.collage.ui;

import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityProgress;
import com.fotorus.photo.editor.makeup.Bird_InstaCollage.DegreeSeekBar;

public class DegreeSeekBarListener implements DegreeSeekBar.OnDegreeChangeListener {
    public final ActivityProgress activity;

    public DegreeSeekBarListener(ActivityProgress activity) {
        this.activity = activity;
    }
}
