/*
 * Timer task that holds back the artifact screen until an interstitial ad is out of the way. Each
 * tick reads the static adShowing and adDismissed flags on FB_Google_Intertitial. If an ad is
 * still showing and not yet dismissed, the tick only logs and waits for the next one. Otherwise
 * the task clears both flags, cancels its timer and starts Bird_ActivityArtifact from the holder's
 * activity.
 */
package app.ui.ads;

import android.content.Intent;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityArtifact;
import com.fotorus.photo.editor.makeup.Activity.Bird_MainActivity;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import app.util.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class ArtifactLaunchTask extends TimerTask {
    public final Timer timer;
    /**
     * Supplies the activity used both as the Intent's Context and to call startActivity.
     */
    public final Bird_MainActivity.ArtifactLauncher holder;

    public ArtifactLaunchTask(Bird_MainActivity.ArtifactLauncher holder, Timer timer) {
        this.holder = holder;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Three outcomes: showing and dismissed launches now; showing and not dismissed waits; not
        // showing launches at once whatever adDismissed says.
        if (FB_Google_Intertitial.adShowing) {
            if (FB_Google_Intertitial.adDismissed) {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjj");

                // Both flags are cleared so the next task that reads them starts from a clean
                // state.
                FB_Google_Intertitial.adDismissed = false;
                FB_Google_Intertitial.adShowing = false;

                // Cancelling first stops further ticks, so the screen is started only once; a
                // cancel from inside run lets this run finish.
                timer.cancel();

                Intent intent = new Intent(holder.activity, Bird_ActivityArtifact.class);
                holder.activity.startActivity(intent);
            } else {
                // Nothing changes here, so the timer fires again and rechecks the flags.
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjjjjj");
            }
        } else {
            // Reset the interstitial flags.
            FB_Google_Intertitial.adDismissed = false;
            FB_Google_Intertitial.adShowing = false;

            // Close the timer.
            timer.cancel();

            // Launch the next activity.
            Intent intent = new Intent(holder.activity, Bird_ActivityArtifact.class);
            holder.activity.startActivity(intent);
        }
    }
}
