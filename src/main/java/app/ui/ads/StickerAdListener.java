/*
 * Draws a native banner ad into the sticker category screen once the ad that screen holds has
 * loaded. The listener rejects callbacks for any ad other than category.nativeAd and releases the
 * previous registration. It inflates a fresh banner into the cleared container and places the
 * AdChoices icon. It sets the advertiser name, social context and call to action, then registers
 * the banner for clicks. The screen's nativeAdLayout and adContainer fields are reassigned on
 * every load.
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
import com.fotorus.photo.editor.makeup.Activity.ActivityStickerCategory;
import com.fotorus.photo.editor.makeup.R;

import app.util.DebugLog;

import java.util.ArrayList;

public class StickerAdListener implements NativeAdListener {
    /**
     * The sticker screen supplies the ad, the view lookups and the Context for inflation.
     */
    public final ActivityStickerCategory category;

    public StickerAdListener(ActivityStickerCategory category) {
        this.category = category;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * On an error nothing is changed, so any earlier banner remains.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference equality means a late callback from an ad the screen has since replaced draws
        // nothing.
        if (category.nativeAd == null || category.nativeAd != ad) {
            // Ignore ads other than the current one
            return;
        }

        // Unregister last ad
        category.nativeAd.unregisterView();

        // The container is fetched fresh and must be a NativeAdLayout; it is emptied right after
        // so a reload does not stack banners.
        category.nativeAdLayout = (NativeAdLayout) (category.findViewById(R.id.native_ad_containerbanner));
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        category.nativeAdLayout.removeAllViews();

        // Inflate Native Banner Ad into Container
        LayoutInflater inflater = LayoutInflater.from(category);
        // With attachToRoot false, the LinearLayout itself comes back with the container's layout
        // params and is added explicitly.
        category.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, category.nativeAdLayout, false);
        category.nativeAdLayout.addView(category.adContainer);

        // Add the Ad Choices icon
        LinearLayout adChoicesContainer = category.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(category, category.nativeAd, category.nativeAdLayout);
        // Clearing before adding at index 0 keeps one AdOptionsView in the holder across reloads.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = category.adContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = category.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = category.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = category.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = category.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(category.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(category.nativeAd.getAdSocialContext());

        // INVISIBLE rather than GONE reserves the button's space, so the banner keeps its shape.
        nativeAdCallToAction.setVisibility(category.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(category.nativeAd.getAdCallToAction());

        // Create a list of clickable views
        ArrayList<View> clickableViews = DebugLog.buildClickableViews(category.nativeAd , sponsoredLabel, nativeAdTitle, nativeAdCallToAction);

        // Register the clickable views to listen for clicks.
        category.nativeAd.registerViewForInteraction(category.adContainer, nativeAdIcon, clickableViews);
    }


    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
