/*
 * Keeps Pager's tab count and swaps the pages: position 0 builds a GarbhsamvadFragment and every
 * other position a GarbhsamvadAutoFragment, a new instance on each call.
 */
package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gs.garbhsanskarguru.fragment.GarbhsamvadAutoFragment;
import com.gs.garbhsanskarguru.fragment.GarbhsamvadFragment;

/**
 * Tabs of the garbh samvaad screen: "Garbhsamvad", then "Garbhsamvad Auto-Suggestion".
 */
public class PagerGarbhsamvad extends Pager {

    public PagerGarbhsamvad(FragmentManager fm, int tabCount) {
        super(fm, tabCount);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new GarbhsamvadFragment() : new GarbhsamvadAutoFragment();
    }
}
