/*
 * Draws a native banner ad into the editor screen when the ad the editor requested has loaded.
 * onAdLoaded drops callbacks for any ad but the editor's current nativeAd, then unregisters the
 * old views. It replaces the contents of the banner container with a freshly inflated banner and
 * adds the AdChoices icon. It then fills the advertiser name, social context and call to action
 * and registers the views for clicks. The editor's nativeAdLayout and adContainer fields are
 * overwritten on every load.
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
import com.facebook.ads.NativeAdListener;
import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.R;

import app.util.DebugLog;

import java.util.ArrayList;

public class EditorAdListener implements NativeAdListener {
    public final Bird_ActivityEditor editor;

    public EditorAdListener(Bird_ActivityEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * An error leaves the layout untouched, so any earlier banner stays visible.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reference check: a callback from an ad the editor has already replaced returns early, so
        // it cannot draw over the newer one.
        if (editor.nativeAd == null || editor.nativeAd != ad) {
            // Ignore ads other than the current one
            return;
        }

        // Unregister last ad
        editor.nativeAd.unregisterView();

        // Fetched on each load; removeAllViews below then discards the previous banner before the
        // new one is added.
        editor.nativeAdLayout = editor.findViewById(R.id.native_ad_containerbanner);
        // A reload replaces the banner and its AdChoices holder instead of stacking them
        editor.nativeAdLayout.removeAllViews();

        // Inflate Native Banner Ad into Container
        LayoutInflater inflater = LayoutInflater.from(editor);
        // With attachToRoot false, the inflated LinearLayout is returned with the container's
        // layout params, and the next line adds it.
        editor.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, editor.nativeAdLayout, false);
        editor.nativeAdLayout.addView(editor.adContainer);

        // Add the Ad Choices icon
        LinearLayout adChoicesContainer = editor.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(editor, editor.nativeAd, editor.nativeAdLayout);
        // Emptying the holder first keeps a single AdOptionsView at index 0 however many times ads
        // load.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = editor.adContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = editor.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = editor.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = editor.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = editor.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(editor.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(editor.nativeAd.getAdSocialContext());

        // INVISIBLE keeps the button's space reserved, so the banner does not reflow for ads
        // without a call to action.
        nativeAdCallToAction.setVisibility(editor.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(editor.nativeAd.getAdCallToAction());

        // Create a list of clickable views
        ArrayList<View> clickableViews = DebugLog.buildClickableViews(editor.nativeAd , sponsoredLabel, nativeAdTitle, nativeAdCallToAction);

        // Register the clickable views to listen for clicks.
        editor.nativeAd.registerViewForInteraction(editor.adContainer, nativeAdIcon, clickableViews);
    }


    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
