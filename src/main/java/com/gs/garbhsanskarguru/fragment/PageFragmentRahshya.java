/*
 * Same image page as PageFragmentAuto, created through getInstance so its URL is kept in the
 * arguments.
 */
package com.gs.garbhsanskarguru.fragment;

import androidx.fragment.app.Fragment;

/**
 * One image page of ViewPagerRahshyaAdapter.
 */
public class PageFragmentRahshya extends PageFragmentAuto {

    public static Fragment getInstance(String imageUrl) {
        return withImage(new PageFragmentRahshya(), imageUrl);
    }
}
