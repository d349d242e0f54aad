package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gs.garbhsanskarguru.fragment.PageFragmentPoster;
import com.gs.garbhsanskarguru.model.SLiderImageData;

import java.util.List;

/**
 * Slides that can be shared (posters, calendar, baby images): one PageFragmentPoster per image.
 */
public class ViewPagerSliderAdapterShare extends ViewPagerSliderAdapter {

    public ViewPagerSliderAdapterShare(FragmentManager fm, List<SLiderImageData> images) {
        super(fm, images);
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragmentPoster.getInstance(images.get(position).getTaskImage2());
    }
}
