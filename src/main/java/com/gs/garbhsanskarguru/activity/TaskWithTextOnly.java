/*
 * Shows a text task and lets the user mark it done. The intent extras set the title, the HTML
 * body, the completion state and the ids that doneTask sends. Tapping the completion button either
 * reports that the task is already done or opens a confirmation dialog. Submitting posts to
 * doneActivity. A "200" reply closes the dialog and leaves the screen after a delay, and
 * onBackPressed clears that delay.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text form of a daily activity (the image forms are TaskWithImageSlider and
 * OnlySingImageActivity): shows the text of the "contentMain" extra and marks the activity done
 * with doneActivity, as those screens do.
 */
public class TaskWithTextOnly extends BaseActivity {
    /**
     * Read once from the intent. activity_seen "Done" controls both the button background and
     * whether the dialog can open.
     */
    String cat_title, module, activity_seen, activity_id, id;
    /**
     * Runs the delayed close on the main thread; onBackPressed clears its queue.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_with_text_only);
        cat_title = getIntent().getStringExtra("cat_title");
        module = getIntent().getStringExtra("module");
        activity_seen = getIntent().getStringExtra("activity_seen");
        activity_id = getIntent().getStringExtra("activity_id");
        id = getIntent().getStringExtra("id");

        ((TextView) findViewById(R.id.tv_cat_title)).setText(cat_title);
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(getIntent().getStringExtra("contentMain")));
        // Exactly "Done" gets dot_back; any other value gets dot_back_red.
        findViewById(R.id.ln_complete_task).setBackgroundResource(activity_seen.equals("Done") ? R.drawable.dot_back : R.drawable.dot_back_red);
        findViewById(R.id.ln_complete_task).setOnClickListener(v -> {
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(this, "No Internet Connection").show();
            } else if (activity_seen.equals("Done")) {
                AppController.cc.showToast("Your today task has been completed");
            } else {
                completeTaskDialog();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    private void completeTaskDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.task_done_dialog);
        ((TextView) dialog.findViewById(R.id.tv_heading)).setText("Are you sure you want to complete " + cat_title + " Task?");
        // The dialog is passed in so doneTask can dismiss it on success; on failure it stays open
        // for another try.
        dialog.findViewById(R.id.btn_submit).setOnClickListener(v -> doneTask(dialog));
        dialog.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void doneTask(Dialog dialog) {
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.doneActivity, response -> {
            try {
                JSONObject jObj = new JSONObject(response);
                // The server message is toasted whatever the status.
                AppController.cc.showToast(jObj.getString("message"));
                if (jObj.getString("status").equals("200")) {
                    dialog.dismiss();
                    // The screen closes 1700 ms after success; the dialog is dismissed first.
                    handler.postDelayed(this::onBackPressed, 1700);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toasty.error(this, getString(R.string.ws_error)).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The day comes from the int pref current_day2, sent as its decimal string.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("module", module);
                params.put("activity_id", activity_id);
                // The "id" extra is sent as daily_activity_id, and activity_id is sent separately.
                params.put("daily_activity_id", id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // 5000 ms timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing pending callbacks means a Back press during the 1700 ms wait does not trigger a
        // second onBackPressed later.
        handler.removeCallbacksAndMessages(null);
        // Slides back in the opposite direction to the forward slide used when opening screens.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
