/*
 * Exercises the user's own purchase, starting from a user signed up with "pregnent" at day 40.
 * plans() opens the plan screen and full() chooses the full course and closes the pregnancy-day
 * dialog on the code screen. apply() types one code and returns the screen it leads to, or null
 * when it is refused. Outcomes are checked both on screen and in App.user(), whose payment_status,
 * which_user and day entries the server records. A payment succeeds only while the static
 * PaytmPayments.paid flag is true, and @After resets that flag for each test.
 */
package com.gs.garbhsanskarguru.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CourseAboutBenefitsActivity;
import com.gs.garbhsanskarguru.activity.CoursePaymentActivity;
import com.gs.garbhsanskarguru.activity.DesiredBabySelectionActivity;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.activity.PaymentDisplayActivityChanged;
import com.gs.garbhsanskarguru.activity.PaymentDisplayActivityChangedDemo;
import com.gs.garbhsanskarguru.activity.PaymentSuccessfullActivityCHanged;
import com.gs.garbhsanskarguru.activity.ReferalModifiedScreenChanged;
import com.gs.garbhsanskarguru.activity.ReferalModifiedScreenChangedDemo;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import net.calnero.paytm.nativesdk.PaytmPayments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's own purchase: plans, codes, skip, free trial and payment through the Paytm stand-in. */
@RunWith(AppTestRunner.class)
public class PurchaseTest {

    @After
    public void unpaid() {
        // The static flag would otherwise carry a successful payment into later tests.
        PaytmPayments.paid = false;
    }

    /** A new pregnant user logged in on the app, on the plans screen as the free home's plan card opens it. */
    private static CoursePaymentActivity plans(String email) {
        App.signUp(email, "pregnent", 40);
        App.loggedIn(email);
        CoursePaymentActivity plans = Robolectric.buildActivity(CoursePaymentActivity.class).setup().get();
        // Lets the plan prices load before they are read.
        App.settle(400);
        return plans;
    }

    /** The code screen for the full course, its pregnancy-day dialog closed. */
    private static ReferalModifiedScreenChanged full(String email) {
        CoursePaymentActivity plans = plans(email);
        plans.findViewById(R.id.cv_full_payment).performClick();
        plans.findViewById(R.id.btn_payment).performClick();
        ReferalModifiedScreenChanged codes = App.next(plans);
        // The code screen opens with the pregnancy-day dialog; closing it leaves the day as it was
        // at sign-up.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        return codes;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity apply(ReferalModifiedScreenChanged codes, int field, String code) {
        ((EditText) codes.findViewById(field)).setText(code);
        codes.findViewById(R.id.btn_complete_payment).performClick();
        // App.await returns null when the code is refused and no screen starts, which the
        // wrong-code tests assert.
        return App.await(codes);
    }

    @Test
    public void plansShowPricesWithGst_fullCourseTotalIncludesIt() {
        CoursePaymentActivity plans = plans("plans@test.example");
        assertEquals("₹ 2999", text(plans, R.id.tv_full_price));
        assertEquals("₹4999", text(plans, R.id.tvfullprice));
        assertEquals("+ 18% GST", text(plans, R.id.tvfullgstlabel));
        assertEquals("₹ 0", text(plans, R.id.tv_trial_price));
        plans.findViewById(R.id.cv_full_payment).performClick();
        plans.findViewById(R.id.btn_payment).performClick();
        ReferalModifiedScreenChanged codes = App.next(plans);
        assertEquals("Full Course Price : ₹ 2999", text(codes, R.id.tv_course_head));
        // GST is 18% of 2999, or 539.82, shown rounded to 540; the total is 2999 + 540 = 3539.
        assertEquals("18% : ₹ 540", text(codes, R.id.tv_gst_calculation));
        assertEquals("₹ 3539", text(codes, R.id.tv_total_price));
    }

