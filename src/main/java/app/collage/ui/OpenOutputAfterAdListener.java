/*
 * Opens the output screen for a tapped saved file once an interstitial ad has had its turn. The
 * tap stores the file in EffectDrawables.currentFile, asks for the ad, then polls the static
 * adShowing and adDismissed flags on a timer thread until ActivityOutput can be launched.
 */
package app.collage.ui;

import android.content.Intent;
import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;
import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import app.util.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class OpenOutputAfterAdListener implements View.OnClickListener {
    public final MyFileActivity.FileAdapter adapter;
    public final int position;

    public OpenOutputAfterAdListener(MyFileActivity.FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // In selection mode a tap opens nothing.
        if (!adapter.activity.selectionMode) {
            EffectDrawables.getInstance().currentFile = adapter.activity.fileItems.get(position).file;
            FB_Google_Intertitial.showInterstitial(adapter.activity);
            // The timer fires at once and then every 3 ms; while the ad is showing and not yet
            // dismissed, each run only logs and waits.
            Timer timer = new Timer();
            // Poll the ad state and open the output screen once the ad is gone or was never shown
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (FB_Google_Intertitial.adShowing) {
                        if (FB_Google_Intertitial.adDismissed) {
                            DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjj");
                            FB_Google_Intertitial.adDismissed = false;
                            FB_Google_Intertitial.adShowing = false;
                            // Cancelling before the launch makes this the last run, so the screen
                            // opens once per tap.
                            timer.cancel();
                            adapter.activity.startActivity(new Intent(adapter.activity, ActivityOutput.class));
                            return;
                        }
                        DebugLog.log(DebugLog.newBuilder(""), FB_Google_Intertitial.adDismissed, "jjjjjjjjjjjjjjj");
                        return;
                    }
                    // Both flags are reset on this path too, so the next tap starts from a cleared
                    // state.
                    FB_Google_Intertitial.adDismissed = false;
                    FB_Google_Intertitial.adShowing = false;
                    timer.cancel();
                    adapter.activity.startActivity(new Intent(adapter.activity, ActivityOutput.class));
                }
            }, 0L, 3L);
        }
    }
}
