/*
 * Robolectric tests for the splash/home screen's connectivity gate and the main screen's native
 * ad. setOnline() swaps the active network in the shadow ConnectivityManager, so the home activity
 * sees either a connected Wi-Fi network or none. internetDialog is a static field, so the tests
 * read it from the class rather than from the instance.
 */
package com.fotorus.photo.editor.makeup.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fotorus.photo.editor.makeup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeAndMainTest {

    /**
     * A null active network means offline; a connected Wi-Fi NetworkInfo means online.
     */
    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void offlineHomeHoldsAtTheDialogUntilRetryFindsAConnection() {
        setOnline(false);
        Bits_HomeActivity home = Robolectric.buildActivity(Bits_HomeActivity.class).setup().get();
        assertTrue(Bits_HomeActivity.internetDialog.isShowing());

        // Retrying while still offline must keep the dialog open and start nothing.
        Bits_HomeActivity.internetDialog.findViewById(R.id.btnRetry).performClick();
        assertTrue(Bits_HomeActivity.internetDialog.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        setOnline(true);
        Bits_HomeActivity.internetDialog.findViewById(R.id.btnRetry).performClick();
        // Idling runs what the retry posts to the main thread, so the dialog is dismissed and the
        // next activity is started before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(Bits_HomeActivity.internetDialog.isShowing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Bird_MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineHomeGoesOnToTheMainScreen() {
        setOnline(true);
        Bits_HomeActivity home = Robolectric.buildActivity(Bits_HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Bird_MainActivity.class.getName(), next.getComponent().getClassName());
        // Once online, home must both start the main screen and finish itself, so back does not
        // return to it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void mainScreenShowsTheNativeAdAsTheListenerSetIt() {
        Bird_MainActivity main = Robolectric.buildActivity(Bird_MainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title);
        Button action = main.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_call_to_action);
        // The ad's title and button text must come from the loaded ad's advertiser name and call
        // to action.
        assertEquals(main.nativeAd.getAdvertiserName(), title.getText().toString());
        assertEquals(main.nativeAd.getAdCallToAction(), action.getText().toString());
        // Two views are expected to be registered as clickable for the ad.
        assertEquals(2, main.nativeAd.clickableViews.size());
    }
}
