/*
 * Waits on a Timer thread for the interstitial ad to finish, then opens the editor and closes the
 * glitch screen. GlitchLaunchTask shows the ad and schedules this task at a fixed rate, passing in
 * the Timer it uses. Each run reads the static adShowing and adDismissed flags of
 * FB_Google_Intertitial.
 */
package app.ui.ads;

import android.content.Intent;

import app.util.DebugLog;
import com.fotorus.photo.editor.makeup.Activity.ActivityGlitch;
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class AdWaitTask extends TimerTask {
    public final ActivityGlitch activity;
    public final Timer timer;

    public AdWaitTask(ActivityGlitch activityGlitch, Timer timer) {
        this.activity = activityGlitch;
        this.timer = timer;
    }

    @Override
    public void run() {
        // If no ad is showing, the else branch goes straight to the editor; if one is showing,
        // runs keep returning until adDismissed becomes true.
        if (FB_Google_Intertitial.adShowing) {
            if (FB_Google_Intertitial.adDismissed) {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjj");
                // Both flags are set to false before leaving, so the next launch starts with
                // neither set.
                FB_Google_Intertitial.adDismissed = false;
                FB_Google_Intertitial.adShowing = false;
                // Without cancel, the fixed-rate timer would keep firing with both flags now
                // false, and each tick would take the else branch and start the editor again.
                timer.cancel();
                activity.startActivity(new Intent(activity, Bird_ActivityEditor.class));
                activity.finish();
            } else {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjjjjj");
            }
        } else {
            FB_Google_Intertitial.adDismissed = false;
            FB_Google_Intertitial.adShowing = false;
            timer.cancel();
            activity.startActivity(new Intent(activity, Bird_ActivityEditor.class));
            activity.finish();
        }
    }
}
