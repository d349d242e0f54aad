package com.gs.garbhsanskarguru.fragment;

import androidx.fragment.app.Fragment;

/**
 * One image page of ViewPagerPosterAdapter.
 */
public class PageFragmentPoster extends PageFragmentAuto {

    public static Fragment getInstance(String imageUrl) {
        return withImage(new PageFragmentPoster(), imageUrl);
    }
}
