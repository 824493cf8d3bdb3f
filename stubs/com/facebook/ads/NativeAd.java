// Stand-in for Facebook's Audience Network SDK (no ad service here): the full native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
