/*
 * Retrofit callback that loads every entry of an image response into ImageStore.imageGroups. The
 * body is turned back into JSON with Gson and its "data" array is walked, one StickerGroup per
 * entry. The result goes into slot 0 of the shared error array, then the pending ImageStore
 * listener, if any, is told once and cleared.
 */
package app.net.callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.StickerGroup;
import app.ui.data.ImageStore;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImageCallback implements Callback {

    /**
     * One-element array owned by the caller; slot 0 is written so the result is visible there.
     */
    public final boolean[] hasError;

    public ImageCallback(final boolean[] hasError) {
        this.hasError = hasError;
    }

    @Override
    public void onFailure(final Call call, final Throwable throwable) {
        final ImageStore.LoadListener listener = ImageStore.listener;
        if (listener != null) {
            // The flag is not changed on failure, so the listener receives the value slot 0
            // already holds.
            listener.onLoaded(this.hasError[0]);
            ImageStore.listener = null;
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        if (response.isSuccessful()) {
            try {
                try {
                    // A body without a "data" array throws JSONException before anything is added.
                    final JSONArray jSONArray = (new JSONObject((new Gson()).toJson(response.body()))).getJSONArray("data");
                    for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
                        final JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        final StickerGroup stickerGroup = new StickerGroup();
                        stickerGroup.category = jSONObject.getString("category");
                        stickerGroup.isNew = jSONObject.getString("is_new");
                        // The value is dropped, yet a missing "priority" key throws and stops the
                        // loop.
                        jSONObject.getString("priority");
                        stickerGroup.images = jSONObject.getString("images");
                        ImageStore.imageGroups.add(stickerGroup);
                    }
                } catch (JSONException jSONException) {
                    // Groups added before the failing entry remain, and the flag is still set to
                    // false below.
                    jSONException.printStackTrace();
                }
                this.hasError[0] = false;
            } catch (Exception e2) {
                // Any non-JSON exception marks the load as failed.
                this.hasError[0] = true;
            }
        } else {
            this.hasError[0] = true;
        }
        final ImageStore.LoadListener listener = ImageStore.listener;
        if (listener != null) {
            listener.onLoaded(this.hasError[0]);
            // Clearing the shared listener means a later callback finds null and notifies no one.
            ImageStore.listener = null;
        }
    }

}
