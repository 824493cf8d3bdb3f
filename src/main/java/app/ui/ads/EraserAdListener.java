/*
 * Fills the native banner slot on the eraser screen when a Facebook native banner ad loads.
 * onAdLoaded uses the eraser's nativeBannerAd, nativeAdLayout and adView fields. It accepts only
 * the eraser's current ad, then rebuilds the banner in the container. It then adds an AdChoices
 * view, fills in the texts and registers the views for interaction. The other callbacks are empty.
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
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEraser;
import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;

public class EraserAdListener implements NativeAdListener {
    public final Bird_ActivityEraser eraser;

    public EraserAdListener(Bird_ActivityEraser eraser) {
        this.eraser = eraser;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for an ad other than eraser.nativeBannerAd, or any callback after it has been
        // set to null, is ignored.
        if (eraser.nativeBannerAd == null || eraser.nativeBannerAd != ad) {
            return;
        }

        // Unregister last ad
        eraser.nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        eraser.nativeAdLayout = (NativeAdLayout) eraser.findViewById(R.id.native_ad_containerbanner);
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        eraser.nativeAdLayout.removeAllViews();
        // attachToRoot is false, so inflate returns the banner's own root, which can be cast to
        // LinearLayout and is added to the container explicitly below.
        LayoutInflater inflater = LayoutInflater.from(eraser);
        // Inflate the Ad view.
        eraser.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, eraser.nativeAdLayout, false);
        eraser.nativeAdLayout.addView(eraser.adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = eraser.findViewById(R.id.ad_choices_container);
        // The AdChoices holder is looked up from the eraser's window, so it only resolves once
        // adView is in the container; it is emptied first so repeated loads leave one AdChoices
        // view.
        AdOptionsView adOptionsView = new AdOptionsView(eraser, eraser.nativeBannerAd, eraser.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = eraser.adView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = eraser.adView.findViewById(R.id.native_ad_title);

        TextView sponsoredLabel = eraser.adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = eraser.adView.findViewById(R.id.native_ad_social_context);

        Button nativeAdCallToAction = eraser.adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(eraser.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(eraser.nativeBannerAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action, so the banner's
        // layout does not shift.
        nativeAdCallToAction.setVisibility(eraser.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(eraser.nativeBannerAd.getAdCallToAction());
        ArrayList<View> clickableViews = DebugLog.buildClickableViews(eraser.nativeBannerAd, sponsoredLabel, nativeAdTitle, nativeAdCallToAction);
        // Called after unregisterView and the text setup, so clicks and impressions are tracked on
        // this banner only, with the icon as the media view.
        eraser.nativeBannerAd.registerViewForInteraction(eraser.adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
