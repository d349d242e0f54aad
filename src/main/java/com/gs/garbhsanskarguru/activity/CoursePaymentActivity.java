/*
 * Shows a choice between a trial and a full course purchase, then forwards that choice to
 * ReferalModifiedScreenChanged. Prices first come from stored preferences and are then refreshed
 * by two server calls that run at the same time. The Volley callbacks write the same fields that
 * the click listeners read later, so what the proceed button sends depends on which responses have
 * arrived. getTodayCount also writes the refreshed prices back to preferences, so the next time
 * the screen opens it starts with the latest values.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Price, selection and GST state lives in plain fields shared between init's listeners and the two
 * network callbacks; every access happens on the main thread, where Volley delivers its responses.
 */
public class CoursePaymentActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_confused,tv_price_condition, tv_trial_price, tv_full_price;
    String amount_trial, amount_full, token, usd_price,demo_app_price_usd;
    CardView cv_trial_payment, cv_full_payment;
    RelativeLayout rel_select_trial, rel_select_full;
    Button btn_payment;
    /**
     * Starts false, so pressing proceed before tapping either card follows the trial branch.
     */
    boolean isFullPayment = false;
    TextView tvdemofullprice, tvdemosaveprice, tvfullprice, tvsaveprice, tvdemogstlabel, tvfullgstlabel;
    /**
     * Filled only by a successful getConfigPrice response; until then the GST values are null, and
     * null is what gets put into the outgoing intent extras.
     */
    String demo_full_price, demo_save_price, full_price, save_price, demo_gst_per, demo_gst_price, full_gst_price;

    /**
     * Holds the free-trial flag; the code compares it only against "Yes", so any other value is
     * treated as a paid trial.
     */
    String free_demo_payment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_payment_activity);

        init();

    }

    private void init() {

        // These preference values are whatever the last successful getTodayCount stored, and they
        // are shown until the server replies.
        amount_trial = AppController.cc.loadPrefString("demo_app_price_inr");
        amount_full = AppController.cc.loadPrefString("amount");
        token = AppController.cc.loadPrefString("token");
        // Read through the ...13 preference accessors, which are also used for every write of this
        // key in this class; the other prices use the plain accessors.
        free_demo_payment=AppController.cc.loadPrefString13("free_demo_payment");

        usd_price = AppController.cc.loadPrefString("usd_price");
        demo_app_price_usd = AppController.cc.loadPrefString("demo_app_price_usd");

        iv_back = findViewById(R.id.iv_back);
        tv_confused = findViewById(R.id.tv_confused);
        tv_price_condition = findViewById(R.id.tv_price_condition);
        tv_trial_price = findViewById(R.id.tv_trial_price);
        tv_full_price = findViewById(R.id.tv_full_price);
        cv_trial_payment = findViewById(R.id.cv_trial_payment);
        cv_full_payment = findViewById(R.id.cv_full_payment);
        rel_select_trial = findViewById(R.id.rel_select_trial);
        rel_select_full = findViewById(R.id.rel_select_full);
        btn_payment = findViewById(R.id.btn_payment);
        tvdemofullprice = findViewById(R.id.tvdemofullprice);
        tvdemosaveprice = findViewById(R.id.tvdemosaveprice);
        tvfullprice = findViewById(R.id.tvfullprice);
        tvsaveprice = findViewById(R.id.tvsaveprice);
        tvdemogstlabel = findViewById(R.id.tvdemogstlabel);
        tvfullgstlabel = findViewById(R.id.tvfullgstlabel);


        // Built from the cached USD prices; getTodayCount refreshes the fields but does not
        // rebuild this text, which only changes again when proceed is pressed on the trial path.
        tv_price_condition.setText("* Price for the users outside of India: "+demo_app_price_usd+"$ (Trial) and "+usd_price+"$ (Full Course)");
        tv_trial_price.setText("₹" + amount_trial);
        tv_full_price.setText("₹" + amount_full);

        tv_confused.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), CoursePriceActivity.class));
        });

        iv_back.setOnClickListener(v -> {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            onBackPressed();
        });

        // The label depends on free_demo_payment, which is either the cached value or the server
        // value if getTodayCount has already replied.
        cv_trial_payment.setOnClickListener(v -> {
            isFullPayment = false;
            cv_trial_payment.setCardBackgroundColor(getResources().getColor(R.color.trial_button_color));
            cv_full_payment.setCardBackgroundColor(getResources().getColor(R.color.white));
            rel_select_trial.setBackground(getResources().getDrawable(R.drawable.dot_back));
            rel_select_full.setBackground(getResources().getDrawable(R.drawable.dot_back_black));
            if(free_demo_payment.equals("Yes")){
                btn_payment.setText("PROCEED");
            }else {
                btn_payment.setText("PROCEED TO PAYMENT");
            }
        });

        // The full course has no free path, so its label is fixed.
        cv_full_payment.setOnClickListener(v -> {
            isFullPayment = true;
            cv_trial_payment.setCardBackgroundColor(getResources().getColor(R.color.white));
            cv_full_payment.setCardBackgroundColor(getResources().getColor(R.color.trial_button_color));
            rel_select_trial.setBackground(getResources().getDrawable(R.drawable.dot_back_black));
            rel_select_full.setBackground(getResources().getDrawable(R.drawable.dot_back));
            btn_payment.setText("PROCEED TO PAYMENT");
        });

        // Connectivity is checked again at tap time, because the one check at startup may be
        // stale.
        btn_payment.setOnClickListener(v -> {
            if (AppController.cc.isConnectingToInternet()) {
                // Three outcomes: full purchase, free trial or paid trial. For example, with the
                // trial selected and free_demo_payment "Yes", amount_btn is the literal "Free";
                // with "No" it is amount_trial. All three send the same three GST extras.
                if (isFullPayment) {


                    // Choosing the full course stores "No" for the free-trial flag before
                    // navigating away.
                    AppController.cc.savePrefString13("free_demo_payment", "No");

                    Intent i=new Intent(getApplicationContext(), ReferalModifiedScreenChanged.class);
                    i.putExtra("header_title","Explore Garbh Sanskar Guru App");
                    i.putExtra("from_mode","full");
                    // amount_full is the cached "amount" preference or, once getTodayCount
                    // succeeds, the server's "price".
                    i.putExtra("amount_btn",amount_full);
                    i.putExtra("demo_gst_per",demo_gst_per);
                    i.putExtra("demo_gst_price",demo_gst_price);
                    i.putExtra("full_gst_price",full_gst_price);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                } else {

                    if(free_demo_payment.equals("Yes")){

                        AppController.cc.savePrefString13("free_demo_payment", free_demo_payment);

                        Log.e("@@FREEEEEEE",free_demo_payment);

                        // This updates the label on this screen before it navigates away, so the
                        // "Free (Trial)" wording is visible when the user comes back.
                        tv_price_condition.setText("* Price for the users outside of India: Free (Trial) and "+usd_price+"$ (Full Course)");
                        Intent i=new Intent(getApplicationContext(), ReferalModifiedScreenChanged.class);
                        i.putExtra("header_title","Explore Garbh Sanskar Guru App Free For 3 Days Trial");
                        i.putExtra("from_mode","trial");
                        i.putExtra("amount_btn","Free");
                        i.putExtra("demo_gst_per",demo_gst_per);
                        i.putExtra("demo_gst_price",demo_gst_price);
                        i.putExtra("full_gst_price",full_gst_price);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                    }else {
                        AppController.cc.savePrefString13("free_demo_payment", "No");
                        // Restores the paid-trial wording in case the free wording was shown on an
                        // earlier tap.
                        tv_price_condition.setText("* Price for the users outside of India: "+demo_app_price_usd+"$ (Trial) and "+usd_price+"$ (Full Course)");
                        Intent i=new Intent(getApplicationContext(), ReferalModifiedScreenChanged.class);
                        i.putExtra("header_title","Explore Garbh Sanskar Guru App For 3 Days Trial");
                        i.putExtra("from_mode","trial");
                        i.putExtra("amount_btn",amount_trial);
                        i.putExtra("demo_gst_per",demo_gst_per);
                        i.putExtra("demo_gst_price",demo_gst_price);
                        i.putExtra("full_gst_price",full_gst_price);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }
            } else {
                AppController.cc.showToast(getString(R.string.no_internet));
            }
        });


        // Both requests start together; each shows its own non-cancelable dialog and dismisses it
        // in its own callback. Offline, neither runs, and the screen keeps the cached prices with
        // null GST values.
        if (AppController.cc.isConnectingToInternet()) {
            getConfigPrice();
            getTodayCount();
        } else {
            AppController.cc.showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Posts the stored user_id with a bearer token. On status 200 it replaces the price fields and
     * the free-trial flag, updates the price labels and button, and caches the prices for the next
     * visit.
     */
    private void getTodayCount() {
        final ProgressDialog progressDialog = new ProgressDialog(CoursePaymentActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getToday, new Response.Listener<String>() {
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {

                    JSONObject jObject = new JSONObject(response);
                    // getInt throws if "status" is absent, which is caught below; the fields then
                    // keep their earlier values.
                    int status = jObject.getInt("status");
                    if (status == 200) {

                        usd_price = jObject.getString("usd_price");
                        demo_app_price_usd = jObject.getString("demo_app_price_usd");

                        amount_trial = jObject.getString("demo_app_price_inr");
                        amount_full = jObject.getString("price");

                        free_demo_payment=jObject.getString("free_demo_payment");
                        AppController.cc.savePrefString13("free_demo_payment", jObject.getString("free_demo_payment"));

                        // Example: with "Yes", the trial card shows "₹ 0" and hides its GST label,
                        // and the button reads "PROCEED" only if the trial is currently selected.
                        // With "No", the server trial price is shown with its GST label.
                        if(free_demo_payment.equals("Yes")){
                            tv_trial_price.setText("₹ " + 0);
                            tvdemogstlabel.setVisibility(View.GONE);
                            if (!isFullPayment) {
                                btn_payment.setText("PROCEED");
                            } else {
                                btn_payment.setText("PROCEED TO PAYMENT");
                            }
                        }else {
                            tv_trial_price.setText("₹ " + amount_trial);
                            tvdemogstlabel.setVisibility(View.VISIBLE);
                            btn_payment.setText("PROCEED TO PAYMENT");
                        }
                        tv_full_price.setText("₹ " + amount_full);


                        // These keys are the ones init reads, so a later visit opens with these
                        // prices before any network call.
                        AppController.cc.savePrefString("amount", jObject.getString("price"));
                        AppController.cc.savePrefString("demo_app_price_inr", jObject.getString("demo_app_price_inr"));
                        AppController.cc.savePrefString("demo_app_price_usd", jObject.getString("demo_app_price_usd"));
                        AppController.cc.savePrefString("usd_price", jObject.getString("usd_price"));


                    } else {
                        // Any other status shows the server's "message"; if that key is missing,
                        // getString throws into the catch.
                        Toasty.error(getApplicationContext(), jObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and no error toast is shown to the user.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Network errors and timeouts show a generic error toast; the fields keep their
                // cached values.
                Toasty.error(getApplicationContext(), getString(R.string.ws_error)).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // token is read once in init, so a token changed in preferences afterwards is not
                // picked up by this screen.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        // A 5000 ms timeout and one retry; with a multiplier of 1.0, Volley grows the retry's
        // timeout by 5000 × 1.0 to 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // Both requests in this class share the queue tag "Temp".
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Fetches display-only pricing (list prices, savings and GST) with an unauthenticated GET; the
     * GST values it stores are later passed through the proceed intents.
     */
    private void getConfigPrice() {
        final ProgressDialog progressDialog = new ProgressDialog(CoursePaymentActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.getconfig, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e("@@@Configg", response);
                progressDialog.dismiss();
                try {
                    JSONObject jObject = new JSONObject(response);

                    // "data" is read before status is checked, so a response without a "data"
                    // object fails into the catch whatever its status.
                    JSONObject jObject_new = jObject.getJSONObject("data");

                    int status = jObject.getInt("status");
                    // Any other status leaves the labels and GST fields unchanged and shows
                    // nothing.
                    if (status == 200) {

                        demo_full_price = jObject_new.getString("demo_full_price");
                        demo_save_price = jObject_new.getString("demo_save_price");
                        full_price = jObject_new.getString("full_price");
                        save_price = jObject_new.getString("save_price");
                        demo_gst_per = jObject_new.getString("demo_gst_per");
                        demo_gst_price = jObject_new.getString("demo_gst_price");
                        full_gst_price = jObject_new.getString("full_gst_price");


                        tvdemofullprice.setText("₹" + demo_full_price);
                        tvdemosaveprice.setText("Save ₹" + demo_save_price);
                        tvfullprice.setText("₹" + full_price);
                        tvsaveprice.setText("Save ₹" + save_price);
                        // For example, with demo_gst_per "18" the label reads "+ 18% GST".
                        tvdemogstlabel.setText("+ " + demo_gst_per + "% GST");
                        tvfullgstlabel.setText("+ " + demo_gst_per + "% GST");

                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(getApplicationContext(), getString(R.string.ws_error)).show();
            }
        }) {

            // Volley reads getParams only for requests that carry a body, so this empty map has no
            // effect on a GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No Authorization header is added here, unlike getTodayCount.
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        // Same timeout and retry settings as getTodayCount.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

}
