/*
 * Shows the user's tips categories, fetched from a web service each time the screen resumes while
 * the device is online. init reads the stored token, payment status and views, and wires the back
 * button. onResume picks between the content layout and the offline layout, then calls
 * getTipsDataWS and registers AlertsPopupBanner, which onPause unregisters. getTipsDataWS posts
 * the stored user_id with a bearer token and builds TipsData items with headings in the stored
 * language. It shows them through a fading adapter, or shows the empty layout and a toast when the
 * call fails.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.TipsAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.TipsData;
import com.gs.garbhsanskarguru.receiver.AlertsPopupBanner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsActivity extends BaseActivity {

    ImageView iv_back;
    /**
     * Both are read once in init; token goes into every request header, and payment_status is
     * compared with "Pending" and written to the log on each resume and pause.
     */
    String token,payment_status;
    /**
     * A new list is made for every response, so a second fetch replaces the earlier items instead
     * of adding to them.
     */
    ArrayList<TipsData> tipsList;
    TipsAdapter tAdapter;
    RecyclerView rc_tips;
    ProgressBar progress;
    /**
     * ln_top holds the content and ln_no_internet takes its place when offline; ln_no_tips takes
     * the place of rc_tips when no list can be shown.
     */
    LinearLayout ln_top, ln_no_tips, ln_no_internet;
    CommanClass cc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_activity);
        init();
    }

    private void init() {

        cc = new CommanClass(TipsActivity.this);
        token = cc.loadPrefString("token");
        payment_status = cc.loadPrefString("payment_status");

        progress = findViewById(R.id.progress);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        iv_back = findViewById(R.id.iv_back);
        ln_no_tips = findViewById(R.id.ln_no_tips);
        rc_tips = findViewById(R.id.rc_tips);
        // The layout manager is set once here; the adapter is only attached later, when a response
        // has been parsed.
        rc_tips.setLayoutManager(new LinearLayoutManager(TipsActivity.this));


        clickListener();


        // The match is exact and case-sensitive, so the delayed banner is scheduled only for the
        // value "Pending".
        if(payment_status.equals("Pending")) {
            // The no-argument Handler posts to the looper of the thread running init, so run
            // executes on the UI thread 30 * 1000 = 30,000 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    AlertsPopupBanner.displayError(getApplicationContext(), "test Error");
                }
            }, 30 * 1000);
        }
    }

    private void clickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide animation is set before going back; onBackPressed below sets the same
                // pair after finishing.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
    }

    /**
     * The progress bar is shown first, and each response branch hides it again; the error branch
     * hides it too.
     */
    private void getTipsDataWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest sendotp_request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.tipsCategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list is created before parsing, so a parse failure leaves it empty
                        // rather than holding older items.
                        tipsList = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if (status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                JSONArray data = object.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject obj = data.getJSONObject(i);
                                    TipsData tipsData = new TipsData();
                                    // The heading comes from eng_name, guj_name or hindi_name,
                                    // depending on the stored "lan" value; for any other value the
                                    // TipsData is still added, with no fields set. optString
                                    // returns "" for a missing key instead of throwing.
                                    if (cc.loadPrefString_4("lan").equals("en")){
                                        tipsData.setTips_id(obj.optString("id"));
                                        tipsData.setTips_Heading(obj.optString("eng_name"));
                                        tipsData.setCat_id_read(obj.optString("cat_id_read"));
                                        tipsData.setNotification_id(obj.optString("notification_id"));
                                    }
                                    else if (cc.loadPrefString_4("lan").equals("gu")){
                                        tipsData.setTips_id(obj.optString("id"));
                                        tipsData.setTips_Heading(obj.optString("guj_name"));
                                        tipsData.setCat_id_read(obj.optString("cat_id_read"));
                                        tipsData.setNotification_id(obj.optString("notification_id"));
                                    }
                                    else if (cc.loadPrefString_4("lan").equals("hi")){
                                        tipsData.setTips_id(obj.optString("id"));
                                        tipsData.setTips_Heading(obj.optString("hindi_name"));
                                        tipsData.setCat_id_read(obj.optString("cat_id_read"));
                                        tipsData.setNotification_id(obj.optString("notification_id"));
                                    }
                                    tipsList.add(tipsData);
                                }
                                rc_tips.setVisibility(View.VISIBLE);
                                ln_no_tips.setVisibility(View.INVISIBLE);
                                tAdapter = new TipsAdapter(tipsList, R.layout.rc_cat_library, TipsActivity.this);
                                AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(tAdapter);
                                // setFirstOnly(false) fades items in each time they are bound, not
                                // only the first time; each fade lasts 1000 ms and overshoots with
                                // tension 0.5.
                                alphaAdapter.setFirstOnly(false);
                                alphaAdapter.setDuration(1000);
                                alphaAdapter.setInterpolator(new OvershootInterpolator(.5f));
                                rc_tips.setAdapter(alphaAdapter);


                            } else {
                                // When the status is not "200", the server's message is shown; if
                                // the "message" key is missing, getString throws and control moves
                                // to the catch block, which shows the generic error instead.
                                progress.setVisibility(View.GONE);
                                rc_tips.setVisibility(View.INVISIBLE);
                                ln_no_tips.setVisibility(View.VISIBLE);
                                Toasty.error(TipsActivity.this, object.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            rc_tips.setVisibility(View.INVISIBLE);
                            ln_no_tips.setVisibility(View.VISIBLE);
                            Toasty.error(TipsActivity.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure only the progress bar and a toast change; the list
                // and empty views keep whatever visibility they had before.
                progress.setVisibility(View.GONE);
                Toasty.error(TipsActivity.this, getString(R.string.ws_error)).show();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these params as a form-encoded POST body.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // The initial timeout is Volley's default and is handed to the HTTP stack. For
        // HttpURLConnection, a zero timeout would mean no limit. Retry count and backoff stay at
        // Volley's defaults.
        sendotp_request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); //request time out
        // Adding String request to request queue
        AppController.getInstance().addToRequestQueue(sendotp_request, "Temp");
    }


    @Override
    public void onResume() {
        // Since this runs on the first start and again after each return to the screen, the tips
        // are fetched again every time; when offline, nothing is fetched.
        super.onResume();
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getTipsDataWS();
            // Registration is paired with the unregister call in onPause.
            AlertsPopupBanner.register(this);
            Log.e("@@@GSSTatus",".....Resume");
            Log.e("@@@PaymentStatus",payment_status);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This unregister runs on every pause, whichever branch onResume took.
        AlertsPopupBanner.unregister(this);
        Log.e("@@@GSSTatus",".....Pause");
        Log.e("@@@PaymentStatus",payment_status);
    }







    @Override
    public void onBackPressed() {
        // The slide-back animation is applied after the activity has been told to finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
