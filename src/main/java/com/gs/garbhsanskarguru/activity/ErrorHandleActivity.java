/*
 * Shows an error screen with a version label and a single button that closes it, returning to the
 * screen beneath.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;

public class ErrorHandleActivity extends BaseActivity {

    Button btn_login;
    TextView tv_versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_handle);
        init();
    }

    private void init() {

        btn_login = findViewById(R.id.btn_login);
        tv_versionCode = findViewById(R.id.tv_versionCode);

        // The version shown is a fixed literal and does not follow the build's own version values.
        tv_versionCode.setText(new StringBuilder().append("App Current v").append("2.6.40").toString());

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
