/*
 * Drives the account-creation screens under Robolectric and checks what the UI reports in toasts
 * and what the server stored for the new user. Most cases share the form and signUp helpers, which
 * fill the five register fields in a fixed order and read the latest toast once the submit has
 * settled. Tests that reach the server call App.config first. Each step is handed to the next
 * through the screens a tap starts (read with App.next), saved preferences, and the user record
 * that App.user returns.
 */
package com.gs.garbhsanskarguru.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CityActivity;
import com.gs.garbhsanskarguru.activity.DesiredBabySelectionActivity;
import com.gs.garbhsanskarguru.activity.DisclaimerActivity;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.activity.IntroLoginActivity;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.activity.RegisterStartAppActivity;
import com.gs.garbhsanskarguru.activity.SignUpActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.fragment.CountryFragment;
import com.gs.garbhsanskarguru.fragment.SignupOneFragment;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating an account: the intro's register screen, the wizard, the city/disclaimer path, desired baby. */
@RunWith(AppTestRunner.class)
public class SignUpTest {

    /**
     * Fills name, email, password, mobile and city from v in that order. v needs at least five
     * entries, so a longer row also works and its extra values are ignored, such as a case row
     * whose slot 5 holds the expected message.
     */
    static void form(Activity reg, String... v) {
        int[] ids = {R.id.edtName, R.id.edtEmail, R.id.edtPassword, R.id.edtMobileNumber, R.id.edtCityy};
        for (int i = 0; i < ids.length; i++) ((EditText) reg.findViewById(ids[i])).setText(v[i]);
    }

    /**
     * Returns the text of the most recent toast after the sign-up click and App.settle(400). If a
     * click raised no toast, the value is the older toast's text, so each case needs a distinct
     * expected message.
     */
    static String signUp(Activity reg, String... v) {
        form(reg, v);
        reg.findViewById(R.id.btnSignUp).performClick();
        App.settle(400);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pregnantMotherCreatesAnAccountFromTheIntro() {
        App.config();
        Activity intro = Robolectric.buildActivity(IntroLoginActivity.class).setup().get();
        intro.findViewById(R.id.cardCreate).performClick();
        // The create card starts the stage screen. Choosing pregnant opens a dialog for the
        // pregnancy day instead of moving on, so the day must be submitted before the register
        // screen is started.
        Activity stage = App.next(intro);
        stage.findViewById(R.id.rbPregnant).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        ((EditText) day.findViewById(R.id.ed_preg_day)).setText("45");
        day.findViewById(R.id.btn_submit).performClick();
        // The register screen is started from the stage screen only after a valid day; once it
        // settles, the country code is expected to be prefilled as +91.
        Activity reg = App.next(stage);
        App.settle(300);
        assertEquals("+91", ((EditText) reg.findViewById(R.id.edtCountryCode)).getText().toString());
        assertEquals("Signup successfull", signUp(reg, "Asha Patel", "asha@mail.example", "secret1", "9876543210", "Surat"));
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(reg));
        Map<String, Object> u = App.user();
        assertEquals(45, u.get("day"));
        // Worked example: code +91 and mobile 9876543210 are stored together as 919876543210,
        // without the plus sign, beside the typed city.
        assertEquals("919876543210 Surat", u.get("phone_number") + " " + u.get("city"));
    }

