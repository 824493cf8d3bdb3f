package com.fotorus.photo.editor.makeup.Utils;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fotorus.photo.editor.makeup.R;

/**
 * The interstitial shown between screens. The waiting tasks poll the two flags: an ad shown sets
 * adShowing, its close sets adDismissed; with no ad neither is set and they go on at once.
 */
public class FB_Google_Intertitial {
    public static boolean adShowing;
    public static boolean adDismissed;
    public static InterstitialAd interstitialAd;

    /**
     * Each call builds a new ad, stores it in the static field and loads it. The ad shows as soon
     * as it has loaded, so when it appears depends on the network.
     */
    public static void showInterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            // A failed load sets neither flag, so the waiting tasks go on just as they do with no
            // ad.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adShowing = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adDismissed = true;
            }
        });
        interstitialAd.loadAd();
    }
}
