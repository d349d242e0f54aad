/*
 * Publishes the form's fields as static references and resets section_main each time the view is
 * created, so the host reads the current view's fields. The radio group stores the pregnancy
 * choice whenever it changes. The dial code is found by matching the SIM's country ISO against the
 * CountryCodes entries, each split on commas into a code and an ISO.
 */
package com.gs.garbhsanskarguru.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gs.garbhsanskarguru.R;

/**
 * First sign-up page: name, e-mail, password, mobile (after the SIM country's dial code, as
 * GiftAppActivityOne finds it) and pregnancy status. SignUpActivity reads the static fields.
 */
public class SignupOneFragment extends Fragment {
    public static EditText ed_fullname, ed_email, ed_password, ed_mobile;
    /** "Pregnant" or "Planning"; null until chosen. */
    public static String section_main;
    public static String countryZipCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_one_fragment, container, false);
        ed_fullname = view.findViewById(R.id.ed_fullname);
        ed_email = view.findViewById(R.id.ed_email);
        ed_password = view.findViewById(R.id.ed_password);
        ed_mobile = view.findViewById(R.id.ed_mobile);
        // Reset so a choice from an earlier view does not carry over; it stays null until a button
        // is checked.
        section_main = null;
        ((RadioGroup) view.findViewById(R.id.rg_section)).setOnCheckedChangeListener((group, checkedId) ->
                section_main = checkedId == R.id.rb_planning ? "Planning" : "Pregnant");

        // Upper-cased so it compares against the ISO part of each entry.
        String iso = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        for (String entry : getResources().getStringArray(R.array.CountryCodes)) {
            // g[0] is the dial code and g[1] the ISO; e.g. an entry "91,IN" matches ISO "IN" and
            // shows "+91".
            String[] g = entry.split(",");
            if (g[1].trim().equals(iso.trim())) {
                countryZipCode = g[0];
                ((TextView) view.findViewById(R.id.tv_country_code)).setText("+" + countryZipCode);
                // The first matching entry wins; with no match, countryZipCode keeps its earlier
                // value and the label is left unchanged.
                break;
            }
        }
        return view;
    }
}
