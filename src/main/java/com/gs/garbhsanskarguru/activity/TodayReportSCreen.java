/*
 * Shows today's activity report: four scores arrive as Intent extras "IQ", "PQ", "EQ" and "SQ" and
 * fill four arc progress dials. A greeting uses the stored full name, and the heading includes the
 * stored report day. The back icon and the system back button both leave with a slide animation.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

public class TodayReportSCreen extends BaseActivity {
    ArcProgress pp_iq_percentage, pp_eq_percentage,pp_pq_percentage,pp_sq_percentage;
    TextView tv_today_heading,tv_username;
    ImageView iv_back;
    String iqPercentage,eqPercentage,pqPercentage,sqPercentage,full_name,token,day_for_report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_report_screen);
        init();
    }

    private void init() {
full_name = AppController.cc.loadPrefString("full_name");
        // These extras are read as strings and converted to numbers below.
        iqPercentage = getIntent().getStringExtra("IQ");
        pqPercentage = getIntent().getStringExtra("PQ");
        eqPercentage = getIntent().getStringExtra("EQ");
        sqPercentage = getIntent().getStringExtra("SQ");
        token = AppController.cc.loadPrefString("token");
        day_for_report = AppController.cc.loadPrefString("day_for_report");

        tv_today_heading = findViewById(R.id.tv_today_heading);
        iv_back = findViewById(R.id.iv_back);
        pp_iq_percentage = findViewById(R.id.pp_iq_percentage);
        pp_eq_percentage = findViewById(R.id.pp_eq_percentage);
        pp_pq_percentage = findViewById(R.id.pp_pq_percentage);
        pp_sq_percentage = findViewById(R.id.pp_sq_percentage);
        tv_username = findViewById(R.id.tv_username);
 tv_username.setText("Hey "+full_name);
        // day_for_report is put into the heading text as stored, for example "Activity report of
        // today (5)".
        tv_today_heading.setText("Activity report of today (" + day_for_report + ")");

        // Each extra must be a plain integer string, such as "75", which becomes 75;
        // Integer.parseInt throws NumberFormatException otherwise, and also when the extra is
        // absent.
        pp_iq_percentage.setProgress(Integer.parseInt(iqPercentage));
        pp_eq_percentage.setProgress(Integer.parseInt(eqPercentage));
        pp_pq_percentage.setProgress(Integer.parseInt(pqPercentage));
        pp_sq_percentage.setProgress(Integer.parseInt(sqPercentage));

clickListner();
    }

    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // This goes through the override below, so the back icon gets the same slide
              // animation as the system back button.
              onBackPressed();
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
