/*
 * Supplies a ViewPager with one CatPagerFragment per category string, built by
 * CatPagerFragment.newInstance from the string and its index. The page count is the list size, so
 * the list must be non-null before the pager asks for pages.
 */
package com.gs.garbhsanskarguru.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gs.garbhsanskarguru.fragment.CatPagerFragment;

import java.util.ArrayList;

public class CategoryViewPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    ArrayList<String> list;

    public CategoryViewPagerAdapter(FragmentManager fm, Context context, ArrayList<String> list) {
        super(fm);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is read from the list each time it is asked for, so added strings become pages
        // once the pager refreshes.
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position <= getCount()) {
            return CatPagerFragment.newInstance(list.get(position), position);
        } else {
            return null;
        }
    }

}
