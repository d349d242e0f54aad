package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

/**
 * Announcement viewer of the paid course: AnnouncementTwo's screen over the same stored
 * announcement, plus the demo-day notice that AlarmReceiverDemoUser stores (type
 * "localDemoUser"); back returns to the course home.
 */
public class Announcement extends AnnouncementTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppController.cc.loadPrefBoolean11("isNoo") && AppController.cc.loadPrefString10("type").equals("localDemoUser")) {
            findViewById(R.id.ln_image).setVisibility(View.GONE);
            TextView tv_not_text_user_demo = findViewById(R.id.tv_not_text_user_demo);
            tv_not_text_user_demo.setText(Html.fromHtml(AppController.cc.loadPrefString10("message")));
            tv_not_text_user_demo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(this, MenuHomeActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
