/*
 * A long press on a file entry starts selection mode. It clears every item's selected flag, sets
 * selectionMode, refreshes the whole list through the adapter and shows the delete icon.
 */
package app.ui.ads;

import android.view.View;

import com.fotorus.photo.editor.makeup.Activity.MyFileActivity;

public class FileLongClickListener implements View.OnLongClickListener {
    public final MyFileActivity.FileHolder holder;

    public FileLongClickListener(MyFileActivity.FileHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The counter advances after every entry, so an exception on one entry passes it over.
        for(int i=0; i< this.holder.activity.fileItems.size(); i++){
            try{
                this.holder.activity.fileItems.get(i).selected=false;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        this.holder.activity.selectionMode=true;
        this.holder.activity.fileAdapter.notifyDataSetChanged();
        this.holder.activity.deleteIcon.setVisibility(View.VISIBLE);
        // Returning false marks the long press as not consumed, so Android may still deliver a
        // normal click when the finger lifts.
        return false;
    }
}
