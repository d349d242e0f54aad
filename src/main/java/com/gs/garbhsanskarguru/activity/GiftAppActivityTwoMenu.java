/*
 * Menu-side copy of the second gift step, with the same license check, language handling and
 * free-versus-paid branch. It reads its unique id from the "unique_id_menu" preference instead.
 * init gathers the user id, that id, the "emaill" extra and the stored amount, binds views,
 * applies the saved language and wires the listeners. An amount of exactly "0" makes btn_next
 * generate a transaction id with gen and post it through paymentSuccessWs, which leads to
 * GiftAppPaymentSuccessActivityMenu on a 200 status. Other amounts go to
 * GiftAppActivityThreeMenuChanged, and back returns to GiftAppActivityOneMenu.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftAppActivityTwoMenu extends BaseActivity {
    ImageView iv_back;
    /**
     * Set once in init and used by the listeners; transaction_id gets a value only right before
     * the free-gift request.
     */
    String user_id, amount, unique_id, emaill, transaction_id;
    Button btn_next;
    CheckBox ch_licence;
    TextView tv_licence;
    TextView tv_dec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftapp_activity_two);
        init();
    }

    private void init() {
        user_id = AppController.cc.loadPrefString("id");
        // This screen reads the "unique_id_menu" key, not "unique_id", and that value is posted as
        // unique_id. emaill stays null when the intent has no "emaill" extra.
        unique_id = AppController.cc.loadPrefString_3("unique_id_menu");
        emaill = getIntent().getStringExtra("emaill");
        amount = AppController.cc.loadPrefString("amount");

        iv_back = findViewById(R.id.iv_back);
        btn_next = findViewById(R.id.btn_next);
        ch_licence = findViewById(R.id.ch_licence);
        tv_licence = findViewById(R.id.tv_licence);
        tv_dec=findViewById(R.id.tv_dec);
        //change language
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            changeLanguage("en");
            tv_dec.setText(getString(R.string.gift_dec));
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            changeLanguage("gu");
            tv_dec.setText(getString(R.string.gift_dec));
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            changeLanguage("hi");
            tv_dec.setText(getString(R.string.gift_dec));
        }
        clickListner();
    }
    private void changeLanguage(String lang)
    {
        // Writes the given language into the shared Resources configuration, so string lookups
        // after this call return that language.
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration,displayMetrics);
    }

    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the slide-back animation, then calls onBackPressed, which moves to
                // GiftAppActivityOneMenu.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
       tv_licence.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Sends the license agreement PDF address to any app that handles ACTION_VIEW.
               Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-service.example/webservice/LICENSEDAGREEMENT.pdf"));
               startActivity(browserIntent);
           }
       });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first and the license box second. A failure in either
                // shows an error toast and nothing else happens.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(GiftAppActivityTwoMenu.this,"No Internet Connection").show();
                }else if (!ch_licence.isChecked()) {
                    Toasty.error(GiftAppActivityTwoMenu.this, "Please accept the disclaimers").show();
                } else if (amount.equals("0")) {
                    transaction_id=String.valueOf(gen());
                    // For a free gift, the server gets a payment of "0" with mode COUPAN_100,
                    // skipping the payment step.
                    paymentSuccessWs(user_id, unique_id,transaction_id,"0","COUPAN_100");

                } else {
                    // For a paid gift, the email extra is handed to the menu payment step and this
                    // screen is finished.
                    Intent i = new Intent(GiftAppActivityTwoMenu.this, GiftAppActivityThreeMenuChanged.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("emaill", emaill);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
            }
        });
    }

    private void paymentSuccessWs(final String user_id, final String unique_id, final String transaction_id,final String amount,final String payment_mode) {
        // The dialog cannot be cancelled, so the user waits until a Volley callback dismisses it.
        // Every path, whether success, non-200 status, bad JSON or network error, dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(GiftAppActivityTwoMenu.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Request a string response from the provided URL.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.paymentsuccess,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Only status 200 counts as success. The success screen is started,
                            // this one is finished, and the server's message is toasted. Any other
                            // status toasts that message and leaves the user here.
                            if (jObj.getInt("status") == 200) {
                                progressDialog.dismiss();
                                Intent i = new Intent(GiftAppActivityTwoMenu.this, GiftAppPaymentSuccessActivityMenu.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                                Toasty.success(GiftAppActivityTwoMenu.this, jObj.getString("message")).show();
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(GiftAppActivityTwoMenu.this, jObj.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(GiftAppActivityTwoMenu.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", user_id);
                params.put("unique_id", unique_id);
                params.put("payment_mode", payment_mode);
                params.put("transaction_id", transaction_id);
                params.put("amount", amount);
                params.put("email", emaill);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }
        };

        // One retry with backoff multiplier 1 means a 5000 ms first attempt and a 10000 ms second
        // attempt before the error listener runs.
        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1,
                1);

        jsonObjectRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "Temp");
    }

    /**
     * Gives a number from 10000 to 29999: nextInt(20000) yields 0..19999 plus 10000, so 4321
     * becomes 14321. Seeding with the current millisecond time means two calls in the same
     * millisecond match.
     */
    public int gen() {//For transaction_id
        Random r = new Random(System.currentTimeMillis());
        return r.nextInt(20000) + 10000;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(GiftAppActivityTwoMenu.this, GiftAppActivityOneMenu.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }


}
