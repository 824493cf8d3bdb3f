/*
 * Click handler that sends the string "2" to the output activity's onOptionSelected whenever its
 * view is clicked.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;

public class OutputTwoClickListener implements View.OnClickListener {
    public final ActivityOutput output;

    public OutputTwoClickListener(OutputButtonsSetup setup, ActivityOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View view) {
        output.onOptionSelected("2");
    }
}
