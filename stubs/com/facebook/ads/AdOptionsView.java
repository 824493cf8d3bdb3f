// Stand-in for Facebook's Audience Network SDK (no ad service here): the AdChoices icon, an empty image.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

public class AdOptionsView extends ImageView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
