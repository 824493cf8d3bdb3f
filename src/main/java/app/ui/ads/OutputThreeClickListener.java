/*
 * Click handler that passes the string "3" to the output activity's onOptionSelected on every
 * click.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;

public class OutputThreeClickListener implements View.OnClickListener {
    public final ActivityOutput output;

    public OutputThreeClickListener(OutputButtonsSetup setup, ActivityOutput output) {
        this.output = output;
    }

    @Override
    public void onClick(View view) {
        output.onOptionSelected("3");
    }
}
