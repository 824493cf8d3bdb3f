/*
 * Writes the eraser's bitmap through ActivityOutput.savePicture, then opens ActivityOutput.
 */
package app.ui.ads;

import android.content.Intent;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;

import java.io.IOException;

/**
 * Saves the erased picture as a PNG and shows it on the output screen.
 */
public class SaveClickListener implements View.OnClickListener {
    /**
     * Used both as the context for saving and as the screen that starts the output screen.
     */
    public final Bird_ActivityEraser eraser;

    public SaveClickListener(EraserToolbarBinder binder, Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onClick(View view) {
        try {
            ActivityOutput.savePicture(this.eraser, this.eraser.bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the stack trace is printed and the output screen is not opened.
            return;
        }
        this.eraser.startActivity(new Intent(this.eraser, ActivityOutput.class));
    }
}
