/*
 * Feeds a FragmentStatePagerAdapter from a list of slide records. The page count is the list size,
 * and each page is a new PageFragmentRahshya built from that slide's taskImage2 value.
 */
package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gs.garbhsanskarguru.fragment.PageFragmentRahshya;
import com.gs.garbhsanskarguru.model.SLiderImageData;

import java.util.List;

/**
 * Image slides of the slide viewer, one PageFragmentRahshya per slide image (getTaskImage2).
 */
public class ViewPagerSliderAdapter extends FragmentStatePagerAdapter {

    /**
     * Protected so subclasses can build other fragments from the same list.
     */
    protected List<SLiderImageData> images;

    public ViewPagerSliderAdapter(FragmentManager fm, List<SLiderImageData> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragmentRahshya.getInstance(images.get(position).getTaskImage2());
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
