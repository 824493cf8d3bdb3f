package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fotorus.photo.editor.makeup.R;

import app.editor.adapter.ThumbnailAdapter;
import app.model.StickerGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows one category's thumbnails in a three-column grid. The list is passed in through the
 * constructor, and "position" in the arguments picks the entry; the entry's "images" are kept in
 * the arguments too, so a fragment that the framework rebuilds after a restore still shows them.
 */
public class ThumbnailsFragment extends Fragment {
    public RecyclerView _rv_thumbnails;
    public ArrayList<StickerGroup> _sticker_item_objects = new ArrayList<>();

    public ThumbnailsFragment(ArrayList<StickerGroup> arrayList) {
        this._sticker_item_objects = arrayList;
    }

    // The framework rebuilds the fragment with this one after a rotation or restore
    public ThumbnailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_tab1, viewGroup, false);
        // Throws if the arguments are missing. A position outside a given list throws
        // IndexOutOfBoundsException, which the JSONException catch does not handle.
        int position = getArguments().getInt("position");
        if (!_sticker_item_objects.isEmpty()) {
            getArguments().putString("images", _sticker_item_objects.get(position).images);
        }
        ArrayList<String> urls = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(getArguments().getString("images"));
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array entry must hold a "url". If parsing fails partway, the URLs gathered
                // up to that point are still shown.
                urls.add(jsonArray.getJSONObject(i).getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _rv_thumbnails = (RecyclerView) view.findViewById(R.id.Rvthumbnails);
        _rv_thumbnails.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        _rv_thumbnails.setHasFixedSize(true);
        _rv_thumbnails.setAdapter(new ThumbnailAdapter(getActivity(), urls));
        return view;
    }

}
