/*
 * Draws a native banner ad into the artifact screen once the ad that screen requested has loaded.
 * The listener shares state with the activity: it reads the activity's nativeAd and overwrites its
 * nativeAdLayout and adContainer fields. onAdLoaded checks that the loaded ad is still the one the
 * activity holds, then detaches the previous registration and rebuilds the banner. It fills in the
 * advertiser name, social context and call to action, then registers the views for clicks. The
 * activity must assign nativeAd before the load completes, or the callback draws nothing.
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
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityArtifact;
import com.fotorus.photo.editor.makeup.R;

import app.util.DebugLog;

import java.util.ArrayList;

public class ArtifactAdListener implements NativeAdListener {
    /**
     * The activity being decorated; it is the root for view lookups and the Context for inflation
     * and for the AdOptionsView.
     */
    public final Bird_ActivityArtifact artifact;

    public ArtifactAdListener(Bird_ActivityArtifact artifact) {
        this.artifact = artifact;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * Nothing happens on a load error, so whatever banner was drawn earlier stays on screen
     * unchanged.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The comparison is by reference: if the activity started a newer load and replaced
        // nativeAd, a late callback for the older ad returns here instead of overwriting the
        // banner.
        if (artifact.nativeAd == null || artifact.nativeAd != ad) {
            // Ignore ads other than the current one
            return;
        }

        // Unregister last ad
        artifact.nativeAd.unregisterView();

        // The container is looked up again on every load and cast to NativeAdLayout, so the id
        // must name a NativeAdLayout in the activity's layout.
        artifact.nativeAdLayout = (NativeAdLayout) (artifact.findViewById(R.id.native_ad_containerbanner));
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        artifact.nativeAdLayout.removeAllViews();

        // Inflate Native Banner Ad into Container
        LayoutInflater inflater = LayoutInflater.from(artifact);
        // With attachToRoot false, inflate returns the new LinearLayout itself with the
        // container's layout params, and the addView below attaches it.
        artifact.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, artifact.nativeAdLayout, false);
        artifact.nativeAdLayout.addView(artifact.adContainer);

        // Add the Ad Choices icon
        LinearLayout adChoicesContainer = artifact.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(artifact, artifact.nativeAd, artifact.nativeAdLayout);
        // Clearing before inserting at index 0 keeps exactly one AdOptionsView in the holder
        // across reloads.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = artifact.adContainer.findViewById(R.id.native_icon_view);
        // These lookups search only the freshly inflated banner, so they resolve against the new
        // views and not an older copy.
        TextView nativeAdTitle = artifact.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = artifact.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = artifact.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = artifact.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(artifact.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(artifact.nativeAd.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // for ads without a call to action.
        nativeAdCallToAction.setVisibility(artifact.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(artifact.nativeAd.getAdCallToAction());

        // Create a list of clickable views
        ArrayList<View> clickableViews = DebugLog.buildClickableViews(artifact.nativeAd , sponsoredLabel, nativeAdTitle, nativeAdCallToAction);

        // Register the clickable views to listen for clicks.
        artifact.nativeAd.registerViewForInteraction(artifact.adContainer, nativeAdIcon, clickableViews);
    }


    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
