/*
 * Runs the start screen. Three buttons open screens directly. Each tool button calls pickImage,
 * which remembers the pressed view's id and opens the gallery. When a picture comes back and
 * ImageStore accepts it, openTool matches the remembered id to a tool and starts it: the editor
 * through a tagged MainFragment, the eraser and artifact tools through Runnable launchers that
 * start a Timer task, and the rest straight away.
 */
package com.fotorus.photo.editor.makeup.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.fotorus.photo.editor.makeup.Bird_InstaCollage.ActivityCollage;
import com.fotorus.photo.editor.makeup.R;
import com.fotorus.photo.editor.makeup.Touchblur.SLBlurActivity;
import com.fotorus.photo.editor.makeup.Utils.FB_Google_Intertitial;

import java.util.Timer;

import app.editor.fragment.MainFragment;
import app.ui.ads.ArtifactLaunchTask;
import app.ui.ads.EraserLaunchTask;
import app.ui.ads.MainAdListener;
import app.ui.data.ImageStore;

/**
 * The main screen: one entry per screen of the app. The tools first have the person pick a
 * picture from the gallery, which is put in ImageStore before the tool opens.
 */
public class Bird_MainActivity extends AppCompatActivity {
    /**
     * Request code 100 is the only one onActivityResult accepts.
     */
    public static final int REQUEST_PICK = 100;

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    // The entry whose picture is being picked
    public int selectedTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnMyFiles).setOnClickListener(v -> startActivity(new Intent(this, MyFileActivity.class)));
        findViewById(R.id.btnBackgrounds).setOnClickListener(v -> startActivity(new Intent(this, ActivityListofBackground.class)));
        findViewById(R.id.btnCollage).setOnClickListener(v -> startActivity(new Intent(this, ActivityCollage.class)));

        this.nativeAd = new NativeAd(this, getString(R.string.fb_native_id));
        this.nativeAd.setAdListener(new MainAdListener(this));
        this.nativeAd.loadAd();
    }

    public void pickImage(View view) {
        // The view's id tells onActivityResult which tool to open. An id that matches no tool
        // button makes openTool do nothing.
        this.selectedTool = view.getId();
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no Uri, leaves the person on this screen.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // When setPicture returns false, no tool opens.
        if (ImageStore.getInstance().setPicture(this, data.getData())) {
            openTool(this.selectedTool);
        }
    }

    // Opens the tool of the given entry on the picture in ImageStore
    public void openTool(int tool) {
        // The checks are separate ifs, but resource ids are distinct, so at most one branch runs.
        if (tool == R.id.btnEditor) {
            // Through MainFragment: the interstitial first, then AdDelayTask opens the editor
            MainFragment fragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("editor");
            // The fragment is looked up by tag so repeated picks reuse it. commitNow attaches it
            // synchronously before openEditor is called on it.
            if (fragment == null) {
                fragment = new MainFragment();
                getSupportFragmentManager().beginTransaction().add(fragment, "editor").commitNow();
            }
            fragment.openEditor();
        }
        if (tool == R.id.btnGlitch) {
            startActivity(new Intent(this, ActivityGlitch.class));
        }
        if (tool == R.id.btnEraser) {
            new EraserLauncher(this).run();
        }
        if (tool == R.id.btnDrip) {
            startActivity(new Intent(this, Bird_DripPhotoEditorActivity.class));
        }
        if (tool == R.id.btnColorSplash) {
            startActivity(new Intent(this, Bird_ActivityColorSplash.class));
        }
        if (tool == R.id.btnArtifact) {
            new ArtifactLauncher(this).run();
        }
        if (tool == R.id.btnTouchBlur) {
            startActivity(new Intent(this, SLBlurActivity.class));
        }
    }

    // Shows the interstitial, then ArtifactLaunchTask opens the artifact screen once it is closed
    public static class ArtifactLauncher implements Runnable {
        public final Bird_MainActivity activity;

        public ArtifactLauncher(Bird_MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            FB_Google_Intertitial.showInterstitial(this.activity);
            Timer timer = new Timer();
            // The task starts at once and repeats every 3 ms. The local timer is passed only to
            // the task, so only the task can cancel it.
            timer.scheduleAtFixedRate(new ArtifactLaunchTask(this, timer), 0L, 3);
        }
    }

    // Shows the interstitial, then EraserLaunchTask opens the eraser once it is closed
    public static class EraserLauncher implements Runnable {
        public final Bird_MainActivity activity;

        public EraserLauncher(Bird_MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            FB_Google_Intertitial.showInterstitial(this.activity);
            Timer timer = new Timer();
            // The same pattern as ArtifactLauncher, but it polls every 100 ms.
            timer.scheduleAtFixedRate(new EraserLaunchTask(this, timer), 0L, 100L);
        }
    }
}
