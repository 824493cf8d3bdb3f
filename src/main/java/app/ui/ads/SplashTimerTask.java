/*
 * Timer task that moves the colour splash screen on to the output activity, first waiting for any
 * interstitial to close. It reads and clears the static adShowing and adDismissed flags on
 * FB_Google_Intertitial. When it leaves, it cancels its own timer, starts ActivityOutput and
 * finishes the splash activity. If an ad is showing but not yet dismissed, the run only logs and
 * returns, leaving any later run of the timer to check again.
 */
package app.ui.ads;

import android.content.Intent;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityColorSplash;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import app.util.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {
    public final Bird_ActivityColorSplash splash;
    public final Timer timer;

    public SplashTimerTask(Bird_ActivityColorSplash splash, Timer timer) {
        this.splash = splash;
        this.timer = timer;
    }

    public void run() {
        // While an interstitial is pending, wait until it has finished before moving on
        if (FB_Google_Intertitial.adShowing) {
            if (FB_Google_Intertitial.adDismissed) {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjj");
                // Both flags are cleared before leaving, so the next screen starts with no
                // interstitial marked as pending.
                FB_Google_Intertitial.adDismissed = false;
                FB_Google_Intertitial.adShowing = false;
                // Cancelling stops later runs of this timer from starting the activity again.
                timer.cancel();
                splash.startActivity(new Intent(splash, ActivityOutput.class));
                splash.finish();
                return;
            }
            DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjjjjj");
            return;
        }
        // With no ad showing, the flags are still reset so a stale dismissal cannot affect a later
        // wait.
        FB_Google_Intertitial.adDismissed = false;
        FB_Google_Intertitial.adShowing = false;
        timer.cancel();
        splash.startActivity(new Intent(splash, ActivityOutput.class));
        splash.finish();
    }
}
