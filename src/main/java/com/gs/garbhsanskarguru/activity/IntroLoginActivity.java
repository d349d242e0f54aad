/*
 * Sends the user either to account creation through CurrentStageActivity or to
 * LoginActivityChanged, both with a right-to-left slide. This screen is not finished, so pressing
 * back on either one returns here.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.databinding.ActivityIntroLoginBinding;

/** First screen after the splash: create an account or log in. */
public class IntroLoginActivity extends BaseActivity {

    ActivityIntroLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro_login);
        binding.cardCreate.setOnClickListener(v -> {
            startActivity(new Intent(this, CurrentStageActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
        binding.cardLogin.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivityChanged.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
    }
}
