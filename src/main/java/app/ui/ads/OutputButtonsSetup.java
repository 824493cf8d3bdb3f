package app.ui.ads;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;
import com.fotorus.photo.editor.makeup.R;

/**
 * Looks up the output screen's buttons and wires the back button and the three options.
 */
public class OutputButtonsSetup {

    public OutputButtonsSetup(ActivityOutput activity) {
        // Each id must be in the activity's current layout, or findViewById returns null and this
        // line throws.
        activity.findViewById(R.id.btnOutputBack).setOnClickListener(new OutputBackClickListener(this, activity));
        // Share, files and home go to the listeners One, Two and Three in that order.
        activity.findViewById(R.id.btnShare).setOnClickListener(new OutputOneClickListener(this, activity));
        activity.findViewById(R.id.btnOutputFiles).setOnClickListener(new OutputTwoClickListener(this, activity));
        activity.findViewById(R.id.btnHome).setOnClickListener(new OutputThreeClickListener(this, activity));
    }
}
