/*
 * Draws a full native ad into the main screen when the ad the activity requested finishes loading.
 * onAdLoaded ignores callbacks for ads other than the activity's current nativeAd and unregisters
 * the previous views. It rebuilds the container from the vigonativeads layout, adds the AdChoices
 * icon and fills in the title, body, social context, call to action and sponsored label. It then
 * registers the ad with a media view and an icon. Unlike the banner listeners, it builds the
 * clickable list itself, and only the title and call to action go in it.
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
import com.fotorus.photo.editor.makeup.Activity.Bird_MainActivity;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;

public class MainAdListener implements NativeAdListener {
    /**
     * Main activity whose nativeAd is read and whose nativeAdLayout and adContainer are replaced
     * on each load.
     */
    public final Bird_MainActivity activity;

    public MainAdListener(Bird_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * A load error leaves the existing layout alone, so an earlier ad stays visible.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Compared by reference: once the activity has replaced nativeAd, a callback for the older
        // ad stops here and cannot overwrite the newer one.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Ignore ads other than the current one
            return;
        }

        // Unregister last ad
        activity.nativeAd.unregisterView();
        // This uses native_ad_container, not the banner container the other ad screens use; it is
        // emptied before the new ad is added.
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        activity.nativeAdLayout.removeAllViews();

        // Inflate Native Ad into Container
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToRoot false, inflate returns the LinearLayout itself with the container's
        // layout params, and addView attaches it.
        activity.adContainer = (LinearLayout) inflater.inflate(R.layout.vigonativeads, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);

        // Add the Ad Choices icon
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // The holder is cleared first, so repeated loads leave one AdOptionsView at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the layout does not shift when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        // The sponsored label shows the ad's own translated text rather than a fixed string.
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(activity.adContainer, nativeAdMedia,nativeAdIcon, clickableViews);
    }


    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
