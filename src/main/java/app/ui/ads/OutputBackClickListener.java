/*
 * Click handler that calls the output activity's onBackPressed, so the button takes the same path
 * as the system back action.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;

public class OutputBackClickListener implements View.OnClickListener {
    public final ActivityOutput output;

    public OutputBackClickListener(OutputButtonsSetup setup, ActivityOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View view) {
        output.onBackPressed();
    }
}
