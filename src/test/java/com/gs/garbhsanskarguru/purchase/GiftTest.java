/*
 * Gifts the course in three steps. form() sets the SIM country before building a gift screen,
 * fills the five fields and sends them. confirm() checks that the licence box is required, then
 * accepts it and moves on. A 100% coupon skips payment and lands on the code screen. The menu
 * variant goes to a payment screen whose result follows the static PaytmPayments.paid flag, which
 * @After resets for the next test.
 */
package com.gs.garbhsanskarguru.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.GiftAppActivityOne;
import com.gs.garbhsanskarguru.activity.GiftAppActivityOneMenu;
import com.gs.garbhsanskarguru.activity.GiftAppActivityThreeMenuChanged;
import com.gs.garbhsanskarguru.activity.GiftAppPaymentSuccessActivity;
import com.gs.garbhsanskarguru.activity.GiftAppPaymentSuccessActivityMenu;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import net.calnero.paytm.nativesdk.PaytmPayments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gifting the course: the form, the licence step, a 100% coupon or the payment through the Paytm stand-in. */
@RunWith(AppTestRunner.class)
public class GiftTest {

    @After
    public void unpaid() {
        // The flag is static, so without this reset a paid test would leave later tests paying
        // successfully.
        PaytmPayments.paid = false;
    }

    /** Fills the gift form (opened as the drawer row opens it) and sends it. */
    private static Activity form(Class<? extends Activity> screen, String people, String coupon) {
        App.config();
        // The SIM country must be set before the screen is built, since the +91 code is checked
        // right after setup.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        Activity one = Robolectric.buildActivity(screen).setup().get();
        App.settle(300);
        assertEquals("+91", ((TextView) one.findViewById(R.id.tvCountryCode)).getText().toString());
        // Values and field ids are parallel arrays: full name, email, mobile, number of people and
        // coupon, filled in that order.
        String[] values = {"Asha Patel", "asha@test.example", "9876543210", people, coupon};
        int[] ids = {R.id.ed_fullname, R.id.ed_email, R.id.ed_mobile, R.id.ed_people, R.id.ed_referalcode};
        for (int i = 0; i < ids.length; i++) ((EditText) one.findViewById(ids[i])).setText(values[i]);
        one.findViewById(R.id.btn_next).performClick();
        return one;
    }

    /** Accepts the licence on the confirm step and goes on. */
    private static Activity confirm(Activity one) {
        // App.await gives the screen that the sent form started, or null when none started.
        Activity two = App.await(one);
        two.findViewById(R.id.btn_next).performClick();
        // A first Next without the licence box is refused with a toast, which checks the guard
        // before the box is ticked.
        assertEquals("Please accept the disclaimers", ShadowToast.getTextOfLatestToast());
        ((CheckBox) two.findViewById(R.id.ch_licence)).setChecked(true);
        two.findViewById(R.id.btn_next).performClick();
        return App.await(two);
    }

    @Test
    public void fullCouponGiftShowsItsCodeToCopy() {
        // Two people with FREE100 go straight to the success screen, without a payment step.
        Activity done = confirm(form(GiftAppActivityOne.class, "2", "FREE100"));
        assertTrue(done instanceof GiftAppPaymentSuccessActivity);
        String code = ((TextView) done.findViewById(R.id.tv_code)).getText().toString();
        assertTrue(code, code.startsWith("GS"));
        assertEquals("Gift code " + code + " has been sent to asha@test.example.", ShadowToast.getTextOfLatestToast());
        done.findViewById(R.id.ln_copy_code).performClick();
        assertEquals(code, ((ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void tooManyPeopleIsRefusedByTheServer() {
        Activity one = form(GiftAppActivityOne.class, "11", "");
        // The refusal comes from the server, so it is read only after the request settles; no next
        // screen is started.
        App.settle(500);
        assertEquals("Please enter 1 to 10 persons.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void paidGiftFromMenuFailsUnpaid_thenPaidShowsCode() {
        Activity pay = confirm(form(GiftAppActivityOneMenu.class, "1", ""));
        assertTrue(pay instanceof GiftAppActivityThreeMenuChanged);
        // The total for one person is 2999 plus 18% GST of 540, which gives 3539.
        assertEquals("₹ 3539", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        // While the flag is false, the attempt fails and the screen stays open for a retry.
        assertTrue(((TextView) pay.findViewById(R.id.tv_status)).getText().toString().contains("failed"));
        PaytmPayments.paid = true;
        pay.findViewById(R.id.btn_pay).performClick();
        GiftAppPaymentSuccessActivityMenu done = App.await(pay);
        String code = ((TextView) done.findViewById(R.id.tv_code)).getText().toString();
        assertEquals("Gift code " + code + " has been sent to asha@test.example.", ShadowToast.getTextOfLatestToast());
        assertTrue(code, code.startsWith("GS"));
    }
}
