/*
 * Gift-purchase form screen: it collects a buyer's name, email, mobile number, number of people
 * and an optional referral code, then posts them to the gift endpoint. On start it prefixes the
 * phone field with a dial code looked up from the SIM's country and fetches a GST percentage from
 * the config service. That percentage is kept in a field until a successful gift response, when it
 * is stored with the computed amounts and the screen hands over to GiftAppActivityTwoMenu. The
 * Next button runs local validation first, and only input that passes every check reaches the
 * network call.
 */
package com.gs.garbhsanskarguru.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsanskarguru.Colors;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AndyUtils;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftAppActivityOneMenu extends BaseActivity {

    ProgressBar progress;

    EditText ed_fullname, ed_email, ed_mobile, ed_people, ed_referalcode;
    Button btn_next;
    ImageView iv_back;

    /**
     * Only referalcode starts as ""; the other strings stay null until validation or a response
     * fills them, and demo_gst_per stays null if the config request never succeeds.
     */
    String fullname, email, mobile, people, demo_gst_per, gst_price, full_gst_price, referalcode = "";
    /**
     * Remains null when the SIM country matches no entry in the CountryCodes array, in which case
     * the mobile number is sent without any prefix.
     */
    public String countryZipCode;
    TextView tvCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftapp_activity_one);

        init();
    }

    private void init() {
        progress = findViewById(R.id.progress);
        iv_back = findViewById(R.id.iv_back);
        btn_next = findViewById(R.id.btn_next);
        ed_fullname = findViewById(R.id.ed_fullname);
        ed_email = findViewById(R.id.ed_email);
        ed_people = findViewById(R.id.ed_people);
        ed_mobile = findViewById(R.id.ed_mobile);
        ed_referalcode = findViewById(R.id.ed_referalcode);
        tvCountryCode = findViewById(R.id.tvCountryCode);

        // Runs before the connectivity check, so the dial-code label is set even when offline.
        getCountryCode();

        // Offline, the config price is never fetched and demo_gst_per stays null, but the form is
        // still usable because listeners are attached below either way.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(GiftAppActivityOneMenu.this, "No Internet Connection").show();
        } else {
            getConfigPrice();
        }
        clickListener();
    }

    private void clickListener() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is set before onBackPressed, which then starts MenuHomeActivity
                // and sets its own transition.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftAppValidation();
            }
        });
    }

    /**
     * Fetches the GST percentage behind a non-cancelable dialog that blocks the form until the
     * success or error listener dismisses it.
     */
    private void getConfigPrice() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest strRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.getconfig,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.e("@@@Configg", response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "data" is read before status is checked, so a reply without a "data"
                            // object throws and lands in the catch even when status is 200.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                            int status = jsonObject.getInt("status");
                            if (status == 200) {

                                // Only kept here; it is saved together with the gift amounts after
                                // a successful gift request.
                                demo_gst_per = jsonObject1.getString("demo_gst_per");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        Toasty.error(getApplicationContext(), getString(R.string.ws_error)).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                return headers;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // 5 second timeout with Volley's default retry count and backoff multiplier, so a slow GET
        // may be sent again; repeating a read is harmless, unlike the POST below.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest, "Temp");
    }

    public void getCountryCode() {

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        // The ISO code is uppercased so it compares against the array's ISO column, e.g. a SIM
        // country "in" becomes "IN".
        String countryCode = tm.getSimCountryIso().toUpperCase();
        String[] countryCodeArray = this.getResources().getStringArray(R.array.CountryCodes);

        // Entries are "dialCode,ISO,..."; pick the dial code matching the SIM country
        for (int i = 0; i < countryCodeArray.length; i++) {
            // For an entry such as "91,IN", g[0] is "91" and g[1] is "IN"; a match sets
            // countryZipCode to "91" and shows "+91", and the loop stops at the first match.
            String[] g = countryCodeArray[i].split(",");
            if (g[1].trim().equals(countryCode.trim())) {
                countryZipCode = g[0];

                tvCountryCode.setText("+" + countryZipCode);
                break;
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and usually
     * focuses the offending field.
     */
    private void giftAppValidation() {
        fullname = ed_fullname.getText().toString().trim();
        email = ed_email.getText().toString().trim();
        mobile = ed_mobile.getText().toString().trim();
        people = ed_people.getText().toString().trim();
        referalcode = ed_referalcode.getText().toString().trim();

        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(this, "No Internet Connection").show();
        } else if (fullname.equals("")) {
            Toasty.error(GiftAppActivityOneMenu.this, "Please enter fullname").show();
            ed_fullname.requestFocus();
        } else if (!(fullname.matches("[a-zA-Z ]+"))) {
            Toasty.error(this, "Please enter correct fullname").show();
            ed_fullname.requestFocus();
        } else if (email.equals("")) {
            Toasty.error(GiftAppActivityOneMenu.this, "Please enter email").show();
            ed_email.requestFocus();
        } else if (!AndyUtils.eMailValidation(email)) {
            Toasty.error(GiftAppActivityOneMenu.this, "Please enter valid email").show();
            ed_email.requestFocus();
        } else if (mobile.equals("")) {
            Toasty.error(GiftAppActivityOneMenu.this, "Please enter mobile number").show();
            ed_mobile.requestFocus();
        } else if (people.equals("")) {
            Toasty.error(GiftAppActivityOneMenu.this, "Please enter number of people").show();
        } else {

            // The dial code is prepended without "+", e.g. "91" and "9876543210" become
            // "919876543210"; with no dial code found the bare number is sent.
            giftAppWS(fullname, email, (countryZipCode == null ? "" : countryZipCode) + mobile, people , referalcode);
        }

    }

    @SuppressLint("LongLogTag")
    private void giftAppWS(String fullname, String email, final String mobile, String people, final String referalcode) {

        // The fading-circle spinner replaces the progress bar's drawable and is stopped and hidden
        // on every outcome: success, non-200 status, JSON parse failure and network error.
        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest postRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.giftuserdetail,
                new Response.Listener<String>() {

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {

                        Log.e("@@GiftRes", response);
                        JSONObject jobj = null;
                        try {
                            jobj = new JSONObject(response);
                            int status = jobj.getInt("status");

                            if (status == 200) {
                                JSONObject data = jobj.getJSONObject("data");

                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);

                                gst_price = data.getString("gst_price");
                                full_gst_price = data.getString("amount");

                                // Both values are parsed as floats and rounded to whole units
                                // before adding, e.g. amount "499.5" gives 500 and gst_price
                                // "89.91" gives 90, so total is "590".
                                int final_amount = Math.round(Float.parseFloat(full_gst_price));
                                int gst_price1 = Math.round(Float.parseFloat(gst_price));
                                String total = String.valueOf(final_amount + gst_price1);

                                // Stores the ids, the rounded amounts, their sum and the earlier
                                // GST percentage under fixed keys; the unique id goes through
                                // savePrefString_3 rather than savePrefString.
                                AppController.cc.savePrefString("id", data.getString("id"));
                                AppController.cc.savePrefString("gift_code", data.getString("gift_code"));
                                AppController.cc.savePrefString("amount", total);
                                AppController.cc.savePrefString("demo_gst_per", demo_gst_per);
                                AppController.cc.savePrefString("full_amount_gst", String.valueOf(gst_price1));
                                AppController.cc.savePrefString("full_amount_previous", String.valueOf(final_amount));
                                AppController.cc.savePrefString("usd_price", data.getString("usd_price"));
                                AppController.cc.savePrefString_3("unique_id_menu", data.getString("unique_id"));

                                Intent intent = new Intent(GiftAppActivityOneMenu.this, GiftAppActivityTwoMenu.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so leaving the
                                // next screen does not come back to this form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // The extra key is spelled "emaill", and the receiving screen has
                                // to read that exact key.
                                intent.putExtra("emaill", email);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // A non-200 reply must carry a "message" object; either or both of
                                // its "email" and "error" entries are shown as toasts, and if it
                                // is missing the catch shows the generic error instead.
                                JSONObject message = jobj.getJSONObject("message");
                                if(message.has("email")) {
                                    String email_err = message.getString("email");
                                    Toasty.error(GiftAppActivityOneMenu.this, email_err).show();
                                }
                                if(message.has("error")) {
                                    String error = message.getString("error");
                                    Toasty.error(GiftAppActivityOneMenu.this, error).show();
                                }
                                
                            }
                        } catch (JSONException e) {
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(GiftAppActivityOneMenu.this, getString(R.string.ws_error)).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(GiftAppActivityOneMenu.this, getString(R.string.ws_error)).show();
                    }
                }) {

            // Despite the variable name these are form body fields of the POST; coupon_code is
            // sent even when it is empty.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("name", fullname);
                headers.put("email", email);
                headers.put("phone_number", mobile);
                headers.put("number_of_person",people);
                headers.put("coupon_code",referalcode);

                return headers;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // A timed-out POST is not retried, so it is sent to the server only once.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Shares the "Temp" tag with the config request.
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, then MenuHomeActivity is started on a cleared task, so
        // it becomes the only screen left in the back stack.
        super.onBackPressed();
        Intent intent = new Intent(this, MenuHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
