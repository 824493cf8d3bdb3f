/*
 * Retrofit callback that loads every entry of a sticker response into ImageStore.stickerGroups.
 * Gson turns the body back into JSON, its "data" array is walked, and each entry's "stickers"
 * value is stored as the group's images. The result goes into slot 0 of the shared error array,
 * then the pending ImageStore listener, if any, is told once and cleared.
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

public final class StickerCallback implements Callback {
    public final boolean[] hasError;

    public StickerCallback(final boolean[] hasError) {
        this.hasError = hasError;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        final ImageStore.LoadListener listener = ImageStore.listener;
        if (listener != null) {
            // On failure slot 0 keeps its prior value, which is what the listener receives.
            listener.onLoaded(this.hasError[0]);
            ImageStore.listener = null;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                try {
                    // A missing "data" array throws JSONException before any group is added.
                    final JSONArray jSONArray = (new JSONObject((new Gson()).toJson(response.body()))).getJSONArray("data");

                    for (int i = 0; i < jSONArray.length(); ++i) {
                        final JSONObject jSONObject = jSONArray.getJSONObject(i);
                        final StickerGroup stickerGroup = new StickerGroup();
                        stickerGroup.category = jSONObject.getString("category");
                        stickerGroup.isNew = jSONObject.getString("is_new");
                        // The value is discarded, but a missing "priority" key throws and stops
                        // the loop.
                        jSONObject.getString("priority");
                        // Sticker entries carry their list under "stickers", stored in the same
                        // images field the other loaders use.
                        stickerGroup.images = jSONObject.getString("stickers");
                        ImageStore.stickerGroups.add(stickerGroup);
                    }
                } catch (JSONException e) {
                    // Groups added before the failing entry remain, and the flag below is still
                    // set to false.
                    e.printStackTrace();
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
            // Cleared after notifying so a listener set once hears at most one result.
            ImageStore.listener = null;
        }
    }

}
