package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fotorus.photo.editor.makeup.R;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The remote catalogue: backgrounds, the editor's emoji images and the stickers, each a list of
 * groups under "data". Enqueued with CategoryCallback, ImageCallback and StickerCallback.
 */
public interface CatalogueService {
    /**
     * These paths are relative and are appended to the base URL's path.
     */
    @GET("backgrounds")
    Call<JsonObject> getBackgrounds();

    @GET("images")
    Call<JsonObject> getImages();

    @GET("stickers")
    Call<JsonObject> getStickers();

    /**
     * The setting is read on every create, so a changed URL takes effect the next time a service
     * is made.
     */
    static CatalogueService create(Context context) {
        // The "catalogue_url" setting, by default the resource string
        String url = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("catalogue_url", context.getString(R.string.catalogue_url));
        // Retrofit rejects a base URL that does not end in "/", so the setting must end with one.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                // The callbacks fill views, so they run on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(CatalogueService.class);
    }
}