    @Test
    public void referralCodeLowersPrice_unpaidFails_paidIsRecordedAndLandsOnSuccess() {
        Activity pay = apply(full("friend@test.example"), R.id.ed_referal_code, "friend10");
        assertTrue(pay instanceof PaymentDisplayActivityChanged);
        // After "friend10" the price is 2699 and its GST is 486 (18% of 2699 = 485.82), so the
        // total is 3185.
        assertEquals("₹ 3185", text(pay, R.id.tv_total_price));
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(text(pay, R.id.tv_status).contains("failed"));
        // A failed attempt still leaves the order recorded as Pending.
        assertEquals("Pending", App.user().get("payment_status"));
        PaytmPayments.paid = true;
        pay.findViewById(R.id.btn_pay).performClick();
        Activity done = App.await(pay);
        assertTrue(done instanceof PaymentSuccessfullActivityCHanged);
        assertEquals("Completed", App.user().get("payment_status"));
        done.findViewById(R.id.btn_continue).performClick();
        // Continuing after a full purchase leads to the desired-baby selection.
        assertEquals(DesiredBabySelectionActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCodeShowsServerMessage_twoCodesOrNoneAreRefused() {
        ReferalModifiedScreenChanged codes = full("wrong@test.example");
        // With both code fields empty, the screen refuses locally before any request.
        codes.findViewById(R.id.btn_complete_payment).performClick();
        assertEquals("Please enter any one code", ShadowToast.getTextOfLatestToast());
        ((EditText) codes.findViewById(R.id.ed_gift_code)).setText("NOPE");
        // With both codes filled, the same local toast appears and no screen starts.
        assertEquals(null, apply(codes, R.id.ed_referal_code, "NOPE"));
        assertEquals("Please enter any one code", ShadowToast.getTextOfLatestToast());
        ((EditText) codes.findViewById(R.id.ed_gift_code)).setText("");
        assertEquals(null, apply(codes, R.id.ed_referal_code, "NOPE"));
        assertEquals("Invalid referral code.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipGoesToPaymentOfFullPriceWithGst() {
        ReferalModifiedScreenChanged codes = full("skip@test.example");
        // Skipping without a code goes to payment at the full price plus GST.
        codes.findViewById(R.id.btn_skip).performClick();
        Activity pay = App.await(codes);
        assertEquals("Full Course Price : ₹ 2999", text(pay, R.id.tv_course_head));
        assertEquals("₹ 3539", text(pay, R.id.tv_total_price));
    }

    @Test
    public void fullCouponIsRecordedAsPaidWithoutPayment() {
        assertTrue(apply(full("coupon@test.example"), R.id.ed_referal_code, "FREE100") instanceof PaymentSuccessfullActivityCHanged);
        assertEquals("Completed", App.user().get("payment_status"));
    }

    @Test
    public void giftCodeIsRedeemedAsPaidWithoutPayment() {
        // A gift code is redeemed as a completed payment, with no payment screen.
        assertTrue(apply(full("gifted@test.example"), R.id.ed_gift_code, "GIFT2024") instanceof PaymentSuccessfullActivityCHanged);
        assertEquals("Completed", App.user().get("payment_status"));
    }

    /** Takes the free trial on the app: the trial plan, then Ok on the trial notice. */
    private static Activity trial(String email) {
        CoursePaymentActivity plans = plans(email);
        plans.findViewById(R.id.cv_trial_payment).performClick();
        // Choosing the trial plan changes the button text to PROCEED.
        assertEquals("PROCEED", text(plans, R.id.btn_payment));
        plans.findViewById(R.id.btn_payment).performClick();
        ReferalModifiedScreenChanged codes = App.next(plans);
        assertEquals("₹ Free", text(codes, R.id.tv_total_price));
        // Ok on the trial notice starts the trial on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        return App.await(codes);
    }

    @Test
    public void freeTrialStartsAtDayOneAndMakesADemoUser() {
        assertTrue(trial("trial@test.example") instanceof PaymentSuccessfullActivityCHanged);
        java.util.Map<String, Object> u = App.user();
        assertEquals("demo_user", u.get("which_user"));
        // The trial sets the day to 1, replacing the day 40 given at sign-up.
        assertEquals(1, u.get("day"));
    }

    @Test
    public void trialUserBuysFullCourse_confirmSkipAndPay() {
        trial("upgrade@test.example");
        // The demo upgrade screen is built directly once the trial has started; its total is the
        // full 3539.
        ReferalModifiedScreenChangedDemo buy = Robolectric.buildActivity(ReferalModifiedScreenChangedDemo.class).setup().get();
        App.settle(300);
        assertEquals("₹ 3539", text(buy, R.id.tv_total_price));
        buy.findViewById(R.id.btn_skip).performClick();
        // Skip asks for confirmation in a dialog before going to payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_full_course).performClick();
        Activity pay = App.await(buy);
        assertTrue(pay instanceof PaymentDisplayActivityChangedDemo);
        assertEquals("₹ 3539", text(pay, R.id.tv_total_price));
        PaytmPayments.paid = true;
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(App.await(pay) instanceof PaymentSuccessfullActivityCHanged);
        // A paid upgrade turns the demo user into reg_user.
        assertEquals("reg_user", App.user().get("which_user"));
    }

    /** A trial user who chose a desired-baby quality, on the upgrade screen that the demo home's drawer row opens. */
    private static ReferalModifiedScreenChangedDemo upgrade(String email) {
        Activity done = trial(email);
        done.findViewById(R.id.btn_continue).performClick();
        Activity desired = App.next(done);
        App.settle(400);
        RecyclerView list = desired.findViewById(R.id.rc_desired_baby);
        // The list is measured and laid out by hand at 500 by 2000, so its first row exists as a
        // child to click.
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        list.getChildAt(0).findViewById(R.id.ch_category).performClick();
        desired.findViewById(R.id.btn_submit).performClick();
        Activity home = App.await(desired);
        // Lets the demo home load before its drawer row is tapped.
        App.settle(1000);
        home.findViewById(R.id.ln_demo_to_full).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_full_course).performClick();
        ReferalModifiedScreenChangedDemo buy = App.next(home);
        App.settle(300);
        return buy;
    }

    /** Types a referral code on the upgrade screen, applies it and confirms the end of the trial. */
    private static Activity upgradeWith(ReferalModifiedScreenChangedDemo buy, String code) {
        ((EditText) buy.findViewById(R.id.ed_referal_code)).setText(code);
        buy.findViewById(R.id.btn_complete_payment).performClick();
        // Each apply on the upgrade screen asks to confirm the end of the trial before the code is
        // sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_full_course).performClick();
        return App.await(buy);
    }

    @Test
    public void upgradeAfterAMistypedCode_takesTheNextCode() {
        ReferalModifiedScreenChangedDemo buy = upgrade("retry@test.example");
        // A wrong code starts nothing, and the same screen stays usable for the next code.
        assertEquals(null, upgradeWith(buy, "NOPE1"));
        assertEquals("Invalid referral code.", ShadowToast.getTextOfLatestToast());
        Activity pay = upgradeWith(buy, "FRIEND10");
        assertTrue(pay instanceof PaymentDisplayActivityChanged);
        // "FRIEND10" here gives the same 3185 total that "friend10" gives on the full-course
        // screen.
        assertEquals("₹ 3185", text(pay, R.id.tv_total_price));
    }

    @Test
    public void upgradeWithAFullCoupon_continuesToTheCourseHome() {
        Activity done = upgradeWith(upgrade("upcoupon@test.example"), "FREE100");
        assertTrue(done instanceof PaymentSuccessfullActivityCHanged);
        done.findViewById(R.id.btn_continue).performClick();
        // Unlike a full purchase, which leads to the desired-baby selection, this upgrade
        // continues to the course home.
        assertEquals(MenuHomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLogoutAndLoginTheOpenOrderIsShownAndPaid() {
        // The pay click fails while the flag is false, which leaves an open order before the
        // logout.
        apply(full("returning@test.example"), R.id.ed_referal_code, "FRIEND10").findViewById(R.id.btn_pay).performClick();
        Activity free = Robolectric.buildActivity(FreeUnpaidDashboardActivity.class).setup().get();
        free.findViewById(R.id.ln_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        App.settle(800);
        // App.loggedIn returns the intent the login leads to; for this user it opens the payment
        // of the open order.
        Activity pay = App.start(App.loggedIn("returning@test.example"));
        App.settle(500);
        // The open order keeps its referral price: 2699 plus 486 GST, which gives 3185.
        assertEquals("Full Course Price : ₹ 2699", text(pay, R.id.tv_course_head));
        assertEquals("18% : ₹ 486", text(pay, R.id.tv_gst_calculation));
        assertEquals("₹ 3185", text(pay, R.id.tv_total_price));
        PaytmPayments.paid = true;
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(App.await(pay) instanceof PaymentSuccessfullActivityCHanged);
        assertEquals("Completed", App.user().get("payment_status"));
    }

    @Test
    public void benefitsFromCourseInfoLeadToPlansAndTheirPriceComparison() {
        App.config();
        Activity info = Robolectric.buildActivity(CourseAboutBenefitsActivity.class).setup().get();
        info.findViewById(R.id.tv_benefits).performClick();
        Activity benefits = App.next(info);
        // Twelve benefit rows are expected before subscribing.
        assertEquals(12, ((RecyclerView) benefits.findViewById(R.id.rv_benefit)).getAdapter().getItemCount());
        benefits.findViewById(R.id.btn_subscribe).performClick();
        Activity plans = App.next(benefits);
        plans.findViewById(R.id.tv_confused).performClick();
        // The price comparison opened from the plans screen shows 38,000.
        assertEquals("₹ 38,000", text(App.next(plans), R.id.tv_total_price));
    }

    @Test
    public void pregnancyDayDialogChecksTheDayAndSetsIt() {
        CoursePaymentActivity plans = plans("day@test.example");
        plans.findViewById(R.id.cv_full_payment).performClick();
        plans.findViewById(R.id.btn_payment).performClick();
        App.next(plans);
        Dialog day = ShadowDialog.getLatestDialog();
        EditText field = day.findViewById(R.id.ed_preg_day);
        // Each pair is an input and its expected toast: empty, zero, a two-digit zero, just past
        // 280, and an 11-digit value beyond int range, which gets the range message too.
        for (String[] c : new String[][]{{"", "Please enter day"}, {"0", "Please enter correct day"}, {"00", "Please enter correct day"},
                {"281", "Please enter day between 1 to 280"}, {"99999999999", "Please enter day between 1 to 280"}}) {
            field.setText(c[0]);
            day.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        field.setText("75");
        day.findViewById(R.id.btn_submit).performClick();
        // A valid day is sent to the server, and the toast and the recorded day are read once it
        // has answered.
        App.settle(500);
        assertEquals("Your pregnancy day is set to day 75.", ShadowToast.getTextOfLatestToast());
        assertEquals(75, App.user().get("day"));
    }
}
