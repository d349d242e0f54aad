/*
 * Shows the user's announcements in a vertical list fetched from the server. init binds the views
 * and posts the request only when a connection is reported; otherwise it swaps the content area
 * for the no-internet panel. getAnnouncementList sends the user id as a form field with a bearer
 * token. It parses the JSON reply into OfflineData items and hands them to
 * OfflineNotificationAdapter, or shows the no-data panel with an error toast. The progress bar is
 * shown before the request and hidden on every response and error path.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.OfflineNotificationAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.OfflineData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineNotification extends BaseActivity {

    /**
     * Rebuilt from scratch on each response, so a repeated request never appends to old items.
     */
    ArrayList<OfflineData> announcementList;
    RecyclerView rc_announcement;
    OfflineNotificationAdapter announcementAdapter;
    ImageView iv_back;
    /**
     * Base prefix the server returns with each reply, prepended to every item's image name.
     */
    String image_url;
    /**
     * Read once in init and reused by getHeaders for the Authorization header.
     */
    String token;
    ProgressBar progress;
    CommanClass cc;
    LinearLayout ln_top,ln_no_internet,ln_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_notification_activity);
        init();
    }

    private void init() {
        cc = new CommanClass(OfflineNotification.this);
        // Must run before getAnnouncementList, since the header reads this field rather than the
        // preferences.
        token = cc.loadPrefString("token");
        iv_back = findViewById(R.id.iv_back);
        progress = findViewById(R.id.progress);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        ln_no_data = findViewById(R.id.ln_no_data);
        rc_announcement = findViewById(R.id.rc_announcement);
        rc_announcement.setHasFixedSize(true);
        rc_announcement.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rc_announcement.setLayoutManager(linearLayoutManager);
        clickListner();
        // The connectivity check runs only here, so the list is not reloaded if a connection
        // appears later.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getAnnouncementList();
        }
    }

    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getAnnouncementList() {
        progress.setVisibility(View.VISIBLE);
        // Volley delivers both listeners on the main thread, so they update views directly.
        StringRequest strB = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getusernotification, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String resp) {
                announcementList = new ArrayList<>();
                try {
                    JSONObject jObj = new JSONObject(resp);
                    // The status is compared as text, so only "200" counts as success; any other
                    // value shows the server's message instead.
                    if (jObj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        image_url = jObj.getString("image_url");
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            OfflineData model = new OfflineData();
                            model.setNoti_id(object.getString("id"));
                            model.setAnnouncement_title(object.getString("announcement_title"));
                            model.setAnnouncement_text(object.getString("announcement_text"));
                            model.setAnnouncement_type(object.getString("announcement_type"));
                            model.setCreated_date(object.getString("created_date"));
                            // Plain concatenation: a prefix "base/" and a name "a.png" give
                            // "base/a.png", so the prefix must carry its own separator.
                            model.setAnnouncement_image(image_url + object.getString("announcement_image"));
                            announcementList.add(model);
                        }

                        // A success reply with an empty data array lands here and shows the
                        // no-data panel rather than an empty list.
                        if (announcementList.size() == 0) {
                            rc_announcement.setVisibility(View.GONE);
                            ln_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rc_announcement.setVisibility(View.VISIBLE);
                            ln_no_data.setVisibility(View.GONE);
                            // A new adapter replaces any earlier one on each successful load.
                            announcementAdapter = new OfflineNotificationAdapter(OfflineNotification.this, announcementList);
                            rc_announcement.setAdapter(announcementAdapter);
                        }
                    }else {
                        ln_no_data.setVisibility(View.VISIBLE);
                        rc_announcement.setVisibility(View.INVISIBLE);
                        progress.setVisibility(View.GONE);
                        Toasty.error(OfflineNotification.this,  jObj.getString("message")).show();
                    }
                } catch (JSONException e) {
                    Log.e("@@ErrorNot",e.toString());
                    e.printStackTrace();
                    ln_no_data.setVisibility(View.VISIBLE);
                    rc_announcement.setVisibility(View.INVISIBLE);
                    progress.setVisibility(View.GONE);
                    Toasty.error(OfflineNotification.this,  getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only hide the spinner and toast; the list and no-data panels
                // keep the visibility they already had.
                progress.setVisibility(View.GONE);
                Toasty.error(OfflineNotification.this,  getString(R.string.ws_error)).show();
            }
        }) {
            // Sent as a form-encoded POST body with the single field user_id.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id",cc.loadPrefString("user_id"));
                Log.e("@@Para", params.toString());
                return params;
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Volley's default value is used. DefaultRetryPolicy takes it as the initial
        // timeout in milliseconds.
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // Only the timeout is spelled out; the retry count and backoff multiplier stay at Volley's
        // defaults.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strB.setRetryPolicy(policy);
        // The "Temp" tag labels the request in the shared queue, the same tag
        // OnlySingImageActivity uses.
        AppController.getInstance().addToRequestQueue(strB, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the slide animation plays as the activity finishes.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
