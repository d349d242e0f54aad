package com.gs.garbhsanskarguru.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gs.garbhsanskarguru.fragment.DietFragment;
import com.gs.garbhsanskarguru.fragment.DietRecipeFragment;

/**
 * Tabs of the diet module: "Diet Recipes", then "Diet". The other tab screens extend it with their
 * own pages.
 */
public class Pager extends FragmentStatePagerAdapter {
    private int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new DietRecipeFragment() : new DietFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
