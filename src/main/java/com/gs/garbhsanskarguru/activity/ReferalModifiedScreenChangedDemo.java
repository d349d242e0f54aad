/*
 * Shows a screen where a user can enter either a referral code or a gift code, or skip both,
 * before moving on to the full course. On start it fetches the course price and GST from the
 * config service. It also asks for a pregnancy day when none is stored and section_type is not
 * "planing". The skip path and the code path both first post the stored user_id to reapp_perchase
 * and save the returned profile. After that, skip calls the skip-referral service, while the code
 * path calls the check-referral service, which may then post a zero-amount payment. The outcome
 * opens a payment screen, a success screen or a baby-selection screen, each in a fresh task, while
 * shared fields such as amount, referal_code, gift_code and the GST values carry data from one
 * callback to the next.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsanskarguru.Colors;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that passes between network callbacks. token and user_id are read once in init
 * and reused in request headers and bodies. amount, full_amount_previous, full_amount_gst and
 * demo_gst_per are filled by getConfigPrice and written out later by skipGiftCodeWS or
 * checkGiftCodeWS. Dialogs live in fields so that a later response callback can dismiss the dialog
 * that started it.
 */
public class ReferalModifiedScreenChangedDemo extends BaseActivity {
    LinearLayout ln_desired_logout;

    /**
     * Message object from the last successful check-referral response, read for payment_status,
     * amount, unique_id, usd_price, gst_price and the gift fields.
     */
    JSONObject jsonObject2;
    /**
     * Chooses the input handling in init, the from_mode value saved before opening a payment
     * screen, and the which_user and check_day parameters sent by paymentSuccessWs; init sets it
     * to "full".
     */
    String from_mode;

    String header_title;
    TextView tv_header_title;
    TextView tv_full_name;
    String full_name;
    Button btn_complete_payment;
    Button btn_skip;
    /**
     * Both codes start empty and are refilled from the inputs on each complete-payment click, so
     * the skip path sends empty strings unless such a click happened first.
     */
    String referal_code = "";
    String gift_code = "";
    String token;
    /**
     * Shared by skipDialogDialog and logoutDialog, so it always refers to whichever of the two was
     * built last.
     */
    Dialog dialog2;
    /**
     * The pregnancy-day dialog, which callSelectDayWS closes after a successful submit.
     */
    Dialog dialog3;
    /**
     * Day count from the date picker as text, or empty when the picked date is more than 280 days
     * back; it is copied into the day input.
     */
    String selectedDays;
    /**
     * Shared by both confirmation dialogs; the reapp_perchase success handlers dismiss whichever
     * was built last.
     */
    Dialog dialog4;
    EditText ed_referal_code;
    EditText ed_gift_code;
    /**
     * Today's year, month and day, used only as the date picker's starting selection.
     */
    private int mYear, mMonth, mDay;
    DatePickerDialog datePickerDialog;
    boolean isDaySelected = false;

    String user_id;
    String unique_id;
    String transaction_id;
    /**
     * Starts as the stored amount_f, then getConfigPrice replaces it with price plus rounded GST
     * as text, and checkGiftCodeWS may replace it again with the returned amount plus GST.
     */
    String amount;
    String amount_btn;
    ProgressBar progress;

