/*
 * Stores the glitch screen's result bitmap in ImageStore, shows the interstitial and starts an
 * AdWaitTask that opens the editor once the ad is no longer showing.
 */
package app.ui.ads;

import android.graphics.Bitmap;

import app.ui.data.ImageStore;
import com.fotorus.photo.editor.makeup.Activity.ActivityGlitch;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import java.util.Timer;

public class GlitchLaunchTask implements Runnable {
    public final ActivityGlitch activity;
    public final Bitmap bitmap;

    public GlitchLaunchTask(ActivityGlitch activityGlitch, Bitmap bitmap) {
        this.activity = activityGlitch;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ImageStore.getInstance().bitmap = this.bitmap;
        // The editor shows a picked Uri before the bitmap, so the picked one is dropped
        ImageStore.getInstance().imageUri = null;
        FB_Google_Intertitial.showInterstitial(this.activity);
        Timer timer = new Timer();
        // Runs at once and then every 3 ms; the task is given the timer so it can cancel it itself
        // when it moves on.
        timer.scheduleAtFixedRate(new AdWaitTask(this.activity, timer), 0L, 3);
    }
}
