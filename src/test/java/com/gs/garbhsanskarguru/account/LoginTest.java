/*
 * Drives LoginActivityChanged against the test backend. Accounts are created with App.signUp, the
 * form is filled and submitted, and each test checks toasts, dialogs, saved preferences and the
 * activity that App.route reports. OldLoginTest reuses the static open and type helpers. Social
 * sign-in is driven by setting GoogleSignIn.signedInAccount or LoginButton.signedInProfile before
 * the button is clicked, and those tests clear the signed-in state at the end so it does not carry
 * into other tests.
 */
package com.gs.garbhsanskarguru.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CountryActivity;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.activity.LoginActivityChanged;
import com.gs.garbhsanskarguru.activity.SignUpActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivityChanged (the intro's login card): log in, errors, other device, forgot password, social sign-in. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    /**
     * Stores the remote config first so the screen's endpoints point at the test backend, then
     * builds the screen and settles 200 ms for its start-up work.
     */
    static Activity open() {
        App.config();
        Activity login = Robolectric.buildActivity(LoginActivityChanged.class).setup().get();
        App.settle(200);
        return login;
    }

    /**
     * Fills email and password, taps login, then settles 400 ms so the response, with its toast or
     * navigation, has arrived before any assertion.
     */
    static void type(Activity a, String email, String password) {
        ((EditText) a.findViewById(R.id.ed_email)).setText(email);
        ((EditText) a.findViewById(R.id.ed_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        App.settle(400);
    }

    /**
     * Sets the text of one EditText inside a dialog, found by view id.
     */
    static void fill(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void logsInAndSavesTheSession() {
        // Every test here logs in with secret1 after App.signUp. The last argument comes back as
        // current_day, "20", once the login is saved.
        App.signUp("login1@mail.example", "pregnent", 20);
        Activity login = open();
        type(login, "login1@mail.example", "secret1");
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(login));
        assertEquals("login1@mail.example", AppController.cc.loadPrefString("email"));
        assertEquals("20", AppController.cc.loadPrefString("current_day"));
    }

    @Test
    public void refusesEmptyInvalidAndWrongCredentials() {
        App.signUp("login2@mail.example", "planing", 0);
        Activity login = open();
        // The checks run in order: an empty email, then the email format, then an empty password,
        // then the server's rejection of a wrong password. Each gives its own toast, and none
        // starts an activity.
        type(login, "", "secret1");
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        type(login, "login2@mail", "secret1");
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        type(login, "login2@mail.example", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        type(login, "login2@mail.example", "wrong12");
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void otherDeviceNeedsForceLogoutFirst() {
        // The account is created while ANDROID_ID reads old-phone. Restoring the real id
        // afterwards makes this login come from a different device.
        String me = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "old-phone");
        App.signUp("login3@mail.example", "pregnent", 100);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, me);
        Activity login = open();
        type(login, "login3@mail.example", "secret1");
        assertEquals("You are login other device.please logout first other device.", ShadowToast.getTextOfLatestToast());
        // The refused login leaves a force-logout dialog that asks for the credentials again.
        Dialog force = ShadowDialog.getLatestDialog();
        fill(force, R.id.ed_force_email, "login3@mail.example");
        // A wrong password in the dialog is refused with a toast, and the dialog stays open for
        // another try.
        fill(force, R.id.ed_force_password, "wrong12");
        force.findViewById(R.id.btn_submit).performClick();
        App.settle(400);
        assertEquals("Incorrect credentials", ShadowToast.getTextOfLatestToast());
        fill(force, R.id.ed_force_password, "secret1");
        force.findViewById(R.id.btn_submit).performClick();
        App.settle(400);
        // After a correct force logout the dialog closes. Tapping login again, with the fields
        // still filled, then reaches the dashboard.
        assertFalse(force.isShowing());
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(login));
    }

    @Test
    public void forgotPasswordMailsANewOneForAKnownEmailOnly() {
        // An unknown email is refused. A known one gets a new password, after which secret1 no
        // longer works for that account.
        App.signUp("login4@mail.example", "pregnent", 30);
        Activity login = open();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        fill(forgot, R.id.edtForgotEmail, "unknown@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        App.settle(400);
        assertEquals("This e-mail is not registered with us.", ShadowToast.getTextOfLatestToast());
        fill(forgot, R.id.edtForgotEmail, "login4@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        App.settle(400);
        assertEquals("A new password has been sent to your e-mail address.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isShowing());
        type(login, "login4@mail.example", "secret1");
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
    }

    /** The place form that a new social account is sent to: fills it and saves. */
    static Activity savePlace() {
        Activity place = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // Each pair maps a field id to an index into the place names, so country, state and city
        // get India, Gujarat and Surat.
        for (int[] f : new int[][]{{R.id.ed_country, 0}, {R.id.ed_state, 1}, {R.id.ed_city, 2}})
            ((EditText) place.findViewById(f[0])).setText(new String[]{"India", "Gujarat", "Surat"}[f[1]]);
        place.findViewById(R.id.btn_save).performClick();
        App.settle(400);
        return place;
    }

    @Test
    public void googleSignInOfANewUserAsksThePlaceFirst() {
        App.config();
        ActivityController<LoginActivityChanged> c = Robolectric.buildActivity(LoginActivityChanged.class).setup();
        // The account that the sign-in flow gets back, set before the click so the flow finds it.
        GoogleSignIn.signedInAccount = new GoogleSignInAccount("g-1", "Sita Devi", "sita@mail.example");
        c.get().findViewById(R.id.imgGoogleLogin).performClick();
        // The click starts the sign-in picker. Feeding RESULT_OK back completes it, and a new user
        // is routed to the place form.
        Intent pick = shadowOf(c.get()).getNextStartedActivity();
        shadowOf(c.get()).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(CountryActivity.class, App.route(c.get()));
        // Saving the place finishes that form.
        assertEquals(true, savePlace().isFinishing());
        // the login screen made again offline (a turned phone) has no push token; back online, its sign-in waits for it
        App.online(false);
        ActivityController<LoginActivityChanged> again = Robolectric.buildActivity(LoginActivityChanged.class).create();
        App.online(true);
        // With the place already saved, this second sign-in reaches the dashboard and not the
        // place form.
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(again.start().get()));
        // Signs out of Firebase so later tests start without a session.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void facebookSignInOfANewUserGoesOnOnceThePlaceIsSaved() throws Exception {
        App.config();
        ActivityController<LoginActivityChanged> c = Robolectric.buildActivity(LoginActivityChanged.class).setup();
        LoginButton.signedInProfile = new JSONObject("{first_name:Radha,last_name:Shah,id:'fb-0'}"); // declined to share the e-mail
        c.get().findViewById(R.id.imgFacebookLogin).performClick();
        App.settle(400);
        // A profile without an email stops the sign-in with this toast.
        assertEquals("Your account has no e-mail address.", ShadowToast.getTextOfLatestToast());
        // The same person, now with an email and a new id; this time the flow goes on to the place
        // form.
        LoginButton.signedInProfile = new JSONObject("{first_name:Radha,last_name:Shah,email:'radha@mail.example',id:'fb-1'}");
        c.get().findViewById(R.id.imgFacebookLogin).performClick();
        assertEquals(CountryActivity.class, App.route(c.get()));
        savePlace();
        // Stopping and restarting the login screen after the place is saved sends it on to the
        // dashboard.
        c.stop().start();
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(c.get()));
        // Clears the Facebook token so later tests start signed out.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void signUpLinkOpensTheWizard() {
        Activity login = open();
        // The sign-up link opens the sign-up wizard directly.
        login.findViewById(R.id.tv_signup_l).performClick();
        assertEquals(SignUpActivity.class, App.route(login));
    }
}
