/*
 * Only inflates the static disclaimer layout; the page holds no state or listeners, and acceptance
 * is read by the host activity.
 */
package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gs.garbhsanskarguru.R;

/** Last sign-up page: the disclaimer that SignUpActivity's licence box accepts. */
public class SignupThreeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.signup_three_fragment, container, false);
    }
}
