/*
 * Clears the shared sticker list, sets StickerTabsCallback as the shared load listener, and
 * enqueues the sticker request, whose callback fills ImageStore.stickerGroups. It also loads a
 * banner ad. A chosen sticker's url is returned in the "url" extra with RESULT_OK, and the screen
 * closes.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fotorus.photo.editor.makeup.R;
import com.google.android.material.tabs.TabLayout;

import app.net.CatalogueService;
import app.net.callback.StickerCallback;
import app.ui.adapter.EmojiAdapter;
import app.ui.ads.StickerAdListener;
import app.ui.ads.StickerTabsCallback;
import app.ui.data.ImageStore;

/**
 * The catalogue's stickers, one tab per category. A tapped sticker goes to the editor.
 */
public class ActivityStickerCategory extends AppCompatActivity {
    public NativeBannerAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public EmojiAdapter emojiAdapter;
    public ViewPager viewPager;
    public TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_category);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabs = findViewById(R.id.tabs);

        // The callback appends, so the list starts empty each time
        ImageStore.stickerGroups.clear();
        // The listener is set before the request is enqueued, because the background screen also
        // writes this static field.
        ImageStore.listener = new StickerTabsCallback(this);
        // As on the background screen, the array starts true, so a failure before any answer
        // reports an error.
        CatalogueService.create(this).getStickers().enqueue(new StickerCallback(new boolean[]{true}));

        this.nativeAd = new NativeBannerAd(this, getString(R.string.fb_native_id));
        this.nativeAd.setAdListener(new StickerAdListener(this));
        this.nativeAd.loadAd();
    }

    // Back to the editor that asked for a sticker
    public void onStickerSelected(String url) {
        setResult(RESULT_OK, new Intent().putExtra("url", url));
        // finish returns the result to whichever activity started this screen for a result.
        finish();
    }
}
