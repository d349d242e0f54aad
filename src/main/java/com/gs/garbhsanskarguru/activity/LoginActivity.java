/*
 * Runs the sign-in screen. It validates the typed email and password, then posts them with the
 * push token and device id to the login endpoint. On a body status of 200 it saves the returned
 * profile and routing flags to preferences and opens one of four screens chosen from server
 * fields. A reply saying the account is active on another device opens a dialog; its credentials
 * go to the force-logout endpoint and, on success, back through the same login call. A separate
 * dialog posts an email to the forgot-password endpoint. fcm_id arrives asynchronously in init and
 * must be set before the first login request is sent.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AndyUtils;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.LoginActivityBinding;

import es.dmoral.toasty.Toasty;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. Every network reply is handled in a callback on this activity, and each successful
 * route ends by clearing the task and finishing it.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Generated binding for login_activity. It is assigned in onCreate before init runs, and every
     * handler reaches views through it.
     */
    LoginActivityBinding binding;
    /**
     * email and password hold the last values read by loginValidation. fcm_id stays null until the
     * Firebase token callback fires. android_id is read once in init and sent as device_id.
     */
    String email, password, fcm_id, android_id;
    /**
     * Kept as fields so the request callbacks can dismiss them. Each open builds a new Dialog and
     * overwrites the field, so a callback always closes the most recently created one.
     */
    Dialog dialogForgotPass, dialogForceLogout;
    /**
     * Toggled on each tap of the eye icon. Because it starts false, the first tap applies masking
     * and the second tap shows plain text.
     */
    boolean showPass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before init attaches listeners through it, so setContentView
        // comes first and init runs last.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.login_activity);
        init();
    }

    private void init() {
        // This per-device string is sent as device_id in both the login and force-logout requests.
        android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The token is requested only when a connection is available. init runs only from
        // onCreate, so if the device is offline here, fcm_id stays null for this activity's life.
        // Every later sign-in tap then ends at the restart message.
        if (AppController.cc.isConnectingToInternet()) {
            // The activity-scoped listener is removed when the activity stops. No failure listener
            // is attached, so a failed token request leaves fcm_id null, and a tap before success
            // also hits the restart message.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(LoginActivity.this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    fcm_id = instanceIdResult.getToken();
                }
            });
        } else {
            Toasty.error(LoginActivity.this, "No Internet Connection").show();
        }


        // No request is sent from here directly. loginValidation decides, and loginWs runs only
        // when every check passes.
        binding.cardSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginValidation();
            }
        });

        binding.tvForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DialogTheme style id is used as the dialog window's animation style, not as
                // its theme.
                forgotPasswordDialog(R.style.DialogTheme);
            }
        });

        binding.ivShowPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap 1 (false) masks the field with dots and sets true. Tap 2 applies
                // HideReturnsTransformationMethod, which shows the characters, and resets to
                // false. The sequence then repeats.
                if (showPass == false) {
                    binding.edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPass = true;
                } else {
                    binding.edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = false;
                }
            }
        });

        LoginActivity.printHashKey(getApplicationContext());
    }

    /**
     * Computes one digest per signing certificate of this package and Base64-encodes it into a
     * local string. Any exception, such as a missing package or algorithm, is caught and ignored,
     * so the caller never sees a failure.
     */
    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest per certificate gives each certificate its own hash. Standard
                // providers resolve "SHA" to SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which pads the output and ends it with a newline.
                String keyHash = new String(Base64.encode(md.digest(), 0));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast and
     * moving focus to the bad field. For example, offline with an empty email field shows only "No
     * Internet Connection". The fields are read afresh on each tap.
     */
    private void loginValidation() {

        email = binding.edtEmail.getText().toString().trim();
        password = binding.edtPassword.getText().toString().trim();

        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(LoginActivity.this, "No Internet Connection").show();
        } else if (email.equals("")) {
            Toasty.error(LoginActivity.this, "Please enter email").show();
            binding.edtEmail.requestFocus();
        } else if (!AndyUtils.eMailValidation(email)) {
            Toasty.error(LoginActivity.this, "Please enter valid email").show();
            binding.edtEmail.requestFocus();
        } else if (password.equals("")) {
            Toasty.error(LoginActivity.this, "Please enter password").show();
            binding.edtPassword.requestFocus();
        } else {
            // Checked last, after field validation, so a user with valid input still sees the
            // restart message while the token is absent.
            if (fcm_id == null) {
                Toasty.error(LoginActivity.this, "Please restart app again").show();
            } else {
                loginWs(email, password, fcm_id, android_id);
            }
        }

    }

    /**
     * Inside the request subclass, the names email, password, fcm_id and android_id refer to this
     * method's parameters, which shadow the fields. The force-logout path relies on this to send
     * its own credentials. Volley delivers both callbacks on the main thread, so they update views
     * directly.
     */
    private void loginWs(String email, String password, String fcm_id, String android_id) {
        // Every outcome below hides this spinner again: success, a non-200 status, a JSON error
        // and a network error.
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGIN,
                service_res -> {

                    try {
                        // A body that is not JSON throws here and ends in the catch block with the
                        // generic ws_error toast.
                        JSONObject object = new JSONObject(service_res);
                        // This is the status field inside the JSON body. A non-2xx HTTP response
                        // never reaches this listener; Volley passes it to the error callback
                        // instead.
                        if (object.getInt("status") == 200) {
                            // getJSONObject and each getString below throw JSONException when a
                            // key is missing, which sends control to the catch block.
                            JSONObject object_schedule = object.getJSONObject("data");
                            // Called first on success, before any routing flag or profile field in
                            // this branch is written.
                            AppController.cc.logoutapp2();
                            // Set to true on every successful login, whichever screen follows.
                            AppController.cc.savePrefBoolean("firstTimeReviews", true);
                            binding.progress.setVisibility(View.GONE);

                            // Routing order: skip_payment "Yes", or a demo user with
                            // demo_skip_payment "Yes", or payment_status other than "Pending", all
                            // use the same three-way choice. desirebabby_status "Pending" goes to
                            // PaymentSuccessfullActivityCHanged. Otherwise app_stop "Pause" goes
                            // to FreeGarbhSanskarInfoActivity. Anything else goes to MenuHomeActivity.
                            // Only payment_status "Pending" with no skip goes to
                            // FreeUnpaidDashboardActivity. Example: skip_payment "No",
                            // demo_skip_payment "Yes", which_user "demo_user", desirebabby_status
                            // "Done", app_stop "Pause" leads to FreeGarbhSanskarInfoActivity. All
                            // comparisons are exact and case-sensitive, so "yes" does not match.
                            if (object_schedule.getString("skip_payment").equals("Yes")) {

                                if (object_schedule.getString("desirebabby_status").equals("Pending")) {
                                    // Desired-baby step pending: isDesired is saved false while
                                    // payment and referral are saved true. isFromLocal and
                                    // isAnnounce are not written on this path, so they keep their
                                    // earlier values.
                                    Intent intent = new Intent(LoginActivity.this, PaymentSuccessfullActivityCHanged.class);
                                    // These flags are written before startActivity, so the next
                                    // screen can read them when it starts.
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", false);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    // CLEAR_TASK with NEW_TASK makes the target the root of a
                                    // fresh task. The login screen and everything beneath it are
                                    // removed, so Back does not return here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    // Must follow startActivity to apply the slide-in-from-right
                                    // transition to that launch.
                                    overridePendingTransition(R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();
                                } else if (object_schedule.getString("app_stop").equals("Pause")) {

                                    // Pause path: isFromLocal is saved false, isAnnounce goes
                                    // through savePrefBoolean12, and all three savePrefBoolean_2
                                    // flags are saved true.
                                    Intent intent = new Intent(LoginActivity.this, FreeGarbhSanskarInfoActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();

                                } else {
                                    // Default path: isFromLocal is saved true and isAnnounce is
                                    // not written, unlike the Pause path.
                                    Intent intent = new Intent(LoginActivity.this, MenuHomeActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right,
                                            R.anim.slide_to_left);
                                    finish();
                                }
                            } else {
                                // Both exact matches are required. For example, demo_skip_payment
                                // "Yes" with which_user "paid_user" falls through to the
                                // payment_status check.
                                if (object_schedule.getString("demo_skip_payment").equals("Yes") && object_schedule.getString("which_user").equals("demo_user")) {

                                    if (object_schedule.getString("desirebabby_status").equals("Pending")) {
                                        Intent intent = new Intent(LoginActivity.this, PaymentSuccessfullActivityCHanged.class);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isDesired", false);
                                        AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                        AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right,
                                                R.anim.slide_to_left);
                                        finish();
                                    } else if (object_schedule.getString("app_stop").equals("Pause")) {

                                        Intent intent = new Intent(LoginActivity.this, FreeGarbhSanskarInfoActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isDesired", true);
                                        AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right,
                                                R.anim.slide_to_left);
                                        finish();

                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, MenuHomeActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", true);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isDesired", true);
                                        AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right,
                                                R.anim.slide_to_left);
                                        finish();
                                    }

                                } else {
                                    // The only route that does not depend on desirebabby_status or
                                    // app_stop. Only isReferalDone is written through
                                    // savePrefBoolean_2, as false, so isDesired and isPaymentDone
                                    // keep whatever was stored before.
                                    if (object_schedule.getString("payment_status").equals("Pending")) {

                                        Intent intent = new Intent(LoginActivity.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", false);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right,
                                                R.anim.slide_to_left);
                                        finish();

                                    } else {
                                        // Payment not pending: this repeats the same three-way
                                        // choice and flag writes as the skip_payment branch.
                                        if (object_schedule.getString("desirebabby_status").equals("Pending")) {

                                            Intent intent = new Intent(LoginActivity.this, PaymentSuccessfullActivityCHanged.class);
                                            AppController.cc.savePrefBoolean("isLogin", true);
                                            AppController.cc.savePrefBoolean_2("isDesired", false);
                                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_from_right,
                                                    R.anim.slide_to_left);
                                            finish();
                                        } else if (object_schedule.getString("app_stop").equals("Pause")) {

                                            Intent intent = new Intent(LoginActivity.this, FreeGarbhSanskarInfoActivity.class);
                                            AppController.cc.savePrefBoolean("isFromLocal", false);
                                            AppController.cc.savePrefBoolean12("isAnnounce", true);
                                            AppController.cc.savePrefBoolean("isLogin", true);
                                            AppController.cc.savePrefBoolean_2("isDesired", true);
                                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_from_right,
                                                    R.anim.slide_to_left);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(LoginActivity.this, MenuHomeActivity.class);
                                            AppController.cc.savePrefBoolean("isFromLocal", true);
                                            AppController.cc.savePrefBoolean("isLogin", true);
                                            AppController.cc.savePrefBoolean_2("isDesired", true);
                                            AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                            AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_from_right,
                                                    R.anim.slide_to_left);
                                            finish();
                                        }
                                    }
                                }
                            }

                            // startActivity and finish do not return early, so these writes run
                            // after whichever route was taken. If a key below is missing, the next
                            // screen has already been launched, the remaining fields are left
                            // unsaved, and the catch block shows the error toast. The token is
                            // written through two different save methods.
                            AppController.cc.savePrefStringTestTok("token", object_schedule.getString("token"));
                            AppController.cc.savePrefString("token", object_schedule.getString("token"));
                            AppController.cc.savePrefString("user_id", object_schedule.getString("user_id"));
                            AppController.cc.savePrefString("full_name", object_schedule.getString("full_name"));
                            AppController.cc.savePrefString("email", object_schedule.getString("email"));
                            AppController.cc.savePrefString("phone_number", object_schedule.getString("phone_number"));
                            AppController.cc.savePrefString("country", object_schedule.getString("country"));
                            AppController.cc.savePrefString("state", object_schedule.getString("state"));
                            AppController.cc.savePrefString("city", object_schedule.getString("city"));
                            AppController.cc.savePrefString("amount", object_schedule.getString("amount"));
                            // The same server amount value is stored under both amount and
                            // amount_f.
                            AppController.cc.savePrefString("amount_f", object_schedule.getString("amount"));
                            AppController.cc.savePrefString("demo_app_price_inr", object_schedule.getString("demo_app_price_inr"));
                            AppController.cc.savePrefString("demo_app_price_usd", object_schedule.getString("demo_app_price_usd"));
                            AppController.cc.savePrefString("usd_price", object_schedule.getString("usd_price"));
                            AppController.cc.savePrefString("section_type", object_schedule.getString("section_type"));
                            AppController.cc.savePrefString("payment_status", object_schedule.getString("payment_status"));
                            AppController.cc.savePrefString("activity", object_schedule.getString("activity"));
                            AppController.cc.savePrefString("select_baby_date", object_schedule.getString("select_baby_date"));

                            AppController.cc.savePrefString("gender", object_schedule.getString("gender"));
                            AppController.cc.savePrefString("profile_picture", object_schedule.getString("profile_picture"));
                            AppController.cc.savePrefString("current_day", object_schedule.getString("current_day"));

                            // Stored as the raw server strings, for example "Yes" or "Pause", not
                            // as booleans.
                            AppController.cc.savePrefString("skip_payment", object_schedule.getString("skip_payment"));
                            AppController.cc.savePrefString("app_stop", object_schedule.getString("app_stop"));

                            // These three go through savePrefString_3 and savePrefString13 rather
                            // than savePrefString, so they are written by different methods from
                            // the other profile fields.
                            AppController.cc.savePrefString_3("unique_id", object_schedule.getString("unique_id"));
                            AppController.cc.savePrefString13("free_demo_payment", object_schedule.getString("free_demo_payment"));
                            AppController.cc.savePrefString13("which_user", object_schedule.getString("which_user"));

                            // Set on every successful login, after all profile fields are saved.
                            AppController.cc.savePrefBoolean("isCategorycall", true);
                            Toasty.success(LoginActivity.this, "Login successfull").show();

                        } else {
                            binding.progress.setVisibility(View.GONE);
                            // Exact, case-sensitive comparison with the full server sentence. Any
                            // change in wording or punctuation falls to the else branch, which
                            // shows the server text instead of opening the force-logout dialog.
                            if (object.getString("message").equals("You are login other device.please logout first other device.")) {
                                Toasty.error(LoginActivity.this, "Kindly verify your identity again...!").show();
                                // The login is not retried here. It resumes only if the user
                                // submits the force-logout dialog and that request returns status
                                // 200.
                                forceLogoutDialog(R.style.DialogTheme);
                            } else {
                                // Any other failure, such as a wrong password, shows the server's
                                // own message.
                                Toasty.error(LoginActivity.this, object.getString("message")).show();
                            }
                        }
                    } catch (JSONException e) {
                        // This also catches missing keys in a status-200 reply, so a malformed
                        // success body hides the spinner and shows ws_error.
                        e.printStackTrace();
                        binding.progress.setVisibility(View.GONE);
                        Toasty.error(LoginActivity.this, getString(R.string.ws_error)).show();
                    }
                },
                volleyError -> {
                    // Reached on timeouts, connection failures and non-2xx HTTP responses once
                    // retries run out.
                    Log.e("@@@EROORRR", volleyError.toString());
                    binding.progress.setVisibility(View.GONE);
                    Toasty.error(LoginActivity.this, getString(R.string.ws_error)).show();

                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> Params = new HashMap<>();
                Params.put("email", email);
                Params.put("password", password);
                Params.put("device_type", "Android");
                // This is the push token from init, or the field value passed through by
                // forceLogoutWS.
                Params.put("device_token", fcm_id);
                Params.put("device_id", android_id);
                Params.put("login_with", "app");
                Params.put("is_login", "Yes");
                return Params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // An empty map adds no headers beyond those Volley sets itself.
                final Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // Each attempt times out after 5000 ms. The library's default retry count applies, and a
        // multiplier of 1.0 keeps every retry at 5000 ms instead of growing.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        // All three requests in this class use the tag "Temp".
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Builds a new dialog on every open. Because it is not cancelable, Back and outside taps are
     * ignored; it closes only through the close button or a successful request.
     */
    private void forgotPasswordDialog(int animationSource) {
        dialogForgotPass = new Dialog(this);
        dialogForgotPass.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogForgotPass.setCancelable(false);
        dialogForgotPass.setContentView(R.layout.forgot_password_dialog);
        // The transparent window background lets the layout's own shape and corners show.
        dialogForgotPass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width is six sevenths of the screen, using integer division. For example, 1080 px gives
        // 6480 / 7 = 925 px. Height wraps the content.
        dialogForgotPass.getWindow().setLayout((6 * width) / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_submit = (Button) dialogForgotPass.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialogForgotPass.findViewById(R.id.btn_close);
        EditText edtForgotEmail = (EditText) dialogForgotPass.findViewById(R.id.edtForgotEmail);

        // Uses the same check order as the login form: connection, empty, then format. The first
        // failure shows a toast and the request is not sent.
        btn_submit.setOnClickListener(view -> {

            String forgotEmail = edtForgotEmail.getText().toString().trim();

            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(LoginActivity.this, "No Internet Connection").show();
            } else if (forgotEmail.equals("")) {
                Toasty.error(LoginActivity.this, "Please enter email").show();
                edtForgotEmail.requestFocus();
            } else if (!AndyUtils.eMailValidation(forgotEmail)) {
                Toasty.error(LoginActivity.this, "Please enter valid email").show();
                edtForgotEmail.requestFocus();
            } else {
                // The EditText is passed along so a successful reply can clear it.
                forgotEmailWS(forgotEmail, edtForgotEmail);
            }

        });
        btn_close.setOnClickListener(view -> dialogForgotPass.dismiss());
        // Set before show so the window uses the given style's enter and exit animations.
        dialogForgotPass.getWindow().getAttributes().windowAnimations = animationSource;
        dialogForgotPass.show();
    }

    private void forgotEmailWS(String forgotEmail, final EditText edtForgotEmail) {

        // A non-cancelable progress dialog blocks input until one of the callbacks dismisses it.
        // Every path below does.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.FORGOTPASSWORD,
                service_res -> {

                    try {
                        JSONObject object = new JSONObject(service_res);
                        // On success the progress and forgot dialogs close, the field is cleared
                        // and the server message is shown. On failure only the progress dialog
                        // closes, so the user can edit the email and resubmit.
                        if (object.getInt("status") == 200) {
                            progressDialog.dismiss();
                            dialogForgotPass.dismiss();
                            edtForgotEmail.setText("");
                            Toasty.success(LoginActivity.this, object.getString("message")).show();
                        } else {
                            progressDialog.dismiss();
                            Toasty.error(LoginActivity.this, object.getString("message")).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toasty.error(LoginActivity.this, getString(R.string.ws_error)).show();
                    }

                },
                volleyError -> {
                    progressDialog.dismiss();
                    Toasty.error(LoginActivity.this, getString(R.string.ws_error)).show();

                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> Params = new HashMap<>();
                // Sends only the trimmed email that passed validation.
                Params.put("email", forgotEmail);
                return Params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");

    }

    /**
     * Opened by loginWs when the server reports a session on another device. It has the same
     * width, background and non-cancelable setup as the forgot-password dialog.
     */
    private void forceLogoutDialog(int animationSource) {
        dialogForceLogout = new Dialog(this);
        dialogForceLogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogForceLogout.setCancelable(false);
        dialogForceLogout.setContentView(R.layout.force_logout_dialog);
        dialogForceLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        dialogForceLogout.getWindow().setLayout((6 * width) / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_submit = (Button) dialogForceLogout.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialogForceLogout.findViewById(R.id.btn_close);
        EditText ed_force_email = (EditText) dialogForceLogout.findViewById(R.id.ed_force_email);
        EditText ed_force_password = (EditText) dialogForceLogout.findViewById(R.id.ed_force_password);

        btn_submit.setOnClickListener(view -> {

            // Unlike the main login form, these values are not trimmed, so surrounding spaces are
            // validated and sent as typed.
            String force_email = ed_force_email.getText().toString();
            String force_pass = ed_force_password.getText().toString();

            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(LoginActivity.this, "No Internet Connection").show();
            } else if (force_email.equals("")) {
                Toasty.error(LoginActivity.this, "Please enter email").show();
                ed_force_email.requestFocus();
            } else if (!AndyUtils.eMailValidation(force_email)) {
                Toasty.error(LoginActivity.this, "Please enter valid email").show();
                ed_force_email.requestFocus();
            } else if (force_pass.equals("")) {
                Toasty.error(LoginActivity.this, "Please enter password").show();
                ed_force_password.requestFocus();
            } else {
                // Validation passed; the credentials go to the force-logout endpoint, and login is
                // retried only if that request succeeds.
                forceLogoutWS(force_email, force_pass);
            }

        });
        btn_close.setOnClickListener(view -> dialogForceLogout.dismiss());
        dialogForceLogout.getWindow().getAttributes().windowAnimations = animationSource;
        dialogForceLogout.show();
    }

    /**
     * Posts the re-entered credentials with is_login "No". A body status of 200 closes both
     * dialogs and calls loginWs with the same email and password. The user then goes through the
     * full success handling and routing as if signing in normally.
     */
    private void forceLogoutWS(String force_email, String force_pass) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.force_logout,
                service_res -> {
                    try {
                        JSONObject object = new JSONObject(service_res);
                        if (object.getInt("status") == 200) {
                            progressDialog.dismiss();
                            dialogForceLogout.dismiss();
                            // fcm_id here is the field value, which was already set when the first
                            // login request went out, because loginValidation requires it.
                            loginWs(force_email, force_pass, fcm_id, android_id);
                        } else {
                            progressDialog.dismiss();
                            // Any non-200 status shows this fixed text rather than the server's
                            // message.
                            Toasty.error(LoginActivity.this, "Incorrect credentials").show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toasty.error(LoginActivity.this, getString(R.string.ws_error)).show();
                    }

                },
                volleyError -> {
                    progressDialog.dismiss();
                    Toasty.error(LoginActivity.this, getString(R.string.ws_error)).show();

                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> Params = new HashMap<>();
                Params.put("email", force_email);
                Params.put("password", force_pass);
                // The device id is sent but no push token, unlike the login request.
                Params.put("device_id", android_id);
                Params.put("login_with", "app");
                Params.put("is_login", "No");

                return Params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        // Same timeout and retry settings as the other two requests: 5000 ms per attempt, no
        // growth between retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

}
