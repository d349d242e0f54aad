/*
 * Login screen that signs a user in by one of three paths: e-mail and password, Facebook, or
 * Google through Firebase. Each path ends in a POST to the app server, and the JSON reply decides
 * which screen opens next. On success the routing flags and the profile fields are written through
 * AppController.cc. applyLanguageAndRoute reads those flags again on the next launch, so a user
 * who is already logged in skips the form. A language picker, a forgot-password dialog and a
 * force-logout dialog are also shown from here. The push token kept in fcm_id arrives
 * asynchronously and must be present before any login request is sent.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AndyUtils;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the login layout; every network call goes through the shared Volley queue from
 * AppController.getInstance() and reports problems with Toasty toasts.
 */
public class LoginActivityChanged extends BaseActivity
{
    /**
     * Main form inputs; loginValidation reads and trims both, and forgotEmailWS clears ed_email
     * after a successful reset request.
     */
    EditText ed_email, ed_password;
    TextView tv_signup_l, tv_forgot_password;
    Button btn_login;
    /**
     * Forgot-password dialog kept as a field so that forgotEmailWS can dismiss it when the server
     * answers with status 200.
     */
    Dialog dialog2;
    /**
     * android_id and fcm_id go with every login request as device_id and device_token. fcm_id
     * stays null until the instance-id success listener fires. email and password hold the last
     * trimmed form values, and newUserTips holds the tooltip text that refreshText picks.
     */
    String android_id,fcm_id,email,password,newUserTips;
    ProgressBar progress;
    /**
     * Created in clickListener and fed every activity result in onActivityResult; the Facebook
     * login flow only reports back through it.
     */
    CallbackManager callbackManager;
    /**
     * Facebook SDK login button; the custom imgFacebookLogin image forwards its clicks here, and
     * the read permissions and callback are attached in clickListener.
     */
    LoginButton loginButton;
    ImageView imgFacebookLogin, imgGoogleLogin,iv_gift,iv_show_pass;
    /**
     * Force-logout dialog kept as a field so that forceLogoutWS can close it after a successful
     * logout call.
     */
    Dialog dialog3;
    /**
     * Assigned in clickListener, which runs from onCreate, so it is already set when onStart calls
     * getCurrentUser.
     */
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    private static final String TAG = "GoogleActivity";
    /**
     * Request code passed to startActivityForResult by signIn; onActivityResult compares against
     * it to pick out the Google sign-in result from other results.
     */
    private static final int RC_SIGN_IN = 9001;
    TextView tv_tagline;
    /**
     * Toggle state for iv_show_pass; each tap flips it and swaps the transformation method on
     * ed_password.
     */
    boolean showPass = false;
    /**
     * languageSelection is reloaded by each language dialog before it is used; giftappanimation is
     * loaded once in init.
     */
    Animation languageSelection,giftappanimation;
    LinearLayout btn_gift_app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first, then the layout is set, because every findViewById in init
        // searches this content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_new);
        // Runs the whole setup: view lookups, push token request, listeners, locale and routing.
        init();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from CountryActivity. A Firebase user left by an
        // earlier Google sign-in makes updateUI send the social login request again.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
        // A Facebook user back from CountryActivity has no Firebase user: sign in again with the kept token
        if (currentUser == null && AccessToken.getCurrentAccessToken() != null) getUserProfile(AccessToken.getCurrentAccessToken());
    }
    /**
     * Binds views, reads the device id, starts the push token fetch, then wires listeners before
     * applying the saved language and possibly routing away.
     */
    private void init() {
        // Read once here and captured later by the request parameter maps of loginWs,
        // forceLogoutWS and socialLogin.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        iv_gift=findViewById(R.id.iv_gift);
        imgFacebookLogin = findViewById(R.id.imgFacebookLogin);
        imgGoogleLogin = findViewById(R.id.imgGoogleLogin);
        loginButton = findViewById(R.id.loginButton);
        tv_tagline = findViewById(R.id.tv_tagline);
        btn_gift_app = findViewById(R.id.btn_gift_app);

        // The click animation is loaded here, but both language dialogs load it again before they
        // use it.
        languageSelection = AnimationUtils.loadAnimation(LoginActivityChanged.this, R.anim.click_anim);
        giftappanimation = AnimationUtils.loadAnimation(LoginActivityChanged.this, R.anim.pulse_anim_logo);

        progress = findViewById(R.id.progress);
        tv_signup_l = findViewById(R.id.tv_signup_l);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        btn_login = findViewById(R.id.btn_login);
        iv_show_pass=findViewById(R.id.iv_show_pass);
        ed_password = findViewById(R.id.ed_password);
        ed_email = findViewById(R.id.ed_email);
        // Without a connection the token is never requested, so fcm_id stays null and a later
        // login tap shows the restart message from loginValidation.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(LoginActivityChanged.this, "No Internet Connection").show();
        } else {
            // The listener is tied to this activity, so it is dropped when the activity stops.
            // Only success is handled; on failure fcm_id simply stays null.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(LoginActivityChanged.this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    fcm_id = instanceIdResult.getToken();
                }
            });
        }
        // Must come before applyLanguageAndRoute and before onStart, because it creates mAuth, the
        // Google client and callbackManager that later steps use.
        clickListener();
        // May start another screen and call finish() straight away when the stored isLogin flag is
        // true.
        applyLanguageAndRoute();
    }
    
    /**
     * Called after the user picks a language: it reapplies the locale and routing, then shows a
     * one-time tooltip over the sign-up link. If the stored language code is none of en, gu or hi,
     * newUserTips keeps its earlier value, which is null on the first call.
     */
    private void refreshText()
    {
        applyLanguageAndRoute();
        if(AppController.cc.loadPrefString_4("lan").equals("en"))
        {
            newUserTips = getResources().getString(R.string.new_user_tips);
        }
        else if(AppController.cc.loadPrefString_4("lan").equals("gu"))
        {
            newUserTips = getResources().getString(R.string.new_user_tips);
        }
        else if(AppController.cc.loadPrefString_4("lan").equals("hi"))
        {
            newUserTips = getResources().getString(R.string.new_user_tips);
        }

        // The flag is set to true before the tooltip is built, so only the first call ever shows
        // it, even if the tooltip is never dismissed.
        if (!AppController.cc.loadPrefBoolean("tips"))
        {
            AppController.cc.savePrefBoolean("tips",true);
            // Anchored above tv_signup_l with 50-unit margin and padding. The dismiss listener
            // stores 1 through saveToolTipsPrefInt under the same key name, which is a separate
            // call from the boolean saved just above.
            new SimpleTooltip.Builder(LoginActivityChanged.this).anchorView(tv_signup_l).highlightShape(1)
                    .text(newUserTips).gravity(Gravity.TOP).onDismissListener(new SimpleTooltip.OnDismissListener() {
                @Override
                public void onDismiss(SimpleTooltip tooltip1) {
                    AppController.cc.saveToolTipsPrefInt("tips", 1);
                }
            }).margin(50.0f).padding(50.0f).animated(true).showArrow(true).transparentOverlay(false).build().show();
        }
    }

    /**
     * Wires every click handler and builds the Facebook callback manager, the Google sign-in
     * client and the Firebase auth instance. It is called once, from init.
     */
    private void clickListener()
    {
        iv_show_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from showPass false, the first tap applies PasswordTransformationMethod
                // and sets the flag to true. The next tap applies HideReturnsTransformationMethod,
                // which shows the characters as typed, and clears the flag.
                if(!showPass)
                {
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPass=true;
                }
                else
                {
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = false;
                }
            }
        });

        tv_signup_l.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // NEW_TASK together with CLEAR_TASK empties the task before sign-up opens, and
                // finish() removes this screen, so Back from sign-up does not return here.
                Intent i = new Intent(LoginActivityChanged.this, SignUpActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
        });

        tv_forgot_password.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The style resource is passed on and used as the dialog window's animation style,
                // despite the parameter name.
                forgotPasswordDialog(R.style.DialogTheme);
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // All checks and the request happen in loginValidation; the button itself only
                // delegates.
                loginValidation();
            }
        });

        imgFacebookLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A programmatic click on the SDK button starts the same Facebook login flow as a
                // direct tap.
                loginButton.callOnClick();
            }
        });

        // The email and public_profile permissions decide which fields the Graph request in
        // getUserProfile can return; without email, the optString there yields an empty string.
        loginButton.setReadPermissions(Arrays.asList("email", "public_profile"));

        // The manager must exist before any result reaches onActivityResult, because that method
        // forwards every result to it without a null check.
        callbackManager=CallbackManager.Factory.create();
        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                // The SDK has already stored the new token, so getCurrentAccessToken returns the
                // one for this login. The cancel and error callbacks below leave the user on the
                // form without a message.
                getUserProfile(AccessToken.getCurrentAccessToken());
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onError(FacebookException exception) {
            }
        });

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // requestIdToken with the web client id is what makes the account returned in
        // onActivityResult carry the ID token that firebaseAuthWithGoogle turns into a Firebase
        // credential.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Same instance that onStart and firebaseAuthWithGoogle query for the current user.
        mAuth = FirebaseAuth.getInstance();
        imgGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Google account picker; the result comes back in onActivityResult under
                // RC_SIGN_IN.
                signIn();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the activity result to the Facebook SDK.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Every result goes through the Facebook manager and the base class first; only the Google
        // result is then handled here, by its request code.
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when the user cancels or sign-in fails; updateUI(null)
            // in the catch then does nothing, so the form stays as it was.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The Google account alone is not used for the server call; it is first exchanged
                // for a Firebase user, whose display name, e-mail and uid feed socialLogin.
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                updateUI(null);
            }
        }
    }

    /**
     * Builds a Firebase credential from the Google ID token (no access token) and signs in. On
     * success, updateUI sends the server login with the Firebase uid as social_id. On failure,
     * updateUI(null) leaves the screen unchanged.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // Sign in failed
                            updateUI(null);
                        }
                    }
                });
    }

    /**
     * Ends both the Firebase session and the Google client session, so the next onStart finds no
     * current user and signIn shows the account picker again.
     */
    private void signOut() {
        mAuth.signOut();
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                updateUI(null);
            }
        });
    }

    /**
     * Only a non-null user leads anywhere. The request always uses "google" as login_with, the
     * Firebase display name as full_name and the Firebase uid as social_id.
     */
    private void updateUI(FirebaseUser user) {
        if (user != null)
        {
            socialLogin(user.getDisplayName(),user.getEmail(),"google",user.getUid());
        }
    }

    private void signIn() {
        // The intent comes from the client built in clickListener, so that method must have run
        // first.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Asks the Graph API "me" endpoint for name, e-mail and id, then sends the social login with
     * "facebook" as login_with and the Facebook id as social_id. A null object means the request
     * failed, and only a toast is shown.
     */
    private void getUserProfile(AccessToken currentAccessToken){
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object == null) {
                            Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
                            return;
                        }
                        try {
                            // getString throws JSONException when a field is absent, so a missing
                            // first_name or id ends in the catch below with the generic service
                            // error toast.
                            String first_name = object.getString("first_name");
                            object.getString("last_name");
                            // A user may decline to share the e-mail: the server then answers why it can't log in
                            String email = object.optString("email");
                            String id = object.getString("id");
                            // The picture URL is built from the Facebook id only; it is not passed
                            // to socialLogin, which receives the name, e-mail, provider and id.
                            String image_url = "https://graph.facebook.com/" + id + "/picture?type=normal";

                            socialLogin(first_name,email,"facebook",id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
                        }

                    }
                });

        Bundle parameters = new Bundle();
        // Limits the Graph response to these four fields; any other field read in the callback
        // would need to be added here.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        // Runs off the calling thread, and the callback above receives the result.
        request.executeAsync();
    }
    
    /**
     * Sets the given locale on the shared Resources configuration. Only strings fetched after the
     * call use it; text already shown stays as it is, which is why applyLanguageAndRoute sets
     * tv_tagline again right after.
     */
    private void changeLanguage(String langCode)
    {
        Locale locale = new Locale(langCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns false at the first permission that is not granted. It returns true on devices below
     * API 23, when context or permissions is null, or when all are granted. Example:
     * READ_EXTERNAL_STORAGE granted and WRITE_EXTERNAL_STORAGE denied returns false on the second
     * item.
     */
    public static boolean hasPermissions(Context context, String... permissions)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null)
        {
            for (String permission : permissions)
            {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults)
    {
        // Code 1 matches PERMISSION_ALL used by showErrorDialog; other request codes fall through
        // the switch untouched.
        switch (permsRequestCode)
        {
            case 1:
            {
                // Only the first result is checked, so a grant of READ_EXTERNAL_STORAGE alone
                // counts as success. An empty array, as when the request is interrupted, goes to
                // the error dialog.
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    applyLanguageAndRoute();
                }
                else
                {
                    // A denial leads back into the request loop: the dialog asks again when its
                    // button is pressed.
                    showErrorDialog();
                }
            }
            break;
        }
    }

    /**
     * Explains the need for permission; pressing Ok dismisses it and asks again while any of
     * PERMISSIONS is still missing. If all are already granted, nothing further happens.
     */
    public void showErrorDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivityChanged.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.allow_permission));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                {
                    if (!hasPermissions(LoginActivityChanged.this, PERMISSIONS))
                    {
                        ActivityCompat.requestPermissions(LoginActivityChanged.this, PERMISSIONS, PERMISSION_ALL);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Request code shared by requestPermissions in showErrorDialog and the switch in
     * onRequestPermissionsResult; the two must stay equal.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Applies the stored language, then routes. A logged-in user goes to the first pending step in
     * a fixed order: referral, payment, desired, paused app, and otherwise the home menu. Example:
     * isLogin true, isReferalDone true and isPaymentDone false opens
     * PaymentDisplayActivityChanged. A user who is not logged in only gets the banner request once
     * a language has been chosen.
     */
    private void applyLanguageAndRoute()
    {
        // The stored code is read again in each branch; a value other than en, gu or hi leaves the
        // locale and tagline unchanged.
        if(AppController.cc.loadPrefString_4("lan").equals("en"))
        {
            changeLanguage("en");
            tv_tagline.setText(getString(R.string.sp_tagline));
        }
        else if(AppController.cc.loadPrefString_4("lan").equals("gu"))
        {
            changeLanguage("gu");
            tv_tagline.setText(getString(R.string.sp_tagline));
        }
        else if(AppController.cc.loadPrefString_4("lan").equals("hi"))
        {
            changeLanguage("hi");
            tv_tagline.setText(getString(R.string.sp_tagline));
        }

        // Send a logged-in user to the screen of the first step still pending
        if (AppController.cc.loadPrefBoolean("isLogin"))
        {
            // These flags are written by the success handlers of loginWs and socialLogin, so the
            // order of checks here follows the same steps the server reply uses there.
            if (AppController.cc.loadPrefBoolean_2("isReferalDone") == false)
            {
                // Both the stored isAnnounce flag and an isFromLocal value of false are written
                // for the dashboard before it opens; the other routes below set their own values.
                AppController.cc.savePrefBoolean12("isAnnounce", true);
                Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                AppController.cc.savePrefBoolean("isFromLocal", false);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
            else if (AppController.cc.loadPrefBoolean_2("isPaymentDone") == false)
            {
                Intent i = new Intent(LoginActivityChanged.this, PaymentDisplayActivityChanged.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
            else if (AppController.cc.loadPrefBoolean_2("isDesired") == false)
            {
                Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
            else if (AppController.cc.loadPrefString("app_stop").equals("Pause"))
            {
                AppController.cc.savePrefBoolean12("isAnnounce", true);
                Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                AppController.cc.savePrefBoolean("isFromLocal", false);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Besides opening the dashboard, this branch marks the user as logged in with
                // referral done.
                AppController.cc.savePrefBoolean("isLogin", true);
                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
            else
            {
                Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                // isFromLocal is set to true only on the route to the home menu; every dashboard
                // route above stores false.
                AppController.cc.savePrefBoolean("isFromLocal", true);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
        }
        else
        {

            // Set by the language dialogs, so the banner is never fetched before the user has
            // picked a language.
            if(AppController.cc.loadPrefBoolean_4("lan_status"))
            {
                if (!AppController.cc.isConnectingToInternet())
                {
                    Toasty.error(LoginActivityChanged.this,"No Internet Connection").show();
                }
                else
                {
                    getBannerWS();
                }
            }
        }

    }

    /**
     * Fetches the gift banner with a GET request. On status 200 the image is loaded into iv_gift
     * and the gift button becomes clickable. The non-cancelable progress dialog is dismissed on
     * every outcome: success, server error, parse error and network error.
     */
    private void getBannerWS()
    {
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivityChanged.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, WsUrl.ServiceType.banner, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getJSONObject throw JSONException on a missing or mistyped field;
                    // the catch below then dismisses the progress dialog.
                    if (jsonObject.getInt("status") == 200)
                    {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            String banner_image_url = jsonObjectData.getString("banner_image_url");
                            // Glide loads the image asynchronously and ties the load to this
                            // activity.
                            Glide.with(LoginActivityChanged.this).load(banner_image_url).into(iv_gift);
                            progressDialog.dismiss();
                            // The listener is attached only after a good banner reply, so before
                            // that, or after a failure, tapping the gift area does nothing.
                            btn_gift_app.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    if (!AppController.cc.isConnectingToInternet())
                                    {
                                        Toasty.error(LoginActivityChanged.this,"No Internet Connection").show();
                                    }
                                    else
                                    {
                                        // Clears the task and finishes this screen, the same way
                                        // the other routes do.
                                        Intent i = new Intent(LoginActivityChanged.this, GiftAppActivityOne.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }


                                }
                            });

                    }
                    else
                    {
                        progressDialog.dismiss();
                        // The server's own message is shown as is.
                        Toasty.error(LoginActivityChanged.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams()  {
                // Volley only uses getParams for POST and PUT bodies, so this empty map has no
                // effect on the GET.
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        // 5000 ms timeout, one retry, backoff multiplier 1.0. Volley adds timeout times multiplier
        // on each retry, so the retry waits 5000 + 5000 = 10000 ms. The error listener fires only
        // after both attempts fail.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // The "Temp" tag is used by every request in this class.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    private void loginValidation()
    {
        email = ed_email.getText().toString().trim();
        password = ed_password.getText().toString().trim();
        if (!AppController.cc.isConnectingToInternet())
        {
            Toasty.error(LoginActivityChanged.this,"No Internet Connection").show();
        }
        else if (email.equals(""))
        {
            Toasty.error(LoginActivityChanged.this, "Please enter email").show();
            ed_email.requestFocus();
        }
        else if (!AndyUtils.eMailValidation(email))
        {
            Toasty.error(LoginActivityChanged.this,"Please enter valid email").show();
            ed_email.requestFocus();
        }
        else if (password.equals(""))
        {
            Toasty.error(LoginActivityChanged.this,"Please enter password").show();
            ed_password.requestFocus();
        }
        else if (fcm_id==null)
        {
            Toasty.error(LoginActivityChanged.this,"Please restart app again").show();
        }
        else
        {
            loginWs(email,password,fcm_id,android_id);
        }
    }

    /**
     * Sends the e-mail login. On status 200 the reply flags choose the next screen, the local
     * routing flags are set to match it, and the profile fields are stored. Other statuses show
     * the server message, and one specific message opens the force-logout dialog.
     */
    private void loginWs(final String email, final String password, final String fcm_id, final String android_id) {
        // Hidden again in every branch of both listeners below, so the spinner cannot stay up
        // after a reply or an error.
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, WsUrl.ServiceType.LOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200)
                    {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                        progress.setVisibility(View.GONE);
                        // Runs before any value below is written, so whatever it does comes before
                        // this login's flags and profile.
                        AppController.cc.logoutapp2();
                        AppController.cc.savePrefBoolean("firstTimeReviews", true);
                        // skip_payment Yes routes on desirebabby_status first, then app_stop.
                        // Example: skip_payment Yes, desirebabby_status Done and app_stop Pause,
                        // with referrer_status Pending, opens the free dashboard with
                        // isReferalDone false.
                        if (jsonObjectData.getString("skip_payment").equals("Yes"))
                        {
                            if (jsonObjectData.getString("desirebabby_status").equals("Pending"))
                            {
                                Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isDesired", false);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                            else if (jsonObjectData.getString("app_stop").equals("Pause"))
                            {
                                if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }
                            else
                            {
                                Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                                AppController.cc.savePrefBoolean("isFromLocal", true);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isDesired", true);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                        }
                        else if (jsonObjectData.getString("demo_skip_payment").equals("Yes") && jsonObjectData.getString("which_user").equals("demo_user"))
                        {
                            if (jsonObjectData.getString("desirebabby_status").equals("Pending"))
                            {
                                Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isDesired", false);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                            else if (jsonObjectData.getString("app_stop").equals("Pause"))
                            {
                                if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }
                            else
                            {
                                Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                                AppController.cc.savePrefBoolean("isFromLocal", true);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isDesired", true);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                        }
                        else
                        {
                            // General path: referrer_status Pending wins, then payment_status
                            // Pending, then desirebabby_status Pending, then app_stop Pause, and
                            // otherwise the home menu.
                            if (jsonObjectData.getString("referrer_status").equals("Pending"))
                            {
                                Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                AppController.cc.savePrefBoolean("isFromLocal", false);
                                AppController.cc.savePrefBoolean12("isAnnounce", true);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                            else if (jsonObjectData.getString("payment_status").equals("Pending"))
                            {
                                Intent i = new Intent(LoginActivityChanged.this, PaymentDisplayActivityChanged.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                // Storing isPaymentDone false with isReferalDone true makes
                                // applyLanguageAndRoute reopen PaymentDisplayActivityChanged on
                                // the next launch, until a later login stores true.
                                AppController.cc.savePrefBoolean_2("isPaymentDone", false);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                            else if (jsonObjectData.getString("desirebabby_status").equals("Pending"))
                            {
                                Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isDesired", false);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                            else if (jsonObjectData.getString("app_stop").equals("Pause"))
                            {
                                if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }
                            else
                            {
                                Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                                AppController.cc.savePrefBoolean("isFromLocal", true);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isDesired", true);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();
                            }
                        }

                        // These writes run after startActivity and finish() in whichever branch
                        // was taken. Both calls only schedule the switch, so the code still runs
                        // on. A missing key from here on throws into the catch after navigation
                        // has already started.
                        AppController.cc.savePrefString("token", jsonObjectData.getString("token"));
                        AppController.cc.savePrefString("user_id", jsonObjectData.getString("user_id"));
                        AppController.cc.savePrefString("full_name", jsonObjectData.getString("full_name"));
                        AppController.cc.savePrefString("email", jsonObjectData.getString("email"));
                        AppController.cc.savePrefString("phone_number", jsonObjectData.getString("phone_number"));
                        AppController.cc.savePrefString("country", jsonObjectData.getString("country"));
                        AppController.cc.savePrefString("state", jsonObjectData.getString("state"));
                        AppController.cc.savePrefString("city", jsonObjectData.getString("city"));
                        AppController.cc.savePrefString("amount", jsonObjectData.getString("amount"));
                        AppController.cc.savePrefString("demo_app_price_inr", jsonObjectData.getString("demo_app_price_inr"));
                        AppController.cc.savePrefString("demo_app_price_usd", jsonObjectData.getString("demo_app_price_usd"));
                        AppController.cc.savePrefString("usd_price", jsonObjectData.getString("usd_price"));
                        AppController.cc.savePrefString("section_type", jsonObjectData.getString("section_type"));
                        AppController.cc.savePrefString("payment_status", jsonObjectData.getString("payment_status"));
                        AppController.cc.savePrefString("activity", jsonObjectData.getString("activity"));
                        AppController.cc.savePrefString("select_baby_date", jsonObjectData.getString("select_baby_date"));
                        AppController.cc.savePrefString("gender", jsonObjectData.getString("gender"));
                        AppController.cc.savePrefString("profile_picture", jsonObjectData.getString("profile_picture"));
                        AppController.cc.savePrefString("current_day", jsonObjectData.getString("current_day"));
                        AppController.cc.savePrefString("skip_payment", jsonObjectData.getString("skip_payment"));
                        AppController.cc.savePrefString("app_stop", jsonObjectData.getString("app_stop"));
                        // unique_id, free_demo_payment and which_user are written through
                        // different save methods from the other profile fields.
                        AppController.cc.savePrefString_3("unique_id", jsonObjectData.getString("unique_id"));
                        AppController.cc.savePrefString13("free_demo_payment",jsonObjectData.getString("free_demo_payment"));
                        AppController.cc.savePrefString13("which_user", jsonObjectData.getString("which_user"));
                        // Set on every successful e-mail login, after the profile fields.
                        AppController.cc.savePrefBoolean("isCategorycall", true);
                        Toasty.success(LoginActivityChanged.this, "Login successfull").show();
                    }
                    else
                    {
                        progress.setVisibility(View.GONE);
                        // The match is on the exact message text, so any change in the server's
                        // wording sends that reply to the plain error toast instead of the
                        // force-logout dialog.
                        if(jsonObject.getString("message").equals("You are login other device.please logout first other device."))
                        {
                            Toasty.error(LoginActivityChanged.this, jsonObject.getString("message")).show();
                            // The dialog asks for the credentials again so that the server can end
                            // the session on the other device.
                            forceLogoutDialog(R.style.DialogTheme);
                        }
                        else
                        {
                            Toasty.error(LoginActivityChanged.this, jsonObject.getString("message")).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    // Covers a reply that is not JSON or lacks a field read above, including the
                    // case where routing already started.
                    Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
            }
        }) {
            // is_login is Yes here. forceLogoutWS and socialLogin send No.
            @Override
            protected Map<String, String> getParams()  {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                params.put("device_type", "Android");
                params.put("device_token", fcm_id);
                params.put("device_id", android_id);
                params.put("login_with", "app");
                params.put("is_login", "Yes");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // No headers are added; the request goes out with the Volley defaults.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Builds the non-cancelable force-logout dialog, so only Close or a successful forceLogoutWS
     * can dismiss it. The width is 6/7 of the screen with integer division: 1080 px gives 6480 / 7
     * = 925 px.
     */
    private void forceLogoutDialog(int gravity)
    {
        dialog3 = new Dialog(LoginActivityChanged.this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog3.setContentView(R.layout.force_logout_dialog);
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        dialog3.getWindow().setLayout((screenWidth * 6) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        final Button btn_submit = (Button) dialog3.findViewById(R.id.btn_submit);
        final Button btn_close = (Button) dialog3.findViewById(R.id.btn_close);
        final EditText ed_force_email = (EditText) dialog3.findViewById(R.id.ed_force_email);
        final EditText ed_force_password = (EditText) dialog3.findViewById(R.id.ed_force_password);

        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike the main form, these inputs are not trimmed, so surrounding spaces reach
                // the validation and the request.
                String force_email = ed_force_email.getText().toString();
                String force_pass =ed_force_password.getText().toString();
                if (!AppController.cc.isConnectingToInternet())
                {
                    Toasty.error(LoginActivityChanged.this,"No Internet Connection").show();
                }
                else if (force_email.equals(""))
                {
                    Toasty.error(LoginActivityChanged.this,"Please enter email").show();
                    ed_force_email.requestFocus();
                }
                else if (!AndyUtils.eMailValidation(force_email))
                {
                    Toasty.error(LoginActivityChanged.this, "Please enter valid email").show();
                    ed_force_email.requestFocus();
                }
                else if (force_pass.equals(""))
                {
                    Toasty.error(LoginActivityChanged.this,"Please enter password").show();
                    ed_force_password.requestFocus();
                }
                else
                {
                    // Sends the credentials typed in this dialog, not the ones in the main form.
                    forceLogoutWS(force_email,force_pass);
                }
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog3.dismiss();
            }
        });
        // The style resource passed in becomes the dialog window's animation style before it is
        // shown.
        dialog3.getWindow().getAttributes().windowAnimations = gravity;
        dialog3.show();

    }

    /**
     * Posts the credentials with is_login No to end the other device's session. On status 200 it
     * closes both the progress dialog and dialog3 and shows the server message; the main form is
     * left as is, and login must be submitted again.
     */
    private void forceLogoutWS(final String force_email, final String force_pass)
    {
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivityChanged.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, WsUrl.ServiceType.force_logout, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200)
                    {
                        progressDialog.dismiss();
                        // dialog3 is the field set by forceLogoutDialog, which must have run first
                        // because this method is only reached from its submit button.
                        dialog3.dismiss();
                        Toasty.success(LoginActivityChanged.this, jsonObject.getString("message")).show();
                    }
                    else
                    {
                        progressDialog.dismiss();
                        Toasty.error(LoginActivityChanged.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams()  {
                Map<String, String> params = new HashMap<>();
                params.put("email", force_email);
                params.put("password", force_pass);
                // The device id goes with the logout so the server can tell this device from the
                // one holding the session.
                params.put("device_id", android_id);
                params.put("login_with", "app");
                params.put("is_login", "No");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Builds the non-cancelable forgot-password dialog, sized like the other dialogs at 6/7 of the
     * screen width. Its submit button checks the connection, an empty e-mail and the e-mail
     * format, in that order, before calling forgotEmailWS.
     */
    private void forgotPasswordDialog(int gravity)
    {
        dialog2 = new Dialog(LoginActivityChanged.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.forgot_password_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        dialog2.getWindow().setLayout((screenWidth * 6) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        final Button btn_submit = (Button) dialog2.findViewById(R.id.btn_submit);
        final Button btn_close = (Button) dialog2.findViewById(R.id.btn_close);
        final EditText ed_forgot_email = (EditText) dialog2.findViewById(R.id.edtForgotEmail);


        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This input is trimmed, unlike the force-logout inputs.
                String forgot_email = ed_forgot_email.getText().toString().trim();
                if (!AppController.cc.isConnectingToInternet())
                {
                    Toasty.error(LoginActivityChanged.this,"No Internet Connection").show();
                }
                else if (forgot_email.equals(""))
                {
                    Toasty.error(LoginActivityChanged.this,"Please enter email").show();
                    ed_email.requestFocus();
                }
                else if (!AndyUtils.eMailValidation(forgot_email))
                {
                    Toasty.error(LoginActivityChanged.this, "Please enter valid email").show();
                    ed_email.requestFocus();
                }
                else {
                    // The main form's e-mail field is passed along so that a successful reset can
                    // clear it.
                    forgotEmailWS(forgot_email,ed_email);
                }
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog2.dismiss();
            }
        });
        // Same window animation setup as the other dialogs.
        dialog2.getWindow().getAttributes().windowAnimations = gravity;
        dialog2.show();
    }

    /**
     * Posts only the e-mail to the reset service. Status 200 closes the progress dialog and
     * dialog2, empties the given field and shows the server message; any other status keeps
     * dialog2 open so the user can retry.
     */
    private void forgotEmailWS(final String forgot_email, final EditText ed_email)
    {
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivityChanged.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, WsUrl.ServiceType.FORGOTPASSWORD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200)
                    {
                        progressDialog.dismiss();
                        dialog2.dismiss();
                        // The field passed in is the main form's e-mail input, so the form is left
                        // blank after a reset request.
                        ed_email.setText("");
                        Toasty.success(LoginActivityChanged.this, jsonObject.getString("message")).show();
                    }
                    else
                    {
                        progressDialog.dismiss();
                        Toasty.error(LoginActivityChanged.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(LoginActivityChanged.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams()  {
                Map<String, String> params = new HashMap<>();
                params.put("email", forgot_email);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        // Same timeout and retry as the other requests: 5000 ms, then one 10000 ms retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Shared by the Google path (through updateUI) and the Facebook path (through getUserProfile).
     * It registers the device and social id with the server. On status 200, a profile without
     * country, state and city goes to CountryActivity; otherwise the reply is routed with the same
     * rules as loginWs.
     */
    private  void socialLogin(final String full_name,final String email,final String login_with,final String social_id)
    {
        // The push token arrives asynchronously: a sign-in from onStart may come first, so it waits for it
        if (fcm_id==null)
        {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(LoginActivityChanged.this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    fcm_id = instanceIdResult.getToken();
                    // The call repeats itself with the same arguments once the token is set, so
                    // the null check passes the second time. Only a success listener is added, so
                    // if the token never arrives no request is made.
                    socialLogin(full_name,email,login_with,social_id);
                }
            });
            return;
        }

        progress.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, WsUrl.ServiceType.SOCIAL_LOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                // Hidden at the top of every reply, so each branch below starts with the spinner
                // gone.
                progress.setVisibility(View.GONE);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200)
                    {
                        // These two stored flags are set before the reply is parsed further, so
                        // they are already written even if a later field is missing.
                        AppController.cc.savePrefBoolean("videoTips",true);
                        AppController.cc.savePrefBoolean("infoTips",true);
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                        // The whole reply is kept under loginData, besides the four fields saved
                        // next.
                        AppController.cc.savePrefString("loginData", jsonObject.toString());
                        AppController.cc.savePrefString("token", jsonObjectData.getString("token"));
                        AppController.cc.savePrefString("user_id", jsonObjectData.getString("user_id"));
                        AppController.cc.savePrefString("full_name", jsonObjectData.getString("full_name"));
                        AppController.cc.savePrefString("email", jsonObjectData.getString("email"));

                        // All three must be empty. CountryActivity opens without clearing the task
                        // or finishing, so this screen stays below it. Coming back runs onStart
                        // again, which repeats the social login for a Google or Facebook user who
                        // still has a session.
                        if (jsonObjectData.getString("country").equals("") && jsonObjectData.getString("state").equals("") && jsonObjectData.getString("city").equals("")) {

                            Intent i = new Intent(LoginActivityChanged.this, CountryActivity.class);
                            startActivity(i);
                        }
                        else
                        {
                            // Same decision order as loginWs. In this method, though, the flags
                            // are written after startActivity in each branch.
                            if (jsonObjectData.getString("skip_payment").equals("Yes"))
                            {
                                if (jsonObjectData.getString("desirebabby_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", false);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else if (jsonObjectData.getString("app_stop").equals("Pause"))
                                {
                                    if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                    {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();

                                    }
                                    else
                                    {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);

                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }
                                }
                                else
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }
                            else if (jsonObjectData.getString("demo_skip_payment").equals("Yes") && jsonObjectData.getString("which_user").equals("demo_user"))
                            {
                                if (jsonObjectData.getString("desirebabby_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", false);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else if (jsonObjectData.getString("app_stop").equals("Pause"))
                                {
                                    if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                    {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }
                                    else
                                    {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);

                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }
                                }
                                else
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }
                            else
                            {
                                if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                {
                                    AppController.cc.savePrefBoolean12("isAnnounce", true);
                                    Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else if (jsonObjectData.getString("payment_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, PaymentDisplayActivityChanged.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", false);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else if (jsonObjectData.getString("desirebabby_status").equals("Pending"))
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, PaymentSuccessfullActivityCHanged.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", false);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                                else if (jsonObjectData.getString("app_stop").equals("Pause"))
                                {
                                    if (jsonObjectData.getString("referrer_status").equals("Pending"))
                                    {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }
                                    else
                                    {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(LoginActivityChanged.this, FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }
                                }
                                else
                                {
                                    Intent i = new Intent(LoginActivityChanged.this, MenuHomeActivity.class);
                                    AppController.cc.savePrefBoolean("isFromLocal", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    AppController.cc.savePrefBoolean("isLogin", true);
                                    AppController.cc.savePrefBoolean_2("isDesired", true);
                                    AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                    AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }

                            // The full profile is stored only on this branch; the CountryActivity
                            // route keeps just the token, user id, name and e-mail saved above.
                            AppController.cc.savePrefString("token", jsonObjectData.getString("token"));
                            AppController.cc.savePrefString("user_id", jsonObjectData.getString("user_id"));
                            AppController.cc.savePrefString("full_name", jsonObjectData.getString("full_name"));
                            AppController.cc.savePrefString("email", jsonObjectData.getString("email"));
                            AppController.cc.savePrefString("phone_number", jsonObjectData.getString("phone_number"));
                            AppController.cc.savePrefString("country", jsonObjectData.getString("country"));
                            AppController.cc.savePrefString("state", jsonObjectData.getString("state"));
                            AppController.cc.savePrefString("city", jsonObjectData.getString("city"));
                            AppController.cc.savePrefString("amount", jsonObjectData.getString("amount"));
                            AppController.cc.savePrefString("demo_app_price_inr", jsonObjectData.getString("demo_app_price_inr"));
                            AppController.cc.savePrefString("demo_app_price_usd", jsonObjectData.getString("demo_app_price_usd"));
                            AppController.cc.savePrefString("usd_price", jsonObjectData.getString("usd_price"));
                            AppController.cc.savePrefString("section_type", jsonObjectData.getString("section_type"));
                            AppController.cc.savePrefString("payment_status", jsonObjectData.getString("payment_status"));
                            AppController.cc.savePrefString("activity", jsonObjectData.getString("activity"));
                            AppController.cc.savePrefString("select_baby_date", jsonObjectData.getString("select_baby_date"));
                            AppController.cc.savePrefString("gender", jsonObjectData.getString("gender"));
                            AppController.cc.savePrefString("profile_picture", jsonObjectData.getString("profile_picture"));
                            AppController.cc.savePrefString("current_day", jsonObjectData.getString("current_day"));
                            AppController.cc.savePrefString("skip_payment", jsonObjectData.getString("skip_payment"));
                            AppController.cc.savePrefString("app_stop", jsonObjectData.getString("app_stop"));
                            AppController.cc.savePrefString_3("unique_id", jsonObjectData.getString("unique_id"));
                            AppController.cc.savePrefString13("free_demo_payment",jsonObjectData.getString("free_demo_payment"));
                            AppController.cc.savePrefString13("which_user", jsonObjectData.getString("which_user"));
                            Toasty.success(LoginActivityChanged.this, "Login successfull").show();

                            // Set after the success toast, on the located-profile branch only.
                            AppController.cc.savePrefBoolean("isCategorycall", true);
                        }
                    }
                    else
                    {
                        progress.setVisibility(View.GONE);
                        // The application context keeps the toast from depending on this
                        // activity's window.
                        Toasty.error(LoginActivityChanged.this.getApplicationContext(),jsonObject.getString("message")).show();
                    }
                }
                catch (JSONException e)
                {
                    // A parse failure only hides the spinner; unlike loginWs, no toast is shown.
                    progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Reached after the retry also fails, or when the first attempt fails with an
                // error Volley does not retry.
                progress.setVisibility(View.GONE);
                Toasty.error(LoginActivityChanged.this.getApplicationContext(),LoginActivityChanged.this.getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();

                // full_name and email come from the provider: the Firebase display name and e-mail
                // for Google, or the first name and possibly empty e-mail for Facebook.
                params.put("full_name",full_name);
                params.put("email",email);
                params.put("device_type","android");
                params.put("device_id", android_id);
                params.put("device_token", fcm_id);
                params.put("login_with", login_with);
                params.put("is_login", "No");
                // The provider's own id: the Firebase uid for Google or the Graph id for Facebook,
                // matching the login_with value sent with it.
                params.put("social_id", social_id);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Language picker with dot markers. ln_1 selects Hindi, ln_2 English and ln_3 Gujarati. Each
     * choice plays the click animation, waits 1000 ms, closes the dialog, stores the choice,
     * updates the dots and calls refreshText.
     */
    private void showLanguageDialog(int gravity) {
        final Dialog dialog = new Dialog(LoginActivityChanged.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.change_language_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called directly on the dialog before it is shown; it does not change the real window
        // focus state.
        dialog.onWindowFocusChanged(false);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        // Same 6/7-of-width sizing as the other dialogs, with the height wrapping the content.
        dialog.getWindow().setLayout((screenWidth * 6) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        final LinearLayout ln_1 = (LinearLayout) dialog.findViewById(R.id.ln_1);
        final LinearLayout ln_2 = (LinearLayout) dialog.findViewById(R.id.ln_2);
        final LinearLayout ln_3 = (LinearLayout) dialog.findViewById(R.id.ln_3);
        final LinearLayout ln_dot_hi = (LinearLayout) dialog.findViewById(R.id.ln_dot_hi);
        final LinearLayout ln_dot_gu = (LinearLayout) dialog.findViewById(R.id.ln_dot_gu);
        final LinearLayout ln_dot_en = (LinearLayout) dialog.findViewById(R.id.ln_dot_en);
        // One Animation instance is shared by all three rows; a tap on another row restarts it
        // there.
        languageSelection = AnimationUtils.loadAnimation(LoginActivityChanged.this, R.anim.click_anim);

        ln_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ln_1.startAnimation(languageSelection);
                // A Handler created on the main thread runs the block on the main looper, so the
                // dismiss and view updates happen after the 1000 ms delay and on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                        // Storing isIntro stops onResume from opening the picker again.
                        AppController.cc.savePrefBooleanIntro("isIntro",true);
                        changeLanguage("hi");
                        AppController.cc.savePrefBoolean_4("lan_status",true);
                        // The language code and lan_status are stored before refreshText, because
                        // refreshText calls applyLanguageAndRoute, which reads both. lan_status
                        // true is what allows the banner request for a user who is not logged in.
                        AppController.cc.savePrefString_4("lan","hi");
                        // The dot rows belong to this dialog, which has just been dismissed, so
                        // these visibility changes are not seen until the layout is shown again.
                        ln_dot_hi.setVisibility(View.VISIBLE);
                        ln_dot_gu.setVisibility(View.GONE);
                        ln_dot_en.setVisibility(View.GONE);
                        refreshText();
                    }
                },1000);
            }
        });

        ln_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ln_2.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro",true);
                        changeLanguage("en");
                        AppController.cc.savePrefBoolean_4("lan_status",true);
                        AppController.cc.savePrefString_4("lan","en");
                        ln_dot_hi.setVisibility(View.GONE);
                        ln_dot_gu.setVisibility(View.GONE);
                        ln_dot_en.setVisibility(View.VISIBLE);
                        refreshText();
                    }
                },1000);
            }
        });

        ln_3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ln_3.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro",true);
                        changeLanguage("gu");
                        AppController.cc.savePrefBoolean_4("lan_status",true);
                        AppController.cc.savePrefString_4("lan","gu");
                        ln_dot_hi.setVisibility(View.GONE);
                        ln_dot_gu.setVisibility(View.VISIBLE);
                        ln_dot_en.setVisibility(View.GONE);
                        refreshText();
                    }
                },1000);
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = gravity;
        dialog.show();
    }

    /**
     * Card-based language picker opened from onResume. It follows the same flow as
     * showLanguageDialog, without dot markers: animate, wait 1000 ms, dismiss, store the choice,
     * then refreshText.
     */
    private void showLanguageDialogNew(int gravity) {
        final Dialog dialog = new Dialog(LoginActivityChanged.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.change_language_dialog_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.onWindowFocusChanged(false);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        dialog.getWindow().setLayout((screenWidth * 6) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The three cards are captured by the click listeners below; that works because they are
        // never reassigned.
        CardView cardEnglish = (CardView) dialog.findViewById(R.id.cardEnglish);
        CardView cardHindi = (CardView) dialog.findViewById(R.id.cardHindi);
        CardView cardGujarati = (CardView) dialog.findViewById(R.id.cardGujarati);

        // Reloaded here as well, so the field always holds a fresh animation when this dialog
        // opens.
        languageSelection = AnimationUtils.loadAnimation(LoginActivityChanged.this, R.anim.click_anim);


        cardHindi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cardHindi.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Order matters as in the other picker: the saved lan and lan_status must
                        // be in place before refreshText runs the routing and the banner request.
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro",true);
                        changeLanguage("hi");
                        AppController.cc.savePrefBoolean_4("lan_status",true);
                        AppController.cc.savePrefString_4("lan","hi");

                        refreshText();
                    }
                },1000);
            }
        });

        // English card; stores "en".
        cardEnglish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cardEnglish.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro",true);
                        changeLanguage("en");
                        AppController.cc.savePrefBoolean_4("lan_status",true);
                        AppController.cc.savePrefString_4("lan","en");
                        refreshText();
                    }
                },1000);
            }
        });

        // Gujarati card; stores "gu".
        cardGujarati.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cardGujarati.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro",true);
                        changeLanguage("gu");
                        AppController.cc.savePrefBoolean_4("lan_status",true);
                        AppController.cc.savePrefString_4("lan","gu");

                        refreshText();
                    }
                },1000);
            }
        });

        // Window animation style from the caller, R.style.DialogTheme in onResume.
        dialog.getWindow().getAttributes().windowAnimations = gravity;
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!AppController.cc.loadPrefBooleanIntro("isIntro")){
            // The dialog cannot be cancelled, so a first-time user must choose a language before
            // the rest of the screen can be used.
            showLanguageDialogNew(R.style.DialogTheme);
        }
    }
}
