/*
 * After the media scanner reports a file, opens the uCrop screen with the scanned file's Uri as
 * input and destination.jpg in the app cache directory as output.
 */
package app.ui.ads;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import com.fotorus.photo.editor.makeup.Activity.ActivityListofBackground;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ActivityListofBackground.DownloadImageTask holder;

    public MediaScanCompleteListener(ActivityListofBackground.DownloadImageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        // The output path is always the same, so each crop overwrites the previous
        // destination.jpg.
        Uri fromFile=Uri.fromFile(new File(holder.activity.getCacheDir(), "destination.jpg"));

        Intent intent2 = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);

        intent2.setClass(holder.activity, UCropActivity.class);
        intent2.putExtras(bundle);
        // 69 is the request code that the activity's onActivityResult receives along with the crop
        // result.
        holder.activity.startActivityForResult(intent2, 69);
    }
}
