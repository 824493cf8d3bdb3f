/*
 * Fills the drip editor's native banner slot once its ad loads. The loaded ad is first checked
 * against the activity's nativeBannerAd. The banner layout is then inflated into the container,
 * with the AdChoices view alongside. The ad's advertiser name, social context and call to action
 * are copied into it, and its views are registered for clicks. All state lives on the activity:
 * nativeBannerAd must be set before loading, and nativeAdLayout and nativeAdView are replaced on
 * each load. The error, click, impression and media callbacks return without acting.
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
import com.fotorus.photo.editor.makeup.Activity.Bird_DripPhotoEditorActivity;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DripNativeAdListener implements NativeAdListener {
    public final Bird_DripPhotoEditorActivity activity;

    public DripNativeAdListener(Bird_DripPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one currently held, for example an earlier
        // load that finishes after nativeBannerAd was replaced.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }

        // Releases views registered by a previous load, so the ad is not bound to both the old and
        // new layouts.
        activity.nativeBannerAd.unregisterView();

        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        activity.nativeAdLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with attachToRoot false takes layout params from the container without
        // attaching, so the explicit addView below adds the banner exactly once.
        LinearLayout adView = activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);

        // The AdChoices holder is looked up on the whole activity, not inside adView, and the
        // options view is put at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner does not reflow when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        ArrayList<View> clickableViews = new ArrayList<>(Arrays.asList(sponsoredLabel, nativeAdTitle, nativeAdCallToAction));
        // The icon MediaView is passed on its own; only the sponsored label, title and button are
        // registered as clickable.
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
