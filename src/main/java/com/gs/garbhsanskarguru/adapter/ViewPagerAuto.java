/*
 * Serves one PageFragmentAuto per KidTaskData entry, built from the entry's second task image.
 * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state.
 */
package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gs.garbhsanskarguru.fragment.PageFragmentAuto;
import com.gs.garbhsanskarguru.model.KidTaskData;

import java.util.List;

public class ViewPagerAuto extends FragmentStatePagerAdapter {

    private List<KidTaskData> images;

    public ViewPagerAuto(FragmentManager fm, List<KidTaskData> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for this page.
        return PageFragmentAuto.getInstance(images.get(position).getTaskImage2());
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
