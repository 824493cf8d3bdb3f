package com.fotorus.photo.editor.makeup.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fotorus.photo.editor.makeup.R;

import app.ui.ads.InternetCheckClickListener;

/**
 * The launcher screen. Online it goes on to the main screen; offline it holds the person at a
 * dialog whose retry button closes it once a connection is there.
 */
public class Bits_HomeActivity extends AppCompatActivity {
    /**
     * Set only when the screen starts offline; when it starts online the field is left as it was.
     */
    public static Dialog internetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (isNetworkConnected(this)) {
            openMainScreen();
            // Without this return the offline dialog would still be built over a screen that has
            // already finished.
            return;
        }
        internetDialog = new Dialog(this);
        internetDialog.setContentView(R.layout.dialog_internet);
        // Back and outside taps cannot close it, so the retry button is the only way past this
        // screen.
        internetDialog.setCancelable(false);
        internetDialog.findViewById(R.id.btnRetry).setOnClickListener(new InternetCheckClickListener(this, this));
        // The retry button only dismisses the dialog once online, so a dismiss means go on.
        internetDialog.setOnDismissListener(dialog -> openMainScreen());
        internetDialog.show();
    }

    public void openMainScreen() {
        startActivity(new Intent(this, Bird_MainActivity.class));
        finish();
    }

    /**
     * Counts as online only when there is an active network and it reports connected. With no
     * active network at all, the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