    @Test
    public void stageDayChecks_planningSkipsTheDay() {
        Activity stage = Robolectric.buildActivity(com.gs.garbhsanskarguru.activity.CurrentStageActivity.class).setup().get();
        stage.findViewById(R.id.rbPregnant).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        // Each row is a typed day and the toast it must raise: empty, 0, and 281 (one past the 1
        // to 280 range). The dialog stays open after each refusal, so the same dialog is reused
        // for every row.
        String[][] cases = {{"", "Please enter day"}, {"0", "Please enter correct day"}, {"281", "Please enter day between 1 to 280"}};
        for (String[] c : cases) {
            ((EditText) day.findViewById(R.id.ed_preg_day)).setText(c[0]);
            day.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused days may start the next screen.
        assertEquals(null, shadowOf(stage).getNextStartedActivity());
        // The dialog is dismissed before planning is chosen. Planning asks for no day and goes
        // straight to the register screen with pregDay saved as 0.
        day.dismiss();
        stage.findViewById(R.id.rbPlanning).performClick();
        assertEquals(RegisterStartAppActivity.class, App.route(stage));
        assertEquals("planing 0", AppController.cc.loadPrefString("PregnencyType") + " " + AppController.cc.loadPrefString("pregDay"));
    }

    @Test
    public void registerFormNamesEachMissingFieldAndTheServersRefusals() {
        // Registers this email first so that the row using it reaches the server's duplicate-email
        // check.
        App.signUp("taken@mail.example", "pregnent", 10);
        App.config();
        Activity reg = Robolectric.buildActivity(RegisterStartAppActivity.class).setup().get();
        // Each row holds the five fields and then the expected toast. The first six rows have one
        // field wrong at a time and expect the form's own messages. The last three expect the
        // server's refusals: a taken email, a 3-character password below the 6 minimum, and a
        // 5-digit phone outside the 10 to 15 digit rule.
        String[][] cases = {
                {"", "a@mail.example", "secret1", "9876543210", "Surat", "Please enter name"},
                {"Asha1", "a@mail.example", "secret1", "9876543210", "Surat", "Please enter correct name"},
                {"Asha", "a@mail", "secret1", "9876543210", "Surat", "Please enter valid email"},
                {"Asha", "a@mail.example", "", "9876543210", "Surat", "Please enter password"},
                {"Asha", "a@mail.example", "secret1", "", "Surat", "Please enter mobile number"},
                {"Asha", "a@mail.example", "secret1", "9876543210", "", "Please enter city"},
                {"Asha", "taken@mail.example", "secret1", "9876543210", "Surat", "The email has already been taken."},
                {"Asha", "a@mail.example", "abc", "9876543210", "Surat", "The password must be at least 6 characters."},
                {"Asha", "a@mail.example", "secret1", "98765", "Surat", "The phone number must be 10 to 15 digits."}};
        // One screen serves every row because no row succeeds, which the following assertion
        // confirms: nothing was started.
        for (String[] c : cases) assertEquals(c[5], signUp(reg, c));
        assertEquals(null, shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void otherCityPathSearchesEveryCityThenSignsUpOnTheDisclaimer() {
        App.config();
        Activity reg = Robolectric.buildActivity(RegisterStartAppActivity.class).setup().get();
        // City is left empty: the other-city row is the route for a city not typed into the form.
        form(reg, "Mira Shah", "mira@mail.example", "secret1", "9876543210", "");
        reg.findViewById(R.id.rl_other_city).performClick();
        // The other-city tap is expected to have started two screens, read in start order: the
        // city search first, then the disclaimer.
        Activity city = App.next(reg);
        Activity disclaimer = App.next(reg);
        ((android.widget.SearchView) city.findViewById(R.id.autoEditCity)).setQuery("leic", false);
        // The query leic must narrow the city list to a single match once the search has settled.
        App.settle(800);
        RecyclerView list = city.findViewById(R.id.rvCity);
        // Robolectric gives the RecyclerView no size, so it is measured and laid out by hand; only
        // then do its rows exist as children for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.text_view_name).performClick();
        // Picking the city finishes the city screen. The disclaimer is left, and it is there that
        // the account gets created.
        assertEquals(true, city.isFinishing());
        disclaimer.findViewById(R.id.btnStartApp).performClick();
        // The start button is refused until the licence box is checked.
        assertEquals("Please accept terms and condition", ShadowToast.getTextOfLatestToast());
        ((CheckBox) disclaimer.findViewById(R.id.ch_licence)).setChecked(true);
        disclaimer.findViewById(R.id.btnStartApp).performClick();
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(disclaimer));
        assertEquals("Leicester", App.user().get("city"));
    }

    @Test
    public void wizardSignsUpThenSavesThePlace() {
        App.config();
        Activity w = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        App.settle(200);
        // The wizard's fields are static views on its fragments, so they are written only after
        // setup and App.settle(200) have created them.
        SignupOneFragment.ed_fullname.setText("Lata Joshi");
        SignupOneFragment.ed_email.setText("lata@mail.example");
        SignupOneFragment.ed_password.setText("secret1");
        SignupOneFragment.ed_mobile.setText("9876543210");
        // Each btn_next press is checked against the toast for the first missing step: status,
        // then country, then disclaimer. The same button advances the wizard once a step is valid.
        w.findViewById(R.id.btn_next).performClick();
        assertEquals("Please select pregnancy status", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.rb_planning).performClick();
        w.findViewById(R.id.btn_next).performClick();
        assertEquals("Please enter country", ShadowToast.getTextOfLatestToast());
        // Country, state and city are free text in this flow, and all three end up on the user
        // record.
        CountryFragment.ed_country_edit.setText("India");
        CountryFragment.ed_state_edit.setText("Gujarat");
        CountryFragment.ed_city_edit.setText("Rajkot");
        w.findViewById(R.id.btn_next).performClick();
        assertEquals("Please accept the disclaimers", ShadowToast.getTextOfLatestToast());
        ((CheckBox) w.findViewById(R.id.ch_licence)).setChecked(true);
        w.findViewById(R.id.btn_next).performClick();
        // Only once the licence box is ticked does the last next press create the account and
        // route to the free dashboard.
        assertEquals(FreeUnpaidDashboardActivity.class, App.route(w));
        Map<String, Object> u = App.user();
        assertEquals("planing India Gujarat Rajkot", u.get("section_type") + " " + u.get("country") + " " + u.get("state") + " " + u.get("city"));
        // The country is kept in local preferences as well as on the server.
        assertEquals("India", AppController.cc.loadPrefString("country"));
    }

    @Test
    public void desiredBabyQualitiesAreSavedThenTheCourseOpens() {
        // A pregnant user at day 60 exists before the login through LoginTest's helpers, so the
        // desired-baby screen runs with that session.
        App.signUp("desire@mail.example", "pregnent", 60);
        Activity login = LoginTest.open();
        LoginTest.type(login, "desire@mail.example", "secret1");
        App.route(login);
        Activity d = Robolectric.buildActivity(DesiredBabySelectionActivity.class).setup().get();
        App.settle(400);
        // Submitting with nothing ticked is refused.
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select desired baby category", ShadowToast.getTextOfLatestToast());
        RecyclerView list = d.findViewById(R.id.rc_desired_baby);
        list.measure(0, 0);
        // Laid out 2000 tall so that at least three rows are attached, because row index 2 is
        // clicked.
        list.layout(0, 0, 500, 2000);
        // Rows 0 and 2 are ticked and come back as 1,3 in the desired field, so the saved values
        // are not the zero-based row indexes.
        for (int i : new int[]{0, 2}) list.getChildAt(i).findViewById(R.id.ch_category).performClick();
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals(MenuHomeActivity.class, App.route(d));
        assertEquals("Done 1,3", App.user().get("desirebabby_status") + " " + App.user().get("desired"));
    }
}
