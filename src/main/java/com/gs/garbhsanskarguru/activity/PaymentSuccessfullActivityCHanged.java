package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

/**
 * "Payment done" screen. Continue leads to the course home once the desired baby is chosen (pref
 * activity "done", as the login, upgrade and choice save it), else to the desired-baby choice.
 */
public class PaymentSuccessfullActivityCHanged extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_success_activity);
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            Intent i = new Intent(this, "done".equals(AppController.cc.loadPrefString("activity")) ? MenuHomeActivity.class : DesiredBabySelectionActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finish();
        });
    }
}
