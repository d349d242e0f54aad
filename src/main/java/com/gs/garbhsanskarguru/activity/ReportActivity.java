/*
 * Shows the user's overall report and opens the day report. Both go through report(), which checks
 * connectivity, posts user_id with a bearer token and, on status 200, passes the "data" object to
 * a DataListener. The overall report is requested once in onCreate and sets the four gauges. The
 * day report is requested on each button tap, and its scores are forwarded as extras to
 * TodayReportSCreen.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The course report: the IQ, EQ, PQ and SQ scores so far (user_main_report) in the gauges that
 * TodayReportSCreen draws; "Today's report" loads userdayreport and opens TodayReportSCreen with it.
 */
public class ReportActivity extends BaseActivity {
    /**
     * One order is used for the intent extra keys, the JSON keys and the gauge array below, so
     * these must stay aligned.
     */
    static final String[] SCORES = {"IQ", "EQ", "PQ", "SQ"};
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        progress = findViewById(R.id.progress);
        ((TextView) findViewById(R.id.tv_username)).setText("Hey " + AppController.cc.loadPrefString("full_name"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Each tap sends a new request. day_for_report is saved before TodayReportSCreen starts,
        // so that screen can read it.
        findViewById(R.id.btn_today_report).setOnClickListener(v -> report(WsUrl.ServiceType.userdayreport, data -> {
            AppController.cc.savePrefString("day_for_report", data.getString("day"));
            Intent intent = new Intent(this, TodayReportSCreen.class);
            for (String score : SCORES) {
                intent.putExtra(score, data.getString(score));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }));
        // Each score is read with getInt and set on the gauge at the same index. For example, data
        // IQ 72 puts gauge pp_iq_percentage at 72.
        report(WsUrl.ServiceType.user_main_report, data -> {
            int[] gauges = {R.id.pp_iq_percentage, R.id.pp_eq_percentage, R.id.pp_pq_percentage, R.id.pp_sq_percentage};
            for (int i = 0; i < gauges.length; i++) {
                ((ArcProgress) findViewById(gauges[i])).setProgress(data.getInt(SCORES[i]));
            }
        });
    }

    /**
     * onData may throw JSONException, so a listener can read fields directly; report() catches the
     * exception.
     */
    interface DataListener {
        void onData(JSONObject data) throws JSONException;
    }

    /** Posts the user's id to a report endpoint and hands its "data" object on. */
    private void report(String url, DataListener listener) {
        // Offline: toast and return before any request, so the listener never runs and the gauges
        // keep their layout values.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(this, "No Internet Connection").show();
            return;
        }
        // Both requests share one progress bar, and whichever answers first hides it.
        progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            progress.setVisibility(View.GONE);
            try {
                JSONObject object = new JSONObject(response);
                if (object.getInt("status") == 200) {
                    // A field missing inside the listener (for example "day") throws into the
                    // catch below and is only logged.
                    listener.onData(object.getJSONObject("data"));
                } else {
                    Toasty.error(this, object.getString("message")).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            progress.setVisibility(View.GONE);
            Toasty.error(this, getString(R.string.ws_error)).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // 5000 ms timeout, one retry whose timeout doubles to 10000 ms with multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }
}
