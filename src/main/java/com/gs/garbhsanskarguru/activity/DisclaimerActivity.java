/*
 * Shows the disclaimer step that ends sign-up. The start button sends the registration details to
 * the sign-up endpoint with Volley, but only once the licence checkbox is ticked; those details
 * arrive as extras on the launching Intent. init wires the back arrow, the licence link and the
 * start button, and fills in the disclaimer text. The start button hands the extras to signUpWS,
 * which posts them along with the stored pregnancy type, day and city. On status 200 it writes the
 * returned user record key by key and opens one of four screens, chosen by the first status field
 * still marked Pending; any other status shows the server's error for one field.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.ActivityDisclaimerBinding;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DisclaimerActivity extends BaseActivity {

    ActivityDisclaimerBinding binding;
    ImageView iv_back;
    LinearLayout ln_top, ln_no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout and returns the binding, so this must run before
        // init, which reads binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_disclaimer);
        init();
    }

    private void init() {

        Log.e("@@City", AppController.cc.loadPrefString("city"));

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the reverse slide animation and then goes back, so the screen leaves
                // towards the right.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();

            }
        });

        binding.tvLicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the licence document in whatever app handles ACTION_VIEW for that address;
                // with no such app installed, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/LICENSEDAGREEMENT.pdf"));
                startActivity(i);
            }
        });

        // All three language codes load the same string resource, so the translation shown depends
        // on the resource configuration, not on this value; any other code leaves the layout's own
        // text.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            binding.tvDisclaimers.setText(getString(R.string.desclaimers_planning));
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            binding.tvDisclaimers.setText(getString(R.string.desclaimers_planning));
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            binding.tvDisclaimers.setText(getString(R.string.desclaimers_planning));
        }

        binding.btnStartApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent unless the licence box is ticked; with it ticked but no extras
                // on the Intent, the tap does nothing.
                if (binding.chLicence.isChecked()) {
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        // A key missing from the extras comes back as null and is passed to
                        // signUpWS unchanged.
                        String name = extras.getString("name");
                        String email = extras.getString("email");
                        String password = extras.getString("password");
                        String mobile = extras.getString("mobile");
                        String fcmId = extras.getString("fcm_id");
                        String androidId = extras.getString("android_id");
                        signUpWS(name, email, password, mobile, fcmId, androidId);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please accept terms and condition", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Volley delivers both callbacks on the main thread, so they can touch views directly. The
     * progress bar shown here is hidden on every outcome: success, a non-200 status, a JSON parse
     * failure and a network error.
     */
    private void signUpWS(final String fullName, final String email, final String password, final String mobile,
                          final String fcm_id, final String android_id) {

        binding.progress.setVisibility(View.VISIBLE);

        StringRequest signUpRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.SIGNUP, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response carries the auth token, so only its arrival is logged
                Log.i("@@SignUPP", "response received");
                try {
                    JSONObject j = new JSONObject(response);

                    // Only status 200 counts as success; a missing or non-numeric status makes
                    // getInt throw JSONException, which ends in the generic error toast below.
                    if (j.getInt("status") == 200) {
                        JSONObject jsonObject = j.getJSONObject("data");

                        binding.progress.setVisibility(View.GONE);

                        // Runs before every save that follows, so whatever it changes is done
                        // before the new values are written.
                        AppController.cc.logoutapp2();

                        // The token goes out twice, untrimmed to savePrefStringTestTok and trimmed
                        // to savePrefString, so the two copies can differ by surrounding
                        // whitespace.
                        AppController.cc.savePrefStringTestTok("token", jsonObject.getString("token"));
                        AppController.cc.savePrefString("token", jsonObject.getString("token").trim());
                        // Each getString throws JSONException if its field is missing from data;
                        // keys written before that point stay written, and the catch shows the
                        // generic error.
                        AppController.cc.savePrefString("user_id", jsonObject.getString("user_id"));
                        AppController.cc.savePrefString("amount", jsonObject.getString("amount"));
                        // The same amount value is stored under both amount and amount_f.
                        AppController.cc.savePrefString("amount_f", jsonObject.getString("amount"));
                        AppController.cc.savePrefString("full_name", jsonObject.getString("full_name"));
                        AppController.cc.savePrefString("email", jsonObject.getString("email"));
                        AppController.cc.savePrefString("phone_number", jsonObject.getString("phone_number"));
                        AppController.cc.savePrefString("country", jsonObject.getString("country"));
                        AppController.cc.savePrefString("state", jsonObject.getString("state"));
                        AppController.cc.savePrefString("city", jsonObject.getString("city"));
                        AppController.cc.savePrefString("usd_price", jsonObject.getString("usd_price"));
                        AppController.cc.savePrefString("demo_app_price_inr", jsonObject.getString("demo_app_price_inr"));
                        AppController.cc.savePrefString("demo_app_price_usd", jsonObject.getString("demo_app_price_usd"));
                        AppController.cc.savePrefString("section_type", jsonObject.getString("section_type"));
                        AppController.cc.savePrefString("payment_status", jsonObject.getString("payment_status"));
                        // activity and current_day are not taken from the reply: activity is
                        // always set to Pending and current_day to an empty value.
                        AppController.cc.savePrefString("activity", "Pending");
                        AppController.cc.savePrefString("profile_picture", jsonObject.getString("profile_picture"));
                        AppController.cc.savePrefString("current_day", "");
                        AppController.cc.savePrefString("app_stop", jsonObject.getString("app_stop"));
                        AppController.cc.savePrefString_3("unique_id", jsonObject.getString("unique_id"));
                        AppController.cc.savePrefString13("free_demo_payment", jsonObject.getString("free_demo_payment"));

                        AppController.cc.savePrefBoolean_6("isCat", true);

                        AppController.cc.savePrefString13("which_user", jsonObject.getString("which_user"));

                        Toasty.success(DisclaimerActivity.this, "Signup successfull").show();
                        AppController.cc.savePrefBoolean("isCategorycall", true);
                        AppController.cc.savePrefBoolean("videoTips", true);
                        AppController.cc.savePrefBoolean("infoTips", true);
                        AppController.cc.savePrefBoolean("firstTimeReviews", true);

                        // The checks run in order, so the first Pending status decides the screen:
                        // referrer, then payment, then desired baby, otherwise the home menu. For
                        // example, referrer_status Approved with payment_status Pending opens
                        // PaymentDisplayActivityChanged. Each later branch marks the earlier steps
                        // done (true) and its own step not done (false).
                        if (jsonObject.getString("referrer_status").equals("Pending")) {

                            AppController.cc.savePrefBoolean12("isAnnounce", true);
                            Intent i = new Intent(DisclaimerActivity.this, FreeUnpaidDashboardActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back on
                            // the next screen cannot return to sign-up.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            AppController.cc.savePrefBoolean("isLogin", true);
                            AppController.cc.savePrefBoolean_2("isReferalDone", false);
                            // Called right after startActivity so the slide animation applies to
                            // this launch, before finish closes the screen.
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();

                        } else if (jsonObject.getString("payment_status").equals("Pending")) {

                            Intent i = new Intent(DisclaimerActivity.this, PaymentDisplayActivityChanged.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            AppController.cc.savePrefBoolean("isLogin", true);
                            AppController.cc.savePrefBoolean_2("isPaymentDone", false);
                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();

                        } else if (jsonObject.getString("desirebabby_status").equals("Pending")) {

                            Intent i = new Intent(DisclaimerActivity.this, PaymentSuccessfullActivityCHanged.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            AppController.cc.savePrefBoolean("isLogin", true);
                            AppController.cc.savePrefBoolean_2("isDesired", false);
                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();

                        } else {

                            Intent i = new Intent(DisclaimerActivity.this, MenuHomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            AppController.cc.savePrefBoolean("isLogin", true);
                            AppController.cc.savePrefBoolean_2("isDesired", true);
                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finish();
                        }

                    } else {

                        binding.progress.setVisibility(View.GONE);

                        // message must be a JSON object; if it is a plain string, getJSONObject
                        // throws and the generic error toast shows instead. Only the first key
                        // found among email, password and phone_number is shown, and if none is
                        // present the spinner hides with no message.
                        JSONObject jsonObject = j.getJSONObject("message");
                        if (jsonObject.has("email")) {
                            Toasty.error(DisclaimerActivity.this, jsonObject.getString("email")).show();
                        } else if (jsonObject.has("password")) {
                            Toasty.error(DisclaimerActivity.this, jsonObject.getString("password")).show();
                        } else if (jsonObject.has("phone_number")) {
                            Toasty.error(DisclaimerActivity.this, jsonObject.getString("phone_number")).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.progress.setVisibility(View.GONE);
                    Toasty.error(DisclaimerActivity.this, getString(R.string.ws_error)).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                binding.progress.setVisibility(View.GONE);
                Toasty.error(DisclaimerActivity.this, getString(R.string.ws_error)).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("full_name", fullName);
                params.put("email", email);
                params.put("password", password);
                params.put("phone_number", mobile);
                params.put("section_type", AppController.cc.loadPrefString("PregnencyType"));
                params.put("device_type", "Android");
                params.put("device_token", fcm_id);
                params.put("device_id", android_id);
                params.put("login_with", "app");
                params.put("is_login", "Yes");
                params.put("current_day", AppController.cc.loadPrefString("pregDay"));
                params.put("city", AppController.cc.loadPrefString("city"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Each attempt times out after 5000 ms, retrying the default number of times. With
        // Volley's default backoff multiplier of 1, each retry doubles the timeout, so a second
        // attempt waits 10000 ms.
        signUpRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(signUpRequest, "Temp");
    }
}
