/*
 * Builds the output screen's native banner when its ad finishes loading. The load is accepted only
 * if it is the activity's current nativeBannerAd. The banner layout is inflated into the
 * container, and the AdChoices view is added. Advertiser name, social context and call to action
 * are copied into the banner, and its title, label and button are registered for clicks.
 * nativeAdLayout and nativeAdView on the activity are overwritten on each accepted load. The
 * remaining callbacks do nothing.
 */
package app.ui.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.fotorus.photo.editor.makeup.Activity.ActivityOutput;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;
import java.util.Arrays;

public class OutputNativeAdListener implements NativeAdListener {
    public final ActivityOutput activity;

    public OutputNativeAdListener(ActivityOutput activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for a replaced or different ad returns early, so a late load cannot overwrite
        // the current banner.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }

        // Drops the bindings from any earlier load before the views are rebuilt.
        activity.nativeBannerAd.unregisterView();

        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        activity.nativeAdLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot false means the inflated banner is attached only by the addView call that
        // follows, never twice.
        LinearLayout adView = activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);

        // Found through the activity rather than adView, and the options view is always inserted
        // at index 0.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());

        nativeAdBody.setText(activity.nativeBannerAd.getAdSocialContext());
        // An ad without a call to action hides the button but keeps its space, so the layout does
        // not shift.
        nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        ArrayList<View> clickableViews = new ArrayList<>(Arrays.asList(sponsoredLabel, nativeAdTitle, nativeAdCallToAction));
        // The icon goes in as the media view, and the three listed views become the click targets.
        activity.nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
