package app.ui.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.fotorus.photo.editor.makeup.Activity.Bits_HomeActivity;

/**
 * The retry button on the no-internet dialog. It only closes the dialog once a connection is
 * present.
 */
public class InternetCheckClickListener implements View.OnClickListener {
    public final Activity activity;

    public InternetCheckClickListener(Bits_HomeActivity homeActivity, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While still offline the dialog stays open and a short toast is shown on each tap.
        if (!Bits_HomeActivity.isNetworkConnected(activity)) {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            Bits_HomeActivity.internetDialog.dismiss();
        }
    }
}
