/*
 * Loads the list of video categories from a web service and shows it in a grid, fetching it again
 * on each resume while the device is online. init reads the saved token and payment state from
 * preferences and wires the back button. onResume switches between the content panel and the
 * offline panel, starts the POST request and registers the popup banner, which onPause
 * unregisters. The response listener rebuilds the category list in the chosen language and gives
 * the grid a new adapter. Parse and network failures hide the progress bar and show an error toast
 * instead.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.VideoCategoryGridAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.LibrarycatData;
import com.gs.garbhsanskarguru.receiver.AlertsPopupBanner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategoryActivity extends BaseActivity {

    LinearLayout  ln_top, ln_no_internet;
    GridView grid_video_cat;
    /**
     * Replaced by a new list on every response, so repeated loads never append to an older list.
     */
    ArrayList<LibrarycatData> catList;
    ImageView  iv_back;
    String token;
    CommanClass cc;
    ProgressBar progress;
    VideoCategoryGridAdapter gCatAdapter;
    String payment_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_category_activity);
        // init must come after setContentView, because its findViewById calls need the inflated
        // layout.
        init();
    }

    private void init() {

        cc = new CommanClass(this);
        // Token and payment status are read only once, so preference changes made later are not
        // seen until the activity is created again.
        token = cc.loadPrefString("token");
        payment_status = cc.loadPrefString("payment_status");
        progress = findViewById(R.id.progress);
        grid_video_cat = findViewById(R.id.grid_video_cat);
        iv_back = findViewById(R.id.iv_back);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);

        catList = new ArrayList<>();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Show a banner after 30 seconds while the payment is still pending
        if (payment_status.equals("Pending")) {


            // A Handler built with no Looper argument binds to the current thread's looper, which
            // is the main thread here, so the banner call runs on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertsPopupBanner.displayError(getApplicationContext(), "test Error");
                }
            }, 30000);

        }

    }

    /**
     * Shows the spinner, then queues a form-encoded POST that carries user_id and a bearer token.
     * It is called from every connected onResume, so each return to the screen issues a new
     * request.
     */
    private void getVideoCatDataWS() {
        progress.setVisibility(View.VISIBLE);

        StringRequest postRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.videoCategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        catList = new ArrayList<>();
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            String status = responseJson.getString("status");
                            // JSONObject.getString also returns a numeric status as text, so both
                            // 200 and "200" from the server reach this branch.
                            if (status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                JSONArray acc = responseJson.getJSONArray("data");

                                for (int i = 0; i < acc.length(); i++) {
                                    JSONObject obj = acc.getJSONObject(i);

                                    LibrarycatData data = new LibrarycatData();

                                    // The saved language only decides which title field is used;
                                    // for example, "gu" reads guj_name, while id, cat_id_read and
                                    // notification_id are read the same way in every branch.
                                    if (cc.loadPrefString_4("lan").equals("en")) {
                                        data.setCat_id(obj.optString("id"));
                                        data.setCat_title(obj.optString("eng_name"));
                                        data.setCat_id_read(obj.optString("cat_id_read"));
                                        data.setNotification_id(obj.optString("notification_id"));
                                    } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                        data.setCat_id(obj.optString("id"));
                                        data.setCat_title(obj.optString("guj_name"));
                                        data.setCat_id_read(obj.optString("cat_id_read"));
                                        data.setNotification_id(obj.optString("notification_id"));
                                    } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                        data.setCat_id(obj.optString("id"));
                                        data.setCat_title(obj.optString("hindi_name"));
                                        data.setCat_id_read(obj.optString("cat_id_read"));
                                        data.setNotification_id(obj.optString("notification_id"));
                                    }

                                    catList.add(data);
                                }
                                // A new adapter on the new list replaces whatever the grid showed
                                // before.
                                gCatAdapter = new VideoCategoryGridAdapter(getApplicationContext(), catList);
                                grid_video_cat.setAdapter(gCatAdapter);

                            } else {
                                progress.setVisibility(View.GONE);
                                // If the body has no "message" key, getString throws, and the
                                // catch below shows the generic error instead.
                                Toasty.error(VideoCategoryActivity.this, responseJson.getString("message")).show();
                            }

                        } catch (JSONException e) {
                            // A malformed body or a missing status or data key ends here; the
                            // spinner is hidden so it does not keep spinning.
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            Toasty.error(VideoCategoryActivity.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on connection failures, HTTP error codes and timeouts once the retry
                // policy is used up.
                progress.setVisibility(View.GONE);
                Toasty.error(VideoCategoryActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Unlike the token, user_id is read from preferences each time Volley builds the
                // request body.
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Uses the token captured in init.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // The library's default timeout is passed to the connection, so a stalled request ends
        // with an error.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // INVISIBLE rather than GONE keeps each panel's space in the layout while it is hidden.
        if (!cc.isConnectingToInternet()) {
            ln_no_internet.setVisibility(View.VISIBLE);
            ln_top.setVisibility(View.INVISIBLE);

        } else {
            ln_no_internet.setVisibility(View.INVISIBLE);
            ln_top.setVisibility(View.VISIBLE);
            getVideoCatDataWS();
            // The banner is registered only in the connected branch, but onPause always
            // unregisters it.
            AlertsPopupBanner.register(this);
            Log.e("@@@GSSTatus", ".....Resume");
            Log.e("@@@PaymentStatus", payment_status);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the banner stops receiving while the screen
        // is not in front.
        AlertsPopupBanner.unregister(this);
        Log.e("@@@GSSTatus", ".....Pause");
        Log.e("@@@PaymentStatus", payment_status);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this slide animation replaces the default transition of the
        // finishing activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
