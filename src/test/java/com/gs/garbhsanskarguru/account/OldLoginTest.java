/*
 * Tests LoginActivity, which is reached by pressing back in SignUpActivity, and checks how both
 * login screens choose their next screen from the account's progress on the server. The open
 * helper reaches this screen. The login helper fills its fields, taps sign in and returns the
 * activity it routes to, or null when the screen stays. The last test moves one account through
 * skipping the gift code, paying and choosing desired-baby categories, and checks the route after
 * each step.
 */
package com.gs.garbhsanskarguru.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.activity.LoginActivity;
import com.gs.garbhsanskarguru.activity.LoginActivityChanged;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.activity.PaymentDisplayActivityChanged;
import com.gs.garbhsanskarguru.activity.PaymentSuccessfullActivityCHanged;
import com.gs.garbhsanskarguru.activity.SignUpActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity (the wizard's back and the logout paths open it), and where both login screens route. */
@RunWith(AppTestRunner.class)
public class OldLoginTest {

    /**
     * Builds the sign-up wizard, presses its back arrow and takes the activity that starts, which
     * should be LoginActivity.
     */
    static Activity open() {
        App.config();
        Activity w = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        w.findViewById(R.id.iv_back).performClick();
        Activity login = App.next(w);
        App.settle(200);
        return login;
    }

    /**
     * Returns App.route's answer, so null means the screen stayed put after sign in.
     */
    static Class<?> login(Activity a, String email, String password) {
        ((EditText) a.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) a.findViewById(R.id.edtPassword)).setText(password);
        a.findViewById(R.id.cardSignIn).performClick();
        return App.route(a);
    }

    @Test
    public void forcesOutTheOtherDeviceThenLogsIn() {
        String me = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "old-phone");
        App.signUp("old1@mail.example", "pregnent", 100);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, me);
        Activity login = open();
        assertEquals(LoginActivity.class, login.getClass());
        // The account was created under device id old-phone, so this login stays put and asks the
        // user to verify instead.
        assertEquals(null, login(login, "old1@mail.example", "secret1"));
        assertEquals("Kindly verify your identity again...!", ShadowToast.getTextOfLatestToast());
        Dialog force = ShadowDialog.getLatestDialog();
        ((EditText) force.findViewById(R.id.ed_force_email)).setText("old1@mail.example");
        ((EditText) force.findViewById(R.id.ed_force_password)).setText("secret1");
        // Unlike LoginActivityChanged, a correct force logout here logs in straight away, without
        // tapping sign in again.
        force.findViewById(R.id.btn_submit).performClick();
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(login));
        assertEquals("old1@mail.example", AppController.cc.loadPrefString("email"));
    }

    @Test
    public void forgotPasswordAndWrongPassword() {
        App.signUp("old2@mail.example", "pregnent", 100);
        Activity login = open();
        assertEquals(null, login(login, "old2@mail.example", "wrong12"));
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tvForgotPass).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.edtForgotEmail)).setText("old2@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        App.settle(400);
        assertEquals("A new password has been sent to your e-mail address.", ShadowToast.getTextOfLatestToast());
        // After the reset, the old password secret1 no longer opens the account.
        assertEquals(null, login(login, "old2@mail.example", "secret1"));
    }

    @Test
    public void bothLoginScreensRouteByTheAccountsProgress() throws Exception {
        App.signUp("old3@mail.example", "pregnent", 100);
        Activity login = LoginTest.open();
        LoginTest.type(login, "old3@mail.example", "secret1");
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(login));
        // Skips the gift code on the server and clears isLogin so the next login starts fresh.
        // Both the login and a reopened screen then go to the payment screen.
        App.post("/paid/skipgiftcode", AppController.cc.loadPrefString("token"), "");
        AppController.cc.savePrefBoolean("isLogin", false);
        login = LoginTest.open();
        LoginTest.type(login, "old3@mail.example", "secret1");
        assertEquals(PaymentDisplayActivityChanged.class, App.route(login));
        // Reopening LoginActivityChanged right after that login, without typing anything, also
        // lands on payment.
        assertEquals(PaymentDisplayActivityChanged.class, App.route(LoginTest.open()));

        // A zero-amount demo payment, sent with the saved user id and unique id, moves the account
        // on; the old screen then routes to the payment-success screen.
        App.post("/paid/user_payment_success", AppController.cc.loadPrefString("token"), "id=" + AppController.cc.loadPrefString("user_id") + "&amount=0&which_user=demo_user&unique_id="
                + AppController.cc.loadPrefString_3("unique_id"));
        assertEquals(PaymentSuccessfullActivityCHanged.class, login(open(), "old3@mail.example", "secret1"));
        // Choosing desired-baby categories 1 and 2 is the final step; after it, both screens go to
        // the home menu.
        App.post("/paid/selectdesirebabby", AppController.cc.loadPrefString("token"), "activity=1,2&activity_gun=1");
        assertEquals(MenuHomeActivity.class, login(open(), "old3@mail.example", "secret1"));
        assertEquals(MenuHomeActivity.class, App.route(LoginTest.open()));
    }
}
