/*
 * Click handler that calls the output activity's onOptionSelected with the string "1", regardless
 * of which view was clicked.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;

public class OutputOneClickListener implements View.OnClickListener {
    public final ActivityOutput output;

    public OutputOneClickListener(OutputButtonsSetup setup, ActivityOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View view) {
        output.onOptionSelected("1");
    }
}
