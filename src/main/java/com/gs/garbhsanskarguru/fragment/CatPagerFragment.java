/*
 * Shows one category title in a pager page. newInstance stores the title in the fragment
 * arguments, and onCreateView inflates fragment_cat_pager through data binding and copies that
 * title into its text view.
 */
package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.databinding.FragmentCatPagerBinding;

/**
 * One page of CategoryViewPagerAdapter: the course category's title.
 */
public class CatPagerFragment extends Fragment {

    /**
     * The pager passes the page position too; the page shows only the title.
     */
    public static Fragment newInstance(String title, int position) {
        // The title travels in the arguments rather than a field, so it survives the system
        // re-creating the fragment.
        CatPagerFragment f = new CatPagerFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentCatPagerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cat_pager, container, false);
        binding.tvCatTitle.setText(getArguments().getString("title"));
        return binding.getRoot();
    }
}
