// Stand-in for Facebook's Audience Network SDK (no ad service here). A load reports the ad loaded at
// once, with fixed stand-in texts; a registered view only keeps its click views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;
    public View registeredView;
    public List<View> clickableViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (this.listener != null) {
            this.listener.onAdLoaded(this);
        }
    }

    public void unregisterView() {
        this.registeredView = null;
        this.clickableViews = new ArrayList<>();
    }

    public String getAdvertiserName() {
        return "Stand-in ad";
    }

    public String getAdSocialContext() {
        return "No ad service";
    }

    public String getAdBodyText() {
        return "Ads are not served in this build.";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }

    /**
     * This stub drops the media view and runs the icon-only overload, while the Audience Network
     * SDK renders the ad's media into that view.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registerViewForInteraction(view, iconView, clickableViews);
    }
}
