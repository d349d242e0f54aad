/*
 * Collects details for gifting the app, validates them and posts them to the gift endpoint. On
 * success it stores the returned order data in preferences and replaces this screen with
 * GiftAppActivityTwo. At start it fills in the dialling code from the SIM country and, if online,
 * fetches the config value demo_gst_per, which is saved along with the order. Nothing orders that
 * fetch before the submit, so the saved demo_gst_per is whatever the fetch has set by the time the
 * gift response arrives.
 */
package com.gs.garbhsanskarguru.activity;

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

public class GiftAppActivityOne extends BaseActivity {

    ImageView iv_back;
    Button btn_next;
    ProgressBar progress;

    /**
     * referalcode starts empty and is overwritten from its field on each submit; demo_gst_per is
     * set by getConfigPrice, and gst_price and full_gst_price by the gift response.
     */
    String fullname, email, mobile, people, referalcode = "";
    String demo_gst_per, gst_price, full_gst_price;
    EditText ed_fullname, ed_email, ed_people, ed_mobile, ed_referalcode;

    TextView tvCountryCode;
    /**
     * Stays null when no entry matches the SIM country, and giftAppValidation then sends no
     * prefix.
     */
    public String countryZipCode;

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

        getCountryCode();

        // The config is fetched only when online at start; offline, this screen never loads
        // demo_gst_per.
        if (!AppController.cc.isConnectingToInternet())
            Toasty.error(this, "No Internet Connection").show();
        else
        {
            getConfigPrice();
        }

