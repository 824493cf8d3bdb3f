/*
 * Pages over the groups list. getCount and getPageTitle read the list directly, and each page is a
 * new ThumbnailsFragment given the whole list plus its own index under the "position" argument.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.editor.fragment.ThumbnailsFragment;
import app.model.StickerGroup;

/**
 * One page per group, titled with its category, showing the group's thumbnails.
 */
public class EmojiAdapter extends FragmentPagerAdapter {
    public ArrayList<StickerGroup> groups;

    public EmojiAdapter(FragmentManager fragmentManager, ArrayList<StickerGroup> groups) {
        super(fragmentManager);
        this.groups = groups;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
        ThumbnailsFragment fragment = new ThumbnailsFragment(this.groups);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.groups.get(position).category;
    }
}
