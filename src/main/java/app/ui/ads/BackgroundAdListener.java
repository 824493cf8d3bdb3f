/*
 * Fills the native banner slot on the background list screen when a Facebook native banner ad
 * finishes loading. onAdLoaded works on the activity's nativeBannerAd, nativeAdLayout and adView
 * fields. It checks that the callback is for the activity's current ad, then inflates a new banner
 * layout into the container and attaches an AdChoices view. It then copies the advertiser name,
 * social context and call-to-action text into the banner and registers its views for clicks. The
 * other callbacks do nothing.
 */
package app.ui.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DebugLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.fotorus.photo.editor.makeup.Activity.ActivityListofBackground;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;

public class BackgroundAdListener implements NativeAdListener {
    public final ActivityListofBackground activity;

    public BackgroundAdListener(ActivityListofBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops callbacks for an ad the activity does not currently hold, for example an older
        // request that finishes after nativeBannerAd was set to null or to another ad.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }

        // Unregister last ad
        activity.nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        activity.nativeAdLayout.removeAllViews();
        // Inflating with attachToRoot false returns the banner root instead of the container,
        // which is why it can be cast to LinearLayout and must be added by hand on the next line.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // ad_choices_container is looked up through the activity window, so it is only found after
        // adView has been added above; clearing it first keeps a single AdChoices view in it.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.adView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.adView.findViewById(R.id.native_ad_title);

        TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);

        Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space, so the banner keeps the same layout when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // The DebugLog helper builds the clickable list from the sponsored label, title and
        // button; the icon goes to the call separately as the media view.
        ArrayList<View> clickableViews = DebugLog.buildClickableViews(activity.nativeBannerAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // Registration comes after unregisterView and after the texts are set, so only this
        // banner's views handle the current ad's clicks and impressions.
        activity.nativeBannerAd.registerViewForInteraction(activity.adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
