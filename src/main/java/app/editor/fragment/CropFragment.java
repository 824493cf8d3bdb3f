/*
 * Builds a horizontal list whose adapter data and mode number both come from the "task" argument,
 * and for the blend task wires the seek bar to the activity's blender view alpha. The adapter
 * receives the same number as the task string, so "1", "2" and "3" map to modes 1, 2 and 3.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.CropAdapter;
import app.collage.ui.EffectDrawables;
import app.ui.data.ImageStore;

import com.fotorus.photo.editor.makeup.Activity.Bird_ActivityEditor;
import com.fotorus.photo.editor.makeup.R;

/**
 * Horizontal picker for crop shapes, blend drawables or overlay drawables, chosen by the "task"
 * string in its arguments; only the blend task shows the alpha seek bar.
 */
public class CropFragment extends Fragment {

    /**
     * Holds the shape or drawable list; its adapter is set once in onCreateView.
     */
    public RecyclerView recyclerView;

    public SeekBar seekBar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_crop, viewGroup, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rvCropList);
        this.seekBar = (SeekBar) view.findViewById(R.id.seekBaralpha);
        // task stays null if reading the arguments throws; a task other than "1", "2" or "3"
        // leaves cropAdapter null, so no items show.
        String task = null;
        CropAdapter cropAdapter = null;
        try {
            task = getArguments().getString("task");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (task.equals("2")) {

            this.seekBar.setVisibility(View.VISIBLE);

            // Each step scales by 25, so progress 4 sets the blender view alpha to 100; fromUser
            // is ignored, so changes set in code apply too.
            this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ((Bird_ActivityEditor) CropFragment.this.getActivity()).blenderView.setAlpha(progress * 25);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Lets the list skip a relayout of itself when the adapter's items change.
        this.recyclerView.setHasFixedSize(true);
        if (task.equals("1")) {
            cropAdapter = new CropAdapter(getActivity(), ImageStore.getInstance().cropItems, 1);
        } else if (task.equals("2")) {
            cropAdapter = new CropAdapter(getActivity(), EffectDrawables.getInstance().textureDrawables, 2);
        } else if (task.equals("3")) {
            cropAdapter = new CropAdapter(getActivity(), EffectDrawables.getInstance().borderDrawables, 3);
        }
        this.recyclerView.setAdapter(cropAdapter);
        return view;
    }
}
