/*
 * Timer task that waits out an interstitial ad before opening the eraser screen. On each tick it
 * checks FB_Google_Intertitial's static adShowing and adDismissed flags. An ad still showing and
 * not dismissed means log and wait. In every other case the task resets both flags, cancels the
 * timer and starts Bird_ActivityEraser through the holder's activity.
 */
package app.ui.ads;

import android.content.Intent;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;
import com.fotorus.photo.editor.makeup.Activity.Bird_MainActivity;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import app.util.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class EraserLaunchTask extends TimerTask {
    public final Timer timer;
    public final Bird_MainActivity.EraserLauncher holder;

    public EraserLaunchTask(Bird_MainActivity.EraserLauncher holder, Timer timer) {
        this.holder = holder;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Example: adShowing true and adDismissed false waits; both true launches; adShowing false
        // launches at once.
        if (FB_Google_Intertitial.adShowing) {
            if (FB_Google_Intertitial.adDismissed) {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjj");

                FB_Google_Intertitial.adDismissed = false;
                FB_Google_Intertitial.adShowing = false;

                // Cancelling before the launch means no later tick can start a second eraser
                // screen; run itself executes on the Timer's thread.
                timer.cancel();

                Intent intent = new Intent(holder.activity, Bird_ActivityEraser.class);
                holder.activity.startActivity(intent);
            } else {
                // The flags stay as they are, so the next tick repeats this check.
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjjjjj");
            }
        } else {
            // Reset the interstitial flags.
            FB_Google_Intertitial.adDismissed = false;
            FB_Google_Intertitial.adShowing = false;

            // Close the timer.
            timer.cancel();

            // Launch the next activity.
            Intent intent = new Intent(holder.activity, Bird_ActivityEraser.class);
            holder.activity.startActivity(intent);
        }
    }
}
