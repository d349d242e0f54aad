package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.FragmentManager;

import com.gs.garbhsanskarguru.model.SLiderImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides that can be shared (posters, calendar, baby images): the poster pager over the slides.
 */
public class ViewPagerSliderAdapterShare extends ViewPagerPosterAdapter {

    public ViewPagerSliderAdapterShare(FragmentManager fm, List<SLiderImageData> images) {
        super(fm, new ArrayList<>(images));
    }
}
