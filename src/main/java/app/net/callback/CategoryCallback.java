/*
 * Retrofit callback that keeps only the Nature, Wall, Boat, Forest and Road entries of a category
 * response. The body is turned back into JSON with Gson, its "data" array is walked, and each kept
 * entry becomes a StickerGroup appended to ImageStore.categoryGroups. The result goes into the
 * first slot of the shared error array, then the pending ImageStore listener, if any, is told once
 * and cleared.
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

public final class CategoryCallback implements Callback {
    /**
     * The stored reference is the caller's array, so writes to slot 0 are visible to the caller.
     */
    public final boolean[] hasError;

    public CategoryCallback(final boolean[] hasError) {
        this.hasError = hasError;
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        final ImageStore.LoadListener listener = ImageStore.listener;
        if (listener != null) {
            // On failure the flag is left as it is; the listener gets whatever value slot 0
            // already holds.
            listener.onLoaded(this.hasError[0]);
            // Cleared after the call so a listener set once hears at most one result.
            ImageStore.listener = null;
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        if (response.isSuccessful()) {
            try {
                try {
                    // Round-trips the body through Gson to reach a JSONObject; a body without
                    // "data" throws JSONException.
                    final JSONArray jSONArray = (new JSONObject((new Gson()).toJson(response.body()))).getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        final JSONObject jSONObject = jSONArray.getJSONObject(i);

                        final StickerGroup stickerGroup = new StickerGroup();
                        // Entries in other categories are skipped; an entry with no "category" key
                        // throws and ends the loop.
                        if (jSONObject.getString("category").equals("Nature") ||
                                jSONObject.getString("category").equals("Wall") ||
                                jSONObject.getString("category").equals("Boat") ||
                                jSONObject.getString("category").equals("Forest") ||
                                jSONObject.getString("category").equals("Road")) {

                            stickerGroup.category = jSONObject.getString("category");
                            stickerGroup.isNew = jSONObject.getString("is_new");
                            // The value is discarded, but a missing "priority" key still throws
                            // and ends the loop.
                            jSONObject.getString("priority");
                            stickerGroup.images = jSONObject.getString("images");

                            ImageStore.categoryGroups.add(stickerGroup);
                        }
                    }
                } catch (JSONException e) {
                    // After a JSONException, groups added so far stay in the list and the flag
                    // below is still set to false.
                    e.printStackTrace();
                }
                this.hasError[0] = false;
            } catch (Exception e2) {
                // Any other exception marks the load as failed.
                this.hasError[0] = true;
            }
        } else {
            this.hasError[0] = true;
        }
        final ImageStore.LoadListener listener = ImageStore.listener;
        if (listener != null) {
            listener.onLoaded(this.hasError[0]);
            ImageStore.listener = null;
        }
    }

}