        clickListener();
    }

    public void getCountryCode() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Upper-cased so it can match the upper-case country codes compared below.
        String iso = manager.getSimCountryIso().toUpperCase();
        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            // Each entry is read as dialling code, comma, country code, and the first match wins.
            // For example, an entry "91,IN" with a SIM country of "in" sets countryZipCode to "91"
            // and shows "+91".
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(iso.trim())) {
                countryZipCode = g[0];
                tvCountryCode.setText("+" + countryZipCode);
                break;
            }
        }
    }

    /**
     * listener Click
     */
    private void clickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is set here before onBackPressed, which also sets it after super.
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
     * giftAppValidation
     */
    private void giftAppValidation() {
        fullname = ed_fullname.getText().toString().trim();
        email = ed_email.getText().toString().trim();
        mobile = ed_mobile.getText().toString().trim();
        people = ed_people.getText().toString().trim();
        referalcode = ed_referalcode.getText().toString().trim();

        // Checks run in order and the first failure shows one toast and stops. The name allows
        // only ASCII letters and spaces, and the people count is only checked for being non-empty.
        if (!AppController.cc.isConnectingToInternet())
            Toasty.error(this, "No Internet Connection").show();
        else if (fullname.equals("")) {
            Toasty.error(this, "Please enter fullname").show();
            ed_fullname.requestFocus();
        } else if (!fullname.matches("[a-zA-Z ]+")) {
            Toasty.error(this, "Please enter correct fullname").show();
            ed_fullname.requestFocus();
        } else if (email.equals("")) {
            Toasty.error(this, "Please enter email").show();
            ed_email.requestFocus();
        } else if (!AndyUtils.eMailValidation(email)) {
            Toasty.error(this, "Please enter valid email").show();
            ed_email.requestFocus();
        } else if (mobile.equals("")) {
            Toasty.error(this, "Please enter mobile number").show();
            ed_mobile.requestFocus();
        } else if (people.equals("")) {
            Toasty.error(this, "Please enter number of people").show();
        } else {

            // The dialling code is joined to the number with no plus or separator: "91" and
            // "12345" are sent as "9112345".
            giftAppWS(fullname, email, (countryZipCode == null ? "" : countryZipCode)+mobile, people, referalcode);

        }
    }

    /**
     * Ws Config Price
     */
    private void getConfigPrice() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A plain GET with empty params and headers; only demo_gst_per is kept from the reply.
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.getconfig,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("@@@Configg", response);

                        // Dismissed as soon as any response arrives, before parsing, so the dialog
                        // closes even when the JSON is bad.
                        progressDialog.dismiss();

                        try {
                            JSONObject apiresponse = new JSONObject(response);
                            // "data" is read before the status check, so a reply without it goes
                            // to the catch even when the status is 200.
                            JSONObject data = apiresponse.getJSONObject("data");

                            if (apiresponse.getInt("status") == 200) {

                                demo_gst_per = data.getString("demo_gst_per");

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
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        // A 5000 ms first attempt and one retry; with multiplier 1.0 the retry's timeout grows to
        // 5000 + 5000 × 1.0 = 10000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
                1, 1.0f));

        // Uses the same "Temp" queue tag as the gift request.
        AppController.getInstance().addToRequestQueue(jsObjRequest, "Temp");
    }

    /**
     * Ws Gift A Freind
     */
    private void giftAppWS(final String fullname, final String email, final String mobile, final String people,
                           final String referalcode) {

        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.giftuserdetail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("@@GiftResFree", response);
                try
                {
                    JSONObject apiresponse =new JSONObject(response);

                    // Any status other than 200 reads an error "message" object instead of data.
                    if(apiresponse.getInt("status")==200)
                    {
                        JSONObject data =apiresponse.getJSONObject("data");

                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);

                        gst_price = data.getString("gst_price");
                        full_gst_price = data.getString("amount");

                        // Both strings are parsed as floats and rounded before summing: an amount
                        // of "499.50" gives 500 and a gst_price of "89.91" gives 90, so "590" is
                        // stored as amount. 500 is saved as full_amount_previous and 90 as
                        // full_amount_gst.
                        int gst = Math.round(Float.parseFloat(full_gst_price));
                        int proo = Math.round(Float.parseFloat(gst_price));
                        int finalgst = gst + proo;
                        String totalAmt=String.valueOf(finalgst);

                        // Preferences carry the order to the next screen; only the email travels
                        // as an intent extra.
                        AppController.cc.savePrefString("id",data.getString("id"));
                        AppController.cc.savePrefString("gift_code",data.getString("gift_code"));
                        AppController.cc.savePrefString("amount",totalAmt);
                        AppController.cc.savePrefString("demo_gst_per",demo_gst_per);
                        AppController.cc.savePrefString("full_amount_gst",String.valueOf(proo));
                        AppController.cc.savePrefString("full_amount_previous",String.valueOf(gst));
                        AppController.cc.savePrefString("usd_price",data.getString("usd_price"));
                        // unique_id goes through savePrefString_3 rather than savePrefString.
                        AppController.cc.savePrefString_3("unique_id",data.getString("unique_id"));

                        Intent intent =new Intent(GiftAppActivityOne.this, GiftAppActivityTwo.class);
                        // setFlags replaces the whole flag set, so after the next line only
                        // FLAG_ACTIVITY_CLEAR_TASK is set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("emaill", email);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();

                    }
                    else
                    {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        // "message" must be a JSON object; any other value throws and ends in the
                        // generic error toast. When both the "email" and "error" keys are present,
                        // two toasts appear.
                        JSONObject msg = apiresponse.getJSONObject("message");

                        if (msg.has("email")) {
                            Toasty.error(GiftAppActivityOne.this, msg.getString("email")).show();
                        }
                        if (msg.has("error")) {
                            Toasty.error(GiftAppActivityOne.this, msg.getString("error")).show();
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    fadingCircle.stop();
                    progress.setVisibility(View.GONE);
                    Toasty.error(GiftAppActivityOne.this,getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fadingCircle.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(GiftAppActivityOne.this,getString(R.string.ws_error)).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // coupon_code is always sent, as an empty string when the field is left blank.
                Map<String, String> params = new HashMap<String, String>();
                params.put("name",fullname);
                params.put("email",email);
                params.put("phone_number",mobile);
                params.put("number_of_person",people);
                params.put("coupon_code",referalcode);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        // Zero retries, so the POST makes a single 5000 ms attempt and is never resent by Volley.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
                0, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "Temp");

    }

    @Override
    public void onBackPressed() {
        // The slide-out animation is applied after super.onBackPressed() has finished the screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}
