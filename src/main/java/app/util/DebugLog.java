package app.util;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Small logging helpers shared by the waiting tasks and the ad listeners.
 */
public class DebugLog {

    public static StringBuilder newBuilder(String prefix) {
        // The start of a log line; log() appends the value and writes it out.
        return new StringBuilder().append(prefix);
    }

    // Appends the value and logs the whole line under the tag
    public static void log(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    // The views of an ad that take clicks; the ad itself only names whose views they are
    public static ArrayList<View> buildClickableViews(Object ad, View... views) {
        // A new list that can be resized, so callers may add views to it. The ad argument is not
        // read.
        return new ArrayList<>(Arrays.asList(views));
    }
}
