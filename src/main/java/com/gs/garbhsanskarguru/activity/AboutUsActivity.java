/*
 * Shows the static About us layout; the back arrow calls onBackPressed, the same path as the
 * system back key.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;

import com.gs.garbhsanskarguru.R;

/** Static "About us" text. */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