    String demo_gst_per;
    TextView tv_gst_calculation;
    /**
     * full_amount_previous is the base course price and full_amount_gst the GST rounded to a whole
     * number, both set by getConfigPrice and saved as text for the payment screen.
     */
    int demo_amount_gst, demo_amount_previous, full_amount_gst, full_amount_previous;
    TextView tv_amount_c;
    TextView tv_course_head;
    TextView tv_total_price;
    /**
     * Raw GST amount string from the config reply, possibly fractional, before rounding into
     * full_amount_gst.
     */
    String full_gst_price ;
    LinearLayout ln_gst_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referalcode_modified_screen_changed);
        // init must run after setContentView, because each findViewById in it needs the inflated
        // layout.
        init();
    }

    private void init() {
        header_title = "Explore Garbh Sanskar Guru App";
        from_mode = "full";

        // tv_amount_c shows this stored value. getConfigPrice later replaces amount but writes its
        // total to tv_total_price, so this label keeps the first value.
        amount_btn = AppController.cc.loadPrefString("amount_f");
        user_id = AppController.cc.loadPrefString("user_id");
        full_name = AppController.cc.loadPrefString("full_name");
        amount = amount_btn;
        // token is read once here; every Authorization header in this class uses this copy,
        // including requests sent after reapp_perchase has saved new user data.
        token = AppController.cc.loadPrefString("token");

        tv_full_name = findViewById(R.id.tv_full_name);
        tv_amount_c = findViewById(R.id.tv_amount_c);
        tv_header_title = findViewById(R.id.tv_header_title);
        ln_desired_logout = findViewById(R.id.ln_desired_logout);
        ed_referal_code = findViewById(R.id.ed_referal_code);
        ed_gift_code = findViewById(R.id.ed_gift_code);
        tv_amount_c.setText("₹ " + amount);
        ln_desired_logout.setVisibility(View.VISIBLE);
        btn_complete_payment = findViewById(R.id.btn_complete_payment);
        btn_skip = findViewById(R.id.btn_skip);

        tv_full_name.setText(full_name);
        progress = findViewById(R.id.progress);
        tv_gst_calculation = findViewById(R.id.tv_gst_calculation );
        tv_course_head= findViewById(R.id.tv_course_head );
        tv_total_price= findViewById(R.id.tv_total_price );
        ln_gst_head= findViewById(R.id.ln_gst_head);

        // With no connection the price request is not sent, leaving amount at amount_f, the int
        // GST fields at zero and demo_gst_per and full_gst_price null.
        if (!AppController.cc.isConnectingToInternet()) {
            AppController.cc.showToast(getString(R.string.no_internet));
        } else {
            getConfigPrice();
        }
        // init has just set from_mode to "full", so this branch enables both inputs and wires the
        // code check; the other branch locks the inputs and only shows a toast.
        if (from_mode.equals("full")) {
            tv_header_title.setText(header_title);
            ed_referal_code.setFocusableInTouchMode(true);
            ed_referal_code.setFocusable(true);
            ed_referal_code.setEnabled(true);
            ed_gift_code.setFocusableInTouchMode(true);
            ed_gift_code.setFocusable(true);
            ed_gift_code.setEnabled(true);
            btn_complete_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming means input made only of spaces counts as empty in the checks
                    // below.
                    referal_code = ed_referal_code.getText().toString().trim();
                    gift_code = ed_gift_code.getText().toString().trim();

                    if (!AppController.cc.isConnectingToInternet()) {

                        Toasty.error(ReferalModifiedScreenChangedDemo.this, "No Internet Connection").show();

                    } else {
                        // Exactly one code must be filled: both empty and both filled give the
                        // same error. For example, referral "AB12" with an empty gift code passes,
                        // while "AB12" together with "GX9" is refused.
                        if (referal_code.equals("") && gift_code.equals("")) {

                            Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter any one code").show();

                        } else if(!referal_code.equals("") && !gift_code.equals("")){

                            Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter any one code").show();

                        }else {
                            // Passing input only opens the confirmation dialog; nothing is sent
                            // until its proceed button is tapped.
                            trialoverDialogWithCode(R.style.DialogTheme);
                        }
                    }

                }
            });


        } else {
            tv_header_title.setText(header_title);
            ed_referal_code.setEnabled(false);
            ed_referal_code.setFocusable(false);
            ed_referal_code.setFocusableInTouchMode(false);
            ed_gift_code.setEnabled(false);
            ed_gift_code.setFocusable(false);
            ed_gift_code.setFocusableInTouchMode(false);
            btn_complete_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppController.cc.showToast("Please choose full course to enable it.");
                }
            });
        }

        // Nothing is shown for section_type "planing". Otherwise the day prompt opens only when
        // current_day is empty, and callSelectDayWS saves a non-empty current_day, so one
        // successful submit stops the prompt on later starts.
        if (AppController.cc.loadPrefString("section_type").equals("planing")) {

        } else {
            if (AppController.cc.loadPrefString("current_day").equals("")) {
                pregnancyDayDialog(R.style.DialogTheme);
            }
        }

        // Skip and back listeners are set last, after every view they use has been found.
        ClickListner();
    }

    /**
     * Fetches the course price and GST and shows the base price, the GST line and the total. The
     * progress dialog cannot be cancelled, so the screen waits until success, a JSON failure or a
     * Volley error dismisses it.
     */
    private void getConfigPrice() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.getconfig,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw config reply before parsing.
                        Log.e("@@@Configg", response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // data is read before status is checked, so a reply without a data
                            // object goes straight to the JSONException catch, which still
                            // dismisses the dialog.
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (jsonObject.getInt("status")==200) {
                                amount = dataObj.getString("price");


                                demo_gst_per = dataObj.getString("demo_gst_per");
                                full_gst_price= dataObj.getString("full_gst_price");

                                // price must parse as an integer, while full_gst_price may carry
                                // decimals and is rounded. For example, price "1000" with
                                // full_gst_price "180.4" gives 1000 + 180, so amount becomes
                                // "1180".
                                full_amount_previous = Integer.parseInt(amount);
                                full_amount_gst = Math.round(Float.parseFloat(full_gst_price));
                                amount = String.valueOf(full_amount_previous + full_amount_gst);


                                tv_total_price.setText("₹ " + amount);
                                tv_course_head.setText("Full Course Price : ₹ "+full_amount_previous);
                                // The percent shown comes from demo_gst_per next to the rounded
                                // GST, e.g. "18% : ₹ 180".
                                tv_gst_calculation.setText(demo_gst_per+ "% : ₹ "+full_amount_gst);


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
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends no body for a GET, and the map is empty anyway; the headers map
                // below is also empty, so this call carries no Authorization header.
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }
        };
        // Initial timeout 5000 ms with one retry. Volley adds timeout times multiplier before
        // retrying, so with 1.0 the retry waits 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        // Queued under the tag "Temp", the same tag every request in this class uses.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Skip asks for confirmation before any request. The back row calls onBackPressed, so it gets
     * the same reversed slide animation as the system back key.
     */
    private void ClickListner() {
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {

                    Toasty.error(ReferalModifiedScreenChangedDemo.this, "No Internet Connection").show();

                } else {
                    trialoverDialogSkip(R.style.DialogTheme);
                }
            }
        });

        ln_desired_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the skip confirmation. It uses the same layout and text as trialoverDialogWithCode;
     * the only difference is that proceeding calls reapp_perchaseWS, whose success continues to
     * skipGiftCodeWS.
     */
    private void trialoverDialogSkip(int animationSource) {
        dialog4 = new Dialog(this);
        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so back or an outside tap simply closes it without sending anything.
        dialog4.setCancelable(true);
        dialog4.setContentView(R.layout.trial_end_dialog);
        // A transparent window background keeps the default dialog background from showing around
        // the layout.
        dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Width is six sevenths of the screen with integer division; on a 1080-pixel-wide screen 6
        // * 1080 / 7 gives 925 pixels. Height wraps the content.
        dialog4.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_full_course = dialog4.findViewById(R.id.btn_full_course);
        TextView tv_head = dialog4.findViewById(R.id.tv_head);
        TextView tv_description = dialog4.findViewById(R.id.tv_description);
        ImageView iv_close = dialog4.findViewById(R.id.iv_close);
        tv_head.setText("Confirmation");
        tv_description.setText("Your Demo will be over.\n\nAre you sure to want to proceed?");
        btn_full_course.setText("Yes Proceed");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
            }
        });

        btn_full_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked again at tap time, since it may have changed since the
                // skip button was pressed.
                if (!AppController.cc.isConnectingToInternet()) {

                    AppController.cc.showToast(getString(R.string.no_connection));

                } else {
                    reapp_perchaseWS();
                }
            }
        });

        // animationSource is a style resource set in the window attributes before show, so the
        // dialog's enter and exit animations use it.
        dialog4.getWindow().getAttributes().windowAnimations = animationSource;
        dialog4.show();
    }

    /**
     * The same confirmation as trialoverDialogSkip, except that proceeding calls
     * reapp_perchaseWSWithCode, which continues to checkGiftCodeWS with the codes read at the last
     * click.
     */
    private void trialoverDialogWithCode(int animationSource) {
        dialog4 = new Dialog(this);
        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog4.setCancelable(true);
        dialog4.setContentView(R.layout.trial_end_dialog);
        dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        dialog4.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_full_course = dialog4.findViewById(R.id.btn_full_course);
        TextView tv_head = dialog4.findViewById(R.id.tv_head);
        TextView tv_description = dialog4.findViewById(R.id.tv_description);
        ImageView iv_close = dialog4.findViewById(R.id.iv_close);
        tv_head.setText("Confirmation");
        tv_description.setText("Your Demo will be over.\n\nAre you sure to want to proceed?");
        btn_full_course.setText("Yes Proceed");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
            }
        });

        btn_full_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {

                    AppController.cc.showToast(getString(R.string.no_connection));

                } else {
                    reapp_perchaseWSWithCode();
                }
            }
        });

        dialog4.getWindow().getAttributes().windowAnimations = animationSource;
        dialog4.show();
    }

    /**
     * Posts the stored user_id to reapp_perchase. On success it saves the returned profile and
     * flags, closes the confirmation dialog and calls skipGiftCodeWS. The progress dialog closes
     * on success, on a non-200 status and on a Volley error.
     */
    private void reapp_perchaseWS() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.reapp_perchase,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is compared as the string "200" here, while most other
                            // handlers in this class compare getInt with 200.
                            if (jsonObject.getString("status").equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // logoutapp2 runs before the saves below, so the values read from
                                // data are written after whatever it does.
                                AppController.cc.logoutapp2();
                                progressDialog.dismiss();
                                AppController.cc.savePrefBoolean12("isAnnounce", true);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                // isReferalDone is set on this skip path; the code path sets it
                                // only later, in checkGiftCodeWS or paymentSuccessWs.
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);

                                // Each getString throws when its key is missing, which jumps to
                                // the catch and skips the remaining saves and the skip call.
                                AppController.cc.savePrefString("user_id", data.getString("user_id"));
                                AppController.cc.savePrefString("full_name", data.getString("full_name"));
                                AppController.cc.savePrefString("email", data.getString("email"));
                                AppController.cc.savePrefString("phone_number", data.getString("phone_number"));
                                AppController.cc.savePrefString("country", data.getString("country"));
                                AppController.cc.savePrefString("state", data.getString("state"));
                                AppController.cc.savePrefString("city", data.getString("city"));
                                AppController.cc.savePrefString("amount", data.getString("amount"));
                                AppController.cc.savePrefString("demo_app_price_inr", data.getString("demo_app_price_inr"));
                                AppController.cc.savePrefString("demo_app_price_usd", data.getString("demo_app_price_usd"));
                                AppController.cc.savePrefString("usd_price", data.getString("usd_price"));


                                AppController.cc.savePrefString("section_type", data.getString("section_type"));
                                AppController.cc.savePrefString("payment_status", data.getString("payment_status"));

                                AppController.cc.savePrefString("activity", data.getString("activity"));
                                AppController.cc.savePrefString("select_baby_date", data.getString("select_baby_date"));
                                AppController.cc.savePrefString("gender", data.getString("gender"));
                                AppController.cc.savePrefString("profile_picture", data.getString("profile_picture"));
                                AppController.cc.savePrefString("current_day", data.getString("current_day"));

                                AppController.cc.savePrefString("skip_payment", data.getString("skip_payment"));
                                // unique_id is saved with the _3 variant, as every unique_id write
                                // in this class is.
                                AppController.cc.savePrefString_3("unique_id", data.getString("unique_id"));


                                // dialog4 here is the confirmation built by trialoverDialogSkip;
                                // it is closed before the skip request starts.
                                dialog4.dismiss();
                                // These are the fields, so they hold what the last
                                // complete-payment click read, or empty strings if no click
                                // happened.
                                skipGiftCodeWS(referal_code, gift_code);
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // user_id is read at send time, not taken from the field loaded in init.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Uses Volley's default timeout with one retry and no growth in the timeout beyond the
        // multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Sends the same request and makes the same saves as reapp_perchaseWS, except that
     * isReferalDone is not set. It ends by calling checkGiftCodeWS instead of the skip service.
     */
    private void reapp_perchaseWSWithCode() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.reapp_perchase,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                AppController.cc.logoutapp2();
                                progressDialog.dismiss();
                                AppController.cc.savePrefBoolean12("isAnnounce", true);
                                AppController.cc.savePrefBoolean("isLogin", true);

                                AppController.cc.savePrefString("user_id", data.getString("user_id"));
                                AppController.cc.savePrefString("full_name", data.getString("full_name"));
                                AppController.cc.savePrefString("email", data.getString("email"));
                                AppController.cc.savePrefString("phone_number", data.getString("phone_number"));
                                AppController.cc.savePrefString("country", data.getString("country"));
                                AppController.cc.savePrefString("state", data.getString("state"));
                                AppController.cc.savePrefString("city", data.getString("city"));
                                AppController.cc.savePrefString("amount", data.getString("amount"));
                                AppController.cc.savePrefString("demo_app_price_inr", data.getString("demo_app_price_inr"));
                                AppController.cc.savePrefString("demo_app_price_usd", data.getString("demo_app_price_usd"));
                                AppController.cc.savePrefString("usd_price", data.getString("usd_price"));


                                AppController.cc.savePrefString("section_type", data.getString("section_type"));
                                AppController.cc.savePrefString("payment_status", data.getString("payment_status"));

                                AppController.cc.savePrefString("activity", data.getString("activity"));
                                AppController.cc.savePrefString("select_baby_date", data.getString("select_baby_date"));
                                AppController.cc.savePrefString("gender", data.getString("gender"));
                                AppController.cc.savePrefString("profile_picture", data.getString("profile_picture"));
                                AppController.cc.savePrefString("current_day", data.getString("current_day"));

                                AppController.cc.savePrefString("skip_payment", data.getString("skip_payment"));
                                AppController.cc.savePrefString_3("unique_id", data.getString("unique_id"));


                                dialog4.dismiss();
                                // Both callers pass the one-code check before reaching here, so
                                // exactly one of referal_code and gift_code is non-empty.
                                checkGiftCodeWS(referal_code, gift_code);
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Builds the pregnancy-day prompt. It cannot be cancelled: it closes only through the close
     * button, the close image or a successful callSelectDayWS.
     */
    private void pregnancyDayDialog(int animationSource) {
        dialog3 = new Dialog(this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog3.setContentView(R.layout.pregnancyday_dialog);

        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        dialog3.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog3.findViewById(R.id.btn_submit);
        Button btn_close = dialog3.findViewById(R.id.btn_close);
        Button btn_calculate_days = dialog3.findViewById(R.id.btn_calculate_days);

        ImageView img_close = dialog3.findViewById(R.id.img_close);

        final EditText ed_preg_day = dialog3.findViewById(R.id.ed_preg_day);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day is read when submit is tapped, so a value typed by hand or filled by the
                // date picker is treated the same.
                String preg_day = ed_preg_day.getText().toString().trim();
                if (!AppController.cc.isConnectingToInternet()) {

                    Toasty.error(ReferalModifiedScreenChangedDemo.this, "No Internet Connection").show();

                } else {
                    // Checks run in order: empty, then all zeros such as "0" or "000", then the
                    // range check below.
                    if (preg_day.equals("")) {

                        Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter day").show();

                    } else if (preg_day.matches("0+")) {

                        Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter correct day").show();
                    } else {
                        // The pattern allows 1 to 9 digits, so Integer.parseInt stays within int
                        // range. "1234567890" and "-5" fail the pattern before any parsing. "007"
                        // passes as 7, which is at most 280, and is sent as typed.
                        if (!preg_day.matches("\\d{1,9}") || Integer.parseInt(preg_day) > 280) {

                            Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter day between 1 to 280").show();
                        } else {
                            callSelectDayWS(preg_day);
                        }

                    }
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog3.dismiss();
            }
        });

        btn_calculate_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {

                    Toasty.error(ReferalModifiedScreenChangedDemo.this, "No Internet Connection").show();

                } else {
                    // The calendar starts at today; the listener reuses it to build the picked
                    // date.
                    final Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                    // Starts on today's date with the Holo light theme.
                    datePickerDialog = new DatePickerDialog(v.getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // CDate is today and dob the picked date, both as yyyy-MM-dd, so the
                            // day count compares whole days with no time of day.
                            String CDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String dob = simpleDateFormat.format(myCalendar.getTime());

                            // setMaxDate blocks future dates, so the count is at least 1: picking
                            // today gives 0 + 1 = 1, and a date 279 days back gives 280, the
                            // largest accepted. A date 280 days back gives 281 and is refused.
                            if (getDaysBetweenDates(dob, CDate) > 280) {
                                selectedDays = "";

                                Toasty.normal(view.getContext(), "Please select day between 1 to 280").show();
                            } else {
                                selectedDays = getDaysBetweenDates(dob, CDate) + "";
                            }
                            // A refused pick clears the input, so submitting then shows the
                            // empty-day error.
                            ed_preg_day.setText(selectedDays);
                            datePickerDialog.dismiss();
                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));
                    // The limit is the current time in milliseconds, so any day after today cannot
                    // be selected.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });
        dialog3.getWindow().getAttributes().windowAnimations = animationSource;
        dialog3.show();
    }

    /**
     * Returns the whole days from firstDate to secondDate plus 1, so the start day counts as day
     * one. A date ten days before the second gives 10 + 1 = 11. If either string fails to parse,
     * day stays 0 and the result is 1.
     */
    public long getDaysBetweenDates(String firstDate, String secondDate) {
        long day = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            day = getUnitBetweenDates(simpleDateFormat.parse(firstDate), simpleDateFormat.parse(secondDate),
                    TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day + 1;
    }

    /**
     * Rounds instead of truncating, so a 23-hour span across a daylight-saving change still counts
     * as a day: 82,800,000 / 86,400,000 ≈ 0.96, which rounds to 1. An end date before the start
     * gives a negative count.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return Math.round((double) timeDiff / unit.toMillis(1));
    }

    /**
     * Confirmation that calls skipGiftCodeWS directly with the given codes, without the
     * reapp_perchase step. It cannot be cancelled, so it closes only through its close button.
     */
    private void skipDialogDialog(int animationSource, final String referal_code, final String gift_code) {
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.referal_skip_dialog);

        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        dialog2.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppController.cc.isConnectingToInternet()) {

                    Toasty.error(ReferalModifiedScreenChangedDemo.this, "No Internet Connection").show();

                } else {
                    skipGiftCodeWS(referal_code, gift_code);
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = animationSource;
        dialog2.show();
    }

    /**
     * Posts the entered day. On status 200 it closes the progress dialog and the day dialog and
     * saves a non-empty current_day, so init does not ask again. JSON and Volley errors both close
     * the progress dialog and show the generic error toast, leaving the day dialog open for
     * another try.
     */
    private void callSelectDayWS(final String preg_day) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.selectday,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                progressDialog.dismiss();
                                dialog3.dismiss();
                                // The isDaySelected flag is saved with the _5 variant, apart from
                                // the other flags.
                                AppController.cc.savePrefBoolean_5("isDaySelected", true);
                                AppController.cc.savePrefString("current_day", "sss");
                                Toasty.success(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(ReferalModifiedScreenChangedDemo.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(ReferalModifiedScreenChangedDemo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // Only current_day goes in the body; the user comes from the Authorization header.
                params.put("current_day", preg_day);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Shows a spinner in the progress bar instead of a dialog and posts user_id plus both codes to
     * the skip-referral service. A Pending payment_status leads to
     * PaymentDisplayActivityChangedDemo; any other value leads to DesiredBabySelectionActivity.
     */
    private void skipGiftCodeWS(final String referal_code, final String gift_code) {
        final Sprite fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        // A new sprite is built each call and stopped on success, on a non-200 status and on a
        // Volley error.
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.SKIPREFERALCODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                if (data.getString("payment_status").equals("Pending")) {
                                    // The two branches differ only in the from_mode value, "full"
                                    // or "trial", saved before the payment screen starts.
                                    if (from_mode.equals("full")) {
                                        Intent ii = new Intent(ReferalModifiedScreenChangedDemo.this, PaymentDisplayActivityChangedDemo.class);
                                        AppController.cc.savePrefString_4("from_mode", "full");
                                        // NEW_TASK with CLEAR_TASK starts the next screen in a
                                        // fresh task, so back does not return here.
                                        ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(ii);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    } else {
                                        Intent ii = new Intent(ReferalModifiedScreenChangedDemo.this, PaymentDisplayActivityChangedDemo.class);
                                        AppController.cc.savePrefString_4("from_mode", "trial");
                                        ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(ii);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }

                                    // These saves run after startActivity and finish, because
                                    // finish does not leave the method. Volley delivers this
                                    // callback on the main thread, so they complete before the new
                                    // screen is created.
                                    AppController.cc.savePrefString("amount", amount);
                                    // Hands the config prices to the payment screen. For example,
                                    // amount "1180" is the total, full_amount_previous "1000" and
                                    // full_amount_gst "180".
                                    AppController.cc.savePrefString("full_amount_previous", String.valueOf(full_amount_previous));
                                    AppController.cc.savePrefString("demo_gst_per", demo_gst_per);
                                    AppController.cc.savePrefString("full_amount_gst", String.valueOf(full_amount_gst));
                                    AppController.cc.savePrefString("demo_app_price_usd", data.getString("demo_app_price_usd"));
                                    AppController.cc.savePrefString("usd_price", data.getString("usd_price"));

                                    AppController.cc.savePrefString_3("unique_id", data.getString("unique_id"));

                                    // The demo price keys are saved as empty strings on this path.
                                    AppController.cc.savePrefString("demo_amount_gst", "");
                                    AppController.cc.savePrefString("demo_app_price_inr", "");
                                    AppController.cc.savePrefString("demo_amount_previous", "");
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                } else {
                                    Intent ii = new Intent(ReferalModifiedScreenChangedDemo.this, DesiredBabySelectionActivity.class);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(ii);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }

                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fadingCircle.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(ReferalModifiedScreenChangedDemo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("ref_code", referal_code);
                params.put("gift_code", gift_code);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Repeats the click handler's one-code check, but goes straight to reapp_perchaseWSWithCode
     * without the confirmation dialog.
     */
    private void checkGiftCodeValidation() {
        referal_code = ed_referal_code.getText().toString().trim();
        gift_code = ed_gift_code.getText().toString().trim();

        if (!AppController.cc.isConnectingToInternet()) {

            Toasty.error(ReferalModifiedScreenChangedDemo.this, "No Internet Connection").show();

        } else {
            if (referal_code.equals("") && gift_code.equals("")) {

                Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter any one code").show();

            } else if(!referal_code.equals("") && !gift_code.equals("")){

                Toasty.error(ReferalModifiedScreenChangedDemo.this, "Please enter any one code").show();

            }else {
                reapp_perchaseWSWithCode();
            }
        }
    }

    /**
     * Posts user_id and both codes to the check-referral service. A Pending status with amount "0"
     * posts a zero payment. A Pending status with another amount opens
     * PaymentDisplayActivityChanged with the amount plus GST saved. Any other status records a
     * zero payment under the entered code.
     */
    private void checkGiftCodeWS(final String referal_code, final String gift_code) {
        final Sprite fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.CHECKREFERALCODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                // On success message is an object, while on failure it is read as
                                // a string for the toast.
                                jsonObject2 = jsonObject.getJSONObject("message");
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // optString gives an empty string when a key is absent;
                                // paymentSuccessWs sends gift_id and is_gift only when they are
                                // non-empty.
                                AppController.cc.savePrefString("gift_id", jsonObject2.optString("gift_id"));
                                AppController.cc.savePrefString("is_gift", jsonObject2.optString("is_gift"));

                                if (jsonObject2.getString("payment_status").equals("Pending")) {
                                    // Only the exact text "0" takes this branch, which saves
                                    // payment_status as Completed and posts a zero payment with
                                    // mode AGENTCOUPAN_100; a value like "0.00" goes to the
                                    // payment screen instead.
                                    if (jsonObject2.getString("amount").equals("0")) {
                                        unique_id = jsonObject2.getString("unique_id");
                                        AppController.cc.savePrefString("payment_status", "Completed");
                                        // transaction_id comes from gen, so it is a number from
                                        // 10000 to 29999.
                                        transaction_id = String.valueOf(gen());
                                        // user_id here is the field read in init, not the value
                                        // reapp_perchase has just saved.
                                        paymentSuccessWs(user_id, unique_id, transaction_id, "0", "AGENTCOUPAN_100");
                                    } else {

                                        if (from_mode.equals("full")) {
                                            Intent ii = new Intent(ReferalModifiedScreenChangedDemo.this, PaymentDisplayActivityChanged.class);
                                            AppController.cc.savePrefString_4("from_mode", "full");
                                            ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(ii);
                                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                            finish();
                                        } else {
                                            Intent ii = new Intent(ReferalModifiedScreenChangedDemo.this, PaymentDisplayActivityChanged.class);
                                            AppController.cc.savePrefString_4("from_mode", "trial");
                                            ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(ii);
                                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                            finish();
                                        }
                                        // These saves run after startActivity and finish, in the
                                        // same main-thread callback, so they are written before
                                        // the payment screen is created.
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                        AppController.cc.savePrefString_3("unique_id", jsonObject2.getString("unique_id"));
                                        AppController.cc.savePrefString("usd_price", jsonObject2.getString("usd_price"));
                                        // gst_price may be fractional and is rounded, while amount
                                        // must be an integer string. For example, amount "500"
                                        // with gst_price "90.5" gives 500 + 91, so amount becomes
                                        // "591".
                                        int gst_price =  Math.round(Float.parseFloat(jsonObject2.getString("gst_price")));
                                        int amount1 = Integer.parseInt(jsonObject2.getString("amount"));
                                        amount = String.valueOf(amount1 + gst_price);

                                        AppController.cc.savePrefString("amount", amount);
                                        AppController.cc.savePrefString("full_amount_previous", String.valueOf(amount1));
                                        AppController.cc.savePrefString("demo_amount_previous", "");
                                        // demo_gst_per is still the value getConfigPrice loaded,
                                        // not a value from this reply.
                                        AppController.cc.savePrefString("demo_gst_per", demo_gst_per);
                                        AppController.cc.savePrefString("full_amount_gst", String.valueOf(gst_price));
                                    }
                                } else {

                                    // Any status other than Pending is recorded as a zero payment
                                    // whose mode is the non-empty code plus "_100"; for example,
                                    // gift code "GX9" gives "GX9_100".
                                    unique_id = jsonObject2.getString("unique_id");
                                    AppController.cc.savePrefString("payment_status", jsonObject2.getString("payment_status"));
                                    transaction_id = String.valueOf(gen());
                                    if (!referal_code.equals("")) {

                                        paymentSuccessWs(user_id, unique_id, transaction_id, "0", referal_code + "_100");
                                    } else {
                                        paymentSuccessWs(user_id, unique_id, transaction_id, "0", gift_code + "_100");
                                    }
                                }

                            } else {
                                // A failed check clears gift_id and is_gift, so a later
                                // paymentSuccessWs does not send values from an earlier check.
                                AppController.cc.savePrefString("gift_id", "");
                                AppController.cc.savePrefString("is_gift", "");

                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fadingCircle.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(ReferalModifiedScreenChangedDemo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("ref_code", referal_code);
                params.put("gift_code", gift_code);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Seeds a new Random with the current millisecond, so calls within the same millisecond return
     * the same value. nextInt(20000) gives 0 to 19999, shifted to 10000 to 29999.
     */
    public int gen() {
        Random r = new Random(System.currentTimeMillis());
        return r.nextInt(20000) + 10000;
    }

    /**
     * Records a payment for unique_id. When the reply's payment_status is not Pending, it opens
     * PaymentSuccessfullActivityCHanged in a fresh task and sets isReferalDone and isPaymentDone.
     * A Pending reply only shows a toast and keeps this screen open.
     */
    private void paymentSuccessWs(final String user_id, final String unique_id, final String transaction_id, final String amount, final String payment_mode) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.user_payment_success,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                progressDialog.dismiss();

                                if (data.getString("payment_status").equals("Pending")) {
                                    Toasty.success(ReferalModifiedScreenChangedDemo.this, "Payment is pending ").show();
                                } else {
                                    Intent ii = new Intent(ReferalModifiedScreenChangedDemo.this, PaymentSuccessfullActivityCHanged.class);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(ii);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                    // Set after finish, which does not leave the method; being on
                                    // the main thread, the flags are saved before the success
                                    // screen is created.
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);

                                }

                            } else {
                                progressDialog.dismiss();
                                Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(ReferalModifiedScreenChangedDemo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", user_id);
                params.put("unique_id", unique_id);
                params.put("payment_mode", payment_mode);
                params.put("transaction_id", transaction_id);
                // This amount is the parameter, "0" from every shown caller, not the amount field.
                params.put("amount", amount);

                // Full mode sends reg_user with check_day Undone; any other mode sends demo_user
                // with Done.
                if (from_mode.equals("full")) {
                    params.put("which_user", "reg_user");
                    params.put("check_day", "Undone");
                } else {
                    params.put("which_user", "demo_user");
                    params.put("check_day", "Done");
                }

                // gift_id and is_gift come from the last checkGiftCodeWS response and are left out
                // of the body when empty.
                if (!AppController.cc.loadPrefString("gift_id").equals("")) {
                    params.put("gift_id", AppController.cc.loadPrefString("gift_id"));
                }

                if (!AppController.cc.loadPrefString("is_gift").equals("")) {
                    params.put("is_gift", AppController.cc.loadPrefString("is_gift"));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Asks the user to confirm sign-out. Submit calls logoutWS, which closes this dialog only on
     * status 200; close just dismisses it.
     */
    private void logoutDialog(int animationSource) {
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.signout_dialog);

        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        dialog2.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logoutWS();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = animationSource;
        dialog2.show();
    }

    /**
     * Posts an empty body with the bearer token. On status 200 it opens IntroLoginActivity in a
     * fresh task and then calls the two logout routines. Other statuses and Volley errors close
     * only the progress dialog and leave the confirmation open.
     */
    private void logoutWS() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {

                        progressDialog.dismiss();
                        dialog2.dismiss();
                        Intent logoutIntent = new Intent(ReferalModifiedScreenChangedDemo.this, IntroLoginActivity.class);
                        // setFlags replaces any earlier flags with NEW_TASK, and CLEAR_TASK is
                        // then added, so the login screen becomes the only screen in its task.
                        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(logoutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        finish();
                        // logoutapp and logoutappNottt run after finish, which does not leave the
                        // method; the toast still uses this activity as its context.
                        AppController.cc.logoutapp();
                        AppController.cc.logoutappNottt();
                        Toasty.success(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();

                    } else {
                        progressDialog.dismiss();
                        Toasty.error(ReferalModifiedScreenChangedDemo.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(ReferalModifiedScreenChangedDemo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    @Override
    public void onBackPressed() {
        // The reversed slide animation is applied after the default back handling; the back row in
        // ClickListner also calls this method.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
