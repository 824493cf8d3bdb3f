package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.ThumbnailAdapter;
import app.model.StickerGroup;

import com.fotorus.photo.editor.makeup.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Horizontal list of thumbnail urls for one group, picked by the "position" value in the
 * arguments; the group's "images" are kept there too, for a fragment rebuilt after a restore.
 */
public class ThumbnailFragment extends Fragment {

    public ArrayList<StickerGroup> items = new ArrayList<>();

    public RecyclerView recyclerView;

    /**
     * Keeps the caller's list itself; later changes to it show up here.
     */
    public ThumbnailFragment(ArrayList<StickerGroup> groups) {
        this.items = groups;
    }

    // The framework rebuilds the fragment with this one after a rotation or restore
    public ThumbnailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_tab1, viewGroup, false);
        // Must index into given items; an out-of-range position throws before the view is returned.
        int position = getArguments().getInt("position");
        if (!this.items.isEmpty()) {
            getArguments().putString("images", this.items.get(position).images);
        }
        ArrayList<String> urls = new ArrayList<>();
        try {
            // A JSON error stops parsing at that entry; urls read before it are still shown, and
            // the list may be empty.
            JSONArray jsonArray = new JSONArray(getArguments().getString("images"));
            for (int i = 0; i < jsonArray.length(); i++) {
                urls.add(jsonArray.getJSONObject(i).getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.recyclerView = (RecyclerView) view.findViewById(R.id.Rvthumbnails);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(new ThumbnailAdapter(getActivity(), urls));

        return view;
    }
}
