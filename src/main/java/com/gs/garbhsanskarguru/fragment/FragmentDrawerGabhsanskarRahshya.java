package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.gs.garbhsanskarguru.R;

/**
 * Side drawer of FreeUnpaidDashboardActivity and FreeGarbhSanskarInfoActivity, declared in their
 * layouts. Its rows are looked up and handled by the host; this class only inflates them and wires
 * the toolbar toggle.
 */
public class FragmentDrawerGabhsanskarRahshya extends Fragment {

    /** Set by setUp; the host closes the drawer through it after opening a screen. */
    public static DrawerLayout mDrawerLayout2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer_gabhsanskar_rahshya, container, false);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout2 = drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }
}
