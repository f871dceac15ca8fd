/*
 * Pager adapter that serves a caller-supplied list of Aside fragments by position; setList must
 * run before the pager asks for a count or an item. Every item reports POSITION_NONE, so after
 * notifyDataSetChanged the pager drops and recreates all pages.
 */
package com.elbevel.visionaute.views.vision;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class AsideSlidePagerAdapter extends FragmentStatePagerAdapter {

    private List<Aside> list;
    private final FragmentManager fm;

    public AsideSlidePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // The base class commits its pending fragment transaction here, and a commit after the
        // state is saved throws IllegalStateException, so the update is skipped while the state is
        // saved.
        if (!fm.isStateSaved()) {
            super.finishUpdate(container);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setList(List<Aside> list) {
        this.list = list;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
