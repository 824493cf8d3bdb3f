// Stand-in for Facebook's Audience Network SDK (no ad service here). A load reports the ad loaded at
// once; show() reports it shown and then closed, as if the person closed it straight away.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        this.loaded = true;
        this.listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public boolean show() {
        if (!this.loaded) {
            return false;
        }
        this.loaded = false;
        this.listener.onInterstitialDisplayed(this);
        this.listener.onInterstitialDismissed(this);
        return true;
    }
}
