/*
 * Inflates country_fragment and publishes its three edit texts through static fields that are
 * reassigned each time the view is created.
 */
package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.gs.garbhsanskarguru.R;

/** Second sign-up page: country, state and city, read by SignUpActivity from the static fields. */
public class CountryFragment extends Fragment {
    public static EditText ed_country_edit, ed_state_edit, ed_city_edit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_fragment, container, false);
        // The static fields point at the most recently created view only, and stay null before the
        // first onCreateView.
        ed_country_edit = view.findViewById(R.id.ed_country_edit);
        ed_state_edit = view.findViewById(R.id.ed_state_edit);
        ed_city_edit = view.findViewById(R.id.ed_city_edit);
        return view;
    }
}
