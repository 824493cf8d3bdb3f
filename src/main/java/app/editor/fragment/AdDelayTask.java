/*
 * Timer task that holds back opening Bird_ActivityEditor from the host fragment until no
 * interstitial ad is in the way. Each run reads the static flags on FB_Google_Intertitial: if an
 * ad is showing and not yet dismissed it only logs; otherwise it resets both flags, cancels the
 * timer and starts the editor.
 */
package app.editor.fragment;

import android.content.Intent;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

import app.util.DebugLog;

public class AdDelayTask extends TimerTask {
    public final MainFragment host;
    public final Timer timer;

    public AdDelayTask(MainFragment mainFragment, Timer timer) {
        this.host = mainFragment;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.adShowing) {
            if (FB_Google_Intertitial.adDismissed) {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjj");
                FB_Google_Intertitial.adDismissed = false;
                FB_Google_Intertitial.adShowing=false;
                // Cancelling first stops any later scheduled run from starting the editor again.
                timer.cancel();
                host.startActivity(new Intent(host.getActivity(), Bird_ActivityEditor.class));
            } else {
                DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjjjjj");
            }
        } else {
            FB_Google_Intertitial.adDismissed = false;
            FB_Google_Intertitial.adShowing=false;
            timer.cancel();
            host.startActivity(new Intent(host.getActivity(), Bird_ActivityEditor.class));
        }

    }
}
