/*
 * Runs a three-page sign-up wizard. A ViewPager hosts the pages, and one Next/Signup button
 * re-validates every field on every press, reading the values straight from static views on the
 * page fragments. When all checks pass and a push token has arrived, a POST to the signup service
 * runs. On success it stores the returned account data in preferences, then posts the location to
 * the profile-update service using the new bearer token. Only when that second call succeeds does
 * the activity choose its next screen, using statuses from the signup response kept in jsonObject2
 * between the two calls.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AndyUtils;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.fragment.CountryFragment;
import com.gs.garbhsanskarguru.fragment.SignupOneFragment;
import com.gs.garbhsanskarguru.fragment.SignupThreeFragment;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {


    ViewPager pager;
    TextView tv_licence;
    ImageView iv_back;
    public Button btn_next;
    ProgressBar progress;
    boolean isSwipe = false;
    /**
     * Page index captured at each button press, so a failed check scrolls only when the field's
     * page is not already showing.
     */
    int currentScreen = 0;
    /**
     * fcm_id stays null until the Firebase instance-id task succeeds, and signUpValidation refuses
     * to submit while it is null. android_id is read once in onCreate and sent as device_id.
     */
    String fcm_id, android_id;

    /**
     * Filled by signUpValidation from the fragments' fields. updateWS later sends country, state
     * and city as they stood at the last button press.
     */
    public String country, state, city;
    public String email, fullname, mobile, password;
    LinearLayout ln_licence;


    CheckBox ch_licence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        android_id = Settings.Secure
                .getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
        progress = findViewById(R.id.progress);
        ln_licence = findViewById(R.id.ln_licence);
        iv_back = findViewById(R.id.iv_back);
        btn_next = findViewById(R.id.btn_next);
        ch_licence = findViewById(R.id.ch_licence);
        tv_licence = findViewById(R.id.tv_licence);
        pager = findViewById(R.id.viewPager);
        // With only three pages, an offscreen limit of 3 keeps all three page fragments created
        // whichever page is showing.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.setOffscreenPageLimit(3);
        // The token is fetched only if the device is online at launch. Otherwise fcm_id stays null
        // for the life of this activity, and every valid submit stops at the restart message.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(SignUpActivity.this, "No Internet Connection").show();
        } else {
            // This listener is bound to the activity, so Play services drops it if the activity
            // stops before the task finishes, and fcm_id then stays null.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    fcm_id = newToken;
                }
            });
        }

        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                currentScreen = pager.getCurrentItem();
                // Next never simply advances a page: validation runs over all pages, and the pager
                // moves only to the page of the first failing field. For example, pressing Next on
                // a complete first page with an empty country jumps to page 1 with the country
                // error.
                signUpValidation();

            }
        });

        // Opens the licence agreement document through ACTION_VIEW, which hands it to whatever app
        // can show it.
        tv_licence.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/agreement/LICENSEDAGREEMENT.pdf"));
                startActivity(browserIntent);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // With three pages the last index is getCount() - 1 = 2. Position 2 shows "Signup"
                // and the licence row; positions 0 and 1 show "Next" and hide the row.
                if (position == pager.getAdapter().getCount() - 1) {
                    btn_next.setText("Signup");
                    ln_licence.setVisibility(View.VISIBLE);
                    isSwipe = true;
                } else {
                    btn_next.setText("Next");
                    ln_licence.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        InkPageIndicator inkPageIndicator = findViewById(R.id.indicator);
        // The dot indicator follows the same pager, so it tracks both swipes and the jumps made by
        // validation.
        inkPageIndicator.setViewPager(pager);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide animation is set first, then onBackPressed below finishes this screen
                // and reopens login.
                overridePendingTransition(R.anim.slide_from_left,
                        R.anim.slide_to_right);
                onBackPressed();
            }
        });

    }

    /**
     * Reads all seven text fields trimmed, then checks them in a fixed order and stops at the
     * first failure. Each failure shows a toast and, unless already there, scrolls to the field's
     * page: 0 for the personal fields and pregnancy status, 1 for location, 2 for the licence box.
     * It then focuses the field where one exists.
     */
    public void signUpValidation() {

        fullname = SignupOneFragment.ed_fullname.getText().toString().trim();
        email = SignupOneFragment.ed_email.getText().toString().trim();
        password = SignupOneFragment.ed_password.getText().toString().trim();
        mobile = SignupOneFragment.ed_mobile.getText().toString().trim();
        country = CountryFragment.ed_country_edit.getText().toString().trim();
        state = CountryFragment.ed_state_edit.getText().toString().trim();
        city = CountryFragment.ed_city_edit.getText().toString().trim();

        // Connectivity is checked before any field, so no field errors appear while offline.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(SignUpActivity.this, "No Internet Connection").show();
        } else if (fullname.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter fullname").show();

            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            SignupOneFragment.ed_fullname.requestFocus();

        } else if (!fullname.matches("[a-zA-Z ]+")) {
            Toasty.error(SignUpActivity.this, "Please enter correct fullname")
                    .show();

            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            SignupOneFragment.ed_fullname.requestFocus();

        } else if (email.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter email").show();

            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            SignupOneFragment.ed_email.requestFocus();

        } else if (!AndyUtils.eMailValidation(email)) {
            Toasty.error(SignUpActivity.this, "Please enter valid email").show();

            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            SignupOneFragment.ed_email.requestFocus();

        } else if (password.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter password").show();

            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            SignupOneFragment.ed_password.requestFocus();
        } else if (mobile.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter mobile number").show();

            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            SignupOneFragment.ed_mobile.requestFocus();
        } else if (SignupOneFragment.section_main == null) {
            if (currentScreen != 0) {
                pager.setCurrentItem(0, true);
            }
            Toasty.error(SignUpActivity.this, "Please select pregnancy status").show();
        } else if (country.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter country").show();

            if (currentScreen != 1) {
                pager.setCurrentItem(1, true);
            }
            CountryFragment.ed_country_edit.requestFocus();

        } else if (state.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter state").show();

            if (currentScreen != 1) {
                pager.setCurrentItem(1, true);
            }
            CountryFragment.ed_state_edit.requestFocus();

        } else if (city.equals("")) {
            Toasty.error(SignUpActivity.this, "Please enter city").show();

            if (currentScreen != 1) {
                pager.setCurrentItem(1, true);
            }
            CountryFragment.ed_city_edit.requestFocus();

        } else if (!ch_licence.isChecked()) {
            Toasty.error(SignUpActivity.this, "Please accept the disclaimers").show();
            if (currentScreen != 2) {
                pager.setCurrentItem(2, true);
            }
        } else {
            // Reached when every field is valid but the push token has not yet arrived. Nothing is
            // sent.
            if (fcm_id == null) {
                Toasty.error(SignUpActivity.this, "Please restart app again").show();

            } else {
                // The phone number is sent as the country code string directly joined to the
                // number, with no separator. For example, a code of "91" and mobile "9876543210"
                // give "919876543210".
                signUpWS(fullname, email, password, SignupOneFragment.countryZipCode + mobile, SignupOneFragment.section_main, fcm_id, android_id);


            }

        }

    }

    /**
     * Serves a fixed set of three pages. FragmentPagerAdapter calls getItem only when the fragment
     * manager does not already hold that page's fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new SignupOneFragment();
                    break;
                case 1:
                    fragment = new CountryFragment();
                    break;

                case 2:
                    fragment = new SignupThreeFragment();
                    break;

                default:
                    fragment = new SignupOneFragment();
                    break;
            }
            return fragment;
        }
    }

    /**
     * Shows the spinner and posts the form. On success it saves the new session and chains
     * updateWS rather than navigating, so the screen changes only after the profile update.
     */
    private void signUpWS(final String fullname, final String email, final String password, final String mobile, final String section_main,
                          final String fcm_id, final String android_id) {

        progress.setVisibility(View.VISIBLE);

        StringRequest loginReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.SIGNUP,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only a body status of 200 counts as success. Any other status is
                            // expected to carry a "message" object keyed by field name.
                            if (jsonObject.getInt("status") == 200) {

                                // Kept in a field so the updateWS callback can route on the
                                // referrer, payment and desire statuses from this response.
                                jsonObject2 = jsonObject.getJSONObject("data");
                                progress.setVisibility(View.GONE);
                                AppController.cc.logoutapp2();

                                // The token is saved twice under the same key: untrimmed through
                                // savePrefStringTestTok, then trimmed through savePrefString.
                                // updateWS reads it back with loadPrefString("token") to build its
                                // Authorization header.
                                AppController.cc.savePrefStringTestTok(
                                        "token", jsonObject2.getString("token"));

                                AppController.cc.savePrefString("token", jsonObject2.getString("token").trim());

                                AppController.cc.savePrefString("user_id", jsonObject2.getString("user_id"));
                                AppController.cc.savePrefString("full_name", jsonObject2.getString("full_name"));
                                AppController.cc.savePrefString("email", jsonObject2.getString("email"));
                                AppController.cc.savePrefString("phone_number", jsonObject2.getString("phone_number"));
                                AppController.cc.savePrefString("country", jsonObject2.getString("country"));
                                AppController.cc.savePrefString("state", jsonObject2.getString("state"));
                                AppController.cc.savePrefString("city", jsonObject2.getString("city"));
                                AppController.cc.savePrefString("amount", jsonObject2.getString("amount"));
                                AppController.cc.savePrefString("usd_price", jsonObject2.getString("usd_price"));
                                AppController.cc.savePrefString("demo_app_price_inr", jsonObject2.getString("demo_app_price_inr"));
                                AppController.cc.savePrefString("demo_app_price_usd", jsonObject2.getString("demo_app_price_usd"));
                                AppController.cc.savePrefString("section_type", jsonObject2.getString("section_type"));
                                AppController.cc.savePrefString("payment_status", jsonObject2.getString("payment_status"));
                                // "activity" and "current_day" get fixed starting values here
                                // rather than values from the response.
                                AppController.cc.savePrefString("activity", "Pending");
                                AppController.cc.savePrefString("profile_picture", jsonObject2.getString("profile_picture"));
                                AppController.cc.savePrefString("current_day", "");
                                AppController.cc.savePrefString("app_stop", jsonObject2.getString("app_stop"));

                                AppController.cc.savePrefString_3(
                                        "unique_id", jsonObject2.getString("unique_id"));

                                AppController.cc.savePrefString13(
                                        "free_demo_payment", jsonObject2.getString("free_demo_payment"));
                                AppController.cc.savePrefBoolean_6("isCat", true);
                                AppController.cc.savePrefString13(
                                        "which_user", jsonObject2.getString("which_user"));

                                Toasty.success(SignUpActivity.this,
                                        "Signup successfull").show();


                                AppController.cc.savePrefBoolean("isCategorycall", true);
                                AppController.cc.savePrefBoolean("videoTips", true);
                                AppController.cc.savePrefBoolean("infoTips", true);
                                AppController.cc.savePrefBoolean("firstTimeReviews", true);

                                // Passes the fields country, state and city from the last
                                // validation, plus this method's own fullname and mobile
                                // parameters. The mobile parameter already carries the
                                // country-code prefix, so the profile update sends the combined
                                // number too.
                                updateWS(country, state, city, fullname, mobile);


                            } else {

                                progress.setVisibility(View.GONE);
                                // If "message" is a string rather than an object, getJSONObject
                                // throws and the catch below shows the generic error. If the
                                // object has neither an email nor a password key, only the spinner
                                // is hidden and no toast appears.
                                JSONObject jsonObject1 = jsonObject
                                        .getJSONObject("message");
                                if (jsonObject1.has("email")) {
                                    Toasty.error(SignUpActivity.this,
                                            jsonObject1.getString("email")).show();
                                } else if (jsonObject1.has("password")) {
                                    Toasty.error(SignUpActivity.this,
                                            jsonObject1.getString("password")).show();
                                }

                            }

                        } catch (JSONException e) {
                            // Parse failures, including a missing key, hide the spinner and show
                            // the generic error. In the success branch, the saves already made
                            // before the failing key stay in place and no navigation happens.
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            Toasty.error(SignUpActivity.this, getString(R.string.ws_error)).show();
                        }

                    }

                }, new Response.ErrorListener() {
            // Volley sends connection failures, timeouts that outlast the retry, and non-2xx HTTP
            // responses here. Each one just hides the spinner and shows the generic error.
            @Override
            public void onErrorResponse(VolleyError error) {

                progress.setVisibility(View.GONE);
                Toasty.error(SignUpActivity.this,
                        getString(R.string.ws_error)).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("full_name", fullname);
                params.put("email", email);
                params.put("password", password);
                params.put("phone_number", mobile);
                // Validation guarantees section_main is non-null here. Only the exact text
                // "Planning" maps to the first type; any other value is sent as the second.
                if (section_main.equals("Planning")) {
                    params.put("section_type", "planing");

                } else {
                    params.put("section_type", "pregnent");

                }
                params.put("device_type", "Android");
                // fcm_id is non-null here, because signUpValidation calls this method only after
                // checking it.
                params.put("device_token", fcm_id);
                params.put("device_id", android_id);
                params.put("login_with", "app");
                params.put("is_login", "Yes");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No Authorization header is sent, since signup happens before any token exists.
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }

        };

        // Volley grows the timeout by timeout × multiplier per retry. The first attempt waits 5000
        // ms; the single retry waits 5000 + 5000 × 1.0 = 10000 ms, so about 15 s can pass before
        // the error listener runs.
        int socketTimeout = 5000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                1.0f);

        loginReq.setRetryPolicy(policy);
        // Adding request to the queue
        AppController.getInstance().addToRequestQueue(loginReq,
                "Temp");

    }

    /**
     * Written only by the signup success branch and read in the updateWS callback. updateWS is
     * started only from that branch, so it is set by then.
     */
    JSONObject jsonObject2;

    /**
     * super.onBackPressed() finishes this activity, then login is started with NEW_TASK and
     * CLEAR_TASK. That clears the task, so back from any sign-up page always lands on a fresh
     * login screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i = new Intent(SignUpActivity.this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
        finish();

    }

    /**
     * Called only after a successful signup. It posts the user's name, phone and location with the
     * bearer token just saved. On success it overwrites the stored location with the server's
     * values, then routes to the next screen.
     */
    private void updateWS(final String country, final String state, final String city, final String fullname1, final String mobile1) {

        progress.setVisibility(View.VISIBLE);

        StringRequest loginReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.updateprofile,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // As with signup, only a body status of 200 is treated as success.
                            if (jsonObject.getInt("status") == 200) {

                                progress.setVisibility(View.GONE);


                                JSONObject jsonObject1 = jsonObject
                                        .getJSONObject("data");

                                // The server's values replace the ones signup just saved, so the
                                // preferences hold whatever the update endpoint returns.
                                AppController.cc.savePrefString("country",
                                        jsonObject1.getString("country"));
                                AppController.cc.savePrefString("state",
                                        jsonObject1.getString("state"));
                                AppController.cc.savePrefString("city",
                                        jsonObject1.getString("city"));

                                // Route by the statuses returned from the signup response
                                if (jsonObject2.getString("referrer_status").equals("Pending")) {
                                    // The statuses are checked in a fixed priority: referrer, then
                                    // payment, then desire. Each later branch also marks the
                                    // earlier steps as done. A pending referrer wins even if
                                    // payment is also pending, and sends the user to the free
                                    // dashboard with the announcement flag set.
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    Intent i = new Intent(SignUpActivity.this, FreeUnpaidDashboardActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                    overridePendingTransition(
                                            R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();

                                } else if (jsonObject2.getString("payment_status").equals("Pending")) {

                                    // The referrer step is not pending but payment is: the user
                                    // goes to the payment screen with payment marked not done and
                                    // referral marked done.
                                    Intent ii = new Intent(SignUpActivity.this, PaymentDisplayActivityChanged.class);
                                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(ii);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", false);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(
                                            R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();
                                } else if (jsonObject2.getString("desirebabby_status").equals("Pending")) {

                                    // Referral and payment are complete but the desire step is
                                    // pending: the user goes to that screen with only isDesired
                                    // false.
                                    Intent ii = new Intent(SignUpActivity.this, PaymentSuccessfullActivityCHanged.class);
                                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(ii);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", false);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);

                                    overridePendingTransition(
                                            R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();
                                } else {
                                    // No status is "Pending", so the user goes straight to the
                                    // home menu with every step flag true.
                                    Intent ii = new Intent(SignUpActivity.this, MenuHomeActivity.class);
                                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(ii);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(
                                            R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();
                                }

                            } else {
                                // Here "message" is read as a plain string, unlike the signup
                                // error object. The session saved by signup stays in place and the
                                // user remains on this screen.
                                progress.setVisibility(View.GONE);
                                String message = jsonObject.getString("message");
                                Toasty.error(SignUpActivity.this, message).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            Toasty.error(SignUpActivity.this, getString(R.string.ws_error)).show();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progress.setVisibility(View.GONE);
                Toasty.error(SignUpActivity.this,
                        getString(R.string.ws_error)).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Reads the user_id that the signup success branch saved moments earlier.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("full_name", fullname1);
                params.put("phone_number", mobile1);
                params.put("country", country);
                params.put("state", state);
                params.put("city", city);
                // The profile picture is always sent empty from this screen.
                params.put("profile_picture", "");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Built from the stored token. The last write to that key was the trimmed value,
                // so the header carries the token without surrounding whitespace.
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }

        };

        // Same retry plan as signup: 5000 ms first, then one retry at 10000 ms.
        int socketTimeout = 5000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                1.0f);

        loginReq.setRetryPolicy(policy);
        // Adding request to the queue
        AppController.getInstance().addToRequestQueue(loginReq,
                "Temp");

    }


}
