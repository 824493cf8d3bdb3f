package app.editor.fragment;

import androidx.fragment.app.Fragment;

import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import java.util.Timer;

/**
 * The main screen's way into the editor: it shows the interstitial, then AdDelayTask opens the
 * editor once the ad is gone.
 */
public class MainFragment extends Fragment {

    public void openEditor() {
        FB_Google_Intertitial.showInterstitial(getActivity());
        Timer timer = new Timer();
        // AdDelayTask runs first after 500 ms and then every 500 ms. It is given the timer as
        // well.
        timer.schedule(new AdDelayTask(this, timer), 500, 500);
    }
}
