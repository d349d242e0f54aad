/*
 * Tests the free home dashboard and the paid drawer's info screen, covering plan cards, tabs,
 * toolbar, drawer, logout, resume and card lists. home signs a user up as pregnant at day 20,
 * keeps the sign-up reply's data in the static me, and logs in. Later steps read me for the user
 * id and token, which they use to call the server or change the stored user. Most checks go
 * through started, which names the next launched screen by its short class name, and through
 * shown, which asserts that exactly one plan card is visible and then clicks it.
 */
package com.gs.garbhsanskarguru.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The free (unpaid) home: plan cards, tabs, toolbar, drawer, resume, logout, forum, card lists. */
@RunWith(AppTestRunner.class)
public class FreeHomeTest {

    /** A new user signed up and logged in (English chosen at the start): sign-up routes her here. */
    public static FreeUnpaidDashboardActivity home(String email) throws Exception {
        // me is static and is overwritten here and by the tests that enrol, so it holds the most
        // recent such account.
        me = App.signUp(email, "pregnent", 20).getJSONObject("data");
        return login(email);
    }

    /** The account that home() signed up (its token stays valid beside the login's). */
    public static JSONObject me;

    /**
     * Same as loginAndSettle, typed as the free dashboard that the callers in this class expect.
     */
    static FreeUnpaidDashboardActivity login(String email) {
        return loginAndSettle(email);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T loginAndSettle(String email) {
        Activity a = App.login(email);
        App.settle(800);
        return (T) a;
    }

    public static String started(Activity a) {
        // Consumes the next started intent. Worked example: .activity.MyProfileActivity becomes
        // MyProfileActivity. If nothing was started, the call throws NullPointerException.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent().getShortClassName().replace(".activity.", "");
    }

    static void shown(Activity a, int card) {
        // The given card must be VISIBLE and the other two GONE. The given card is then clicked so
        // the caller can read what it started.
        for (int id : new int[]{R.id.card_demo, R.id.card_full, R.id.card_full_all})
            assertEquals(id == card ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
        a.findViewById(card).performClick();
    }

    @Test
    public void planCardFollowsTrialState() throws Exception {
        FreeUnpaidDashboardActivity a = home("plan@x.com");
        shown(a, R.id.card_demo);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The trial card passes its price label and tax percent as extras.
        assertEquals("Free", i.getStringExtra("amount_btn"));
        assertEquals("18", i.getStringExtra("demo_gst_per"));

        // the console offers no free trial: trial or full course
        java.util.Map<String, Object> u = App.user(me.getString("user_id"));
        // Setting free_demo_payment to No is expected to make a freshly built dashboard offer
        // card_full_all instead of the trial.
        u.put("free_demo_payment", "No");
        a = Robolectric.buildActivity(FreeUnpaidDashboardActivity.class).setup().get();
        App.settle(800);
        shown(a, R.id.card_full_all);
        assertEquals("CoursePaymentActivity", started(a));

        // Records a demo_user payment for this account and then marks payment_status Pending.
        // Together these make card_full the card shown, and its extra from_mode reads full.
        App.post("/paid/user_payment_success", me.getString("token"), "id=" + u.get("id") + "&unique_id=" + u.get("unique_id")
                + "&amount=99&which_user=demo_user&payment_mode=card&transaction_id=t1");
        u.put("payment_status", "Pending"); // trial over (reapp_perchase)
        a = Robolectric.buildActivity(FreeUnpaidDashboardActivity.class).setup().get();
        App.settle(800);
        shown(a, R.id.card_full);
        assertEquals("full", shadowOf(a).getNextStartedActivity().getStringExtra("from_mode"));
    }

    @Test
    public void tabsToolbarAndForum() throws Exception {
        FreeUnpaidDashboardActivity a = home("tabs@x.com");
        BottomNavigationView nav = a.findViewById(R.id.bottom_navigation);
        // The home tab holds NewVerticalDashbaordFragment. The bag item starts the course screen
        // with bannerIS No instead of swapping the tab, while the account item swaps in
        // LiveGsFRagment.
        assertTrue(tab(a) instanceof com.gs.garbhsanskarguru.fragment.NewVerticalDashbaordFragment);
        nav.setSelectedItemId(R.id.action_bag);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("No", i.getStringExtra("bannerIS"));
        assertTrue(i.getComponent().getClassName().endsWith("CourseAboutBenefitsActivity"));
        nav.setSelectedItemId(R.id.action_account);
        assertTrue(tab(a) instanceof com.gs.garbhsanskarguru.fragment.LiveGsFRagment);

        nav.setSelectedItemId(R.id.action_QA);
        App.settle(600);
        // The forum's first question is the list's first item; clicking it loads its answers, two
        // here, into an AlertDialog's list.
        ListView list = tab(a).getView().findViewById(R.id.lv_question);
        assertEquals("Which music is good for the baby?", list.getItemAtPosition(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        App.settle(600);
        ListView answers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Soft instrumental music and ragas at low volume.", answers.getItemAtPosition(0));
        assertEquals(2, answers.getCount());

        // Toolbar items: action_changepass starts a share chooser, and notification and
        // announcement start their screens. The announcement item also finishes the home.
        shadowOf(a).clickMenuItem(R.id.action_changepass);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(a).clickMenuItem(R.id.action_notification);
        assertEquals("OfflineNotification", started(a));
        shadowOf(a).clickMenuItem(R.id.action_an);
        assertEquals("AnnouncementTwo", started(a));
        assertTrue(a.isFinishing());
    }

    static androidx.fragment.app.Fragment tab(AppCompatActivity a) {
        // App.idle(10) runs first so that a tab switch just made shows in container_body.
        App.idle(10);
        return a.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Test
    public void drawerRowsOpenTheirScreensAndLanguage() throws Exception {
        FreeUnpaidDashboardActivity a = home("drawer@x.com");
        // The header shows the name the sign-up helper gives the user, and lin_resume is hidden
        // for a course that was never paused.
        assertEquals("Test Mother", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.lin_resume).getVisibility());
        int[] rows = {R.id.ln_my_profile, R.id.ln_about_us, R.id.ln_contact_us, R.id.ln_gift, R.id.linFaq};
        String[] screens = {"MyProfileActivity", "AboutUsActivity", "ContactUsActivity", "GiftAppActivityOne", "FaqActivity"};
        // Rows and screens pair by index, and each click's started screen is consumed before the
        // next row is clicked.
        for (int k = 0; k < rows.length; k++) {
            a.findViewById(rows[k]).performClick();
            assertEquals(screens[k], started(a));
        }
        a.findViewById(R.id.ln_about_course).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The first option of the about-course dialog stores hi under lan, and after
        // App.idle(3100) the dialog is no longer showing.
        d.findViewById(R.id.ln_1).performClick();
        App.idle(3100);
        assertEquals("hi", AppController.cc.loadPrefString_4("lan"));
        assertTrue(!d.isShowing());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        FreeUnpaidDashboardActivity a = home("logout@x.com");
        // The token is read before logout so it can be tried afterwards; a 401 from getToday shows
        // the server ended the session as well as the app.
        String token = AppController.cc.loadPrefString("token");
        a.findViewById(R.id.ln_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        App.settle(800);
        assertEquals("IntroLoginActivity", started(a));
        assertEquals(401, App.post("/paid/getToday", token, "").getInt("status"));
    }

    @Test
    public void resumeAPausedCourseWithADay() throws Exception {
        me = App.enrol("resume@x.com", 20, "reg_user");
        // The user is enrolled as a reg_user at day 20, then paused through stopapp, so the drawer
        // offers resume.
        assertEquals(200, App.post("/paid/stopapp", me.getString("token"), "status=Pause").getInt("status"));

        FreeUnpaidDashboardActivity a = login("resume@x.com");
        a.findViewById(R.id.lin_resume).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView day = d.findViewById(R.id.ed_preg_day);
        // The same day range as the sign-up dialog applies: 0 and 281 are refused and 50 is
        // accepted.
        day.setText("0");
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter correct day", ShadowToast.getTextOfLatestToast());
        day.setText("281");
        d.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter day between 1 to 280", ShadowToast.getTextOfLatestToast());
        day.setText("50");
        d.findViewById(R.id.btn_submit).performClick();
        App.settle(800);
        assertEquals("MenuHomeActivity", started(a));
        // Worked check: the course restarts at the entered day 50, and app_stop reads Completed on
        // the server.
        JSONObject today = App.post("/paid/getToday", me.getString("token"), "");
        assertEquals(50, today.getInt("current_day"));
        assertEquals("Completed", today.getString("app_stop"));
    }

    @Test
    public void aCardOfEachListOpensItsScreen() throws Exception {
        FreeUnpaidDashboardActivity a = home("cards@x.com");
        int[] lists = {R.id.rc_one, R.id.rc_three, R.id.rc_four, R.id.rc_five, R.id.rc_six};
        // Lists, rows and screens pair by index. rc_four uses row 2, the tips card, and every
        // other list uses its first row.
        int[] rows = {0, 0, 2, 0, 0};
        String[] screens = {"TaskWithImageSliderTwo", "VideoThumbilActivityNew", "TipsActivity", "LibraryCategoryActivity", "ArticleGridActivity"};
        for (int k = 0; k < lists.length; k++) {
            ((RecyclerView) a.findViewById(lists[k])).getChildAt(rows[k]).performClick();
            assertEquals(screens[k], started(a));
        }
        androidx.viewpager.widget.ViewPager ads = a.findViewById(R.id.sl_ads);
        // The first ad page's image opens the course link, and the ad slider has two pages.
        App.page(ads, 0).findViewById(R.id.image).performClick();
        assertEquals(2, ads.getAdapter().getCount());
        assertEquals("http://www.site.example/course", shadowOf(a).getNextStartedActivity().getDataString());
        ((RecyclerView) a.findViewById(R.id.rc_two)).getChildAt(1).performClick();
        // Tapping row 1 of rc_two is expected to add a PalanBottomFragment to this home's
        // fragments.
        App.idle(10);
        assertTrue(a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.gs.garbhsanskarguru.fragment.PalanBottomFragment));
    }

    @Test
    public void infoScreenFromThePaidDrawer() throws Exception {
        me = App.enrol("info@x.com", 20, "reg_user");
        AppCompatActivity menu = loginAndSettle("info@x.com");
        // The enrolled user's login reaches the paid home, whose ln_garbh_rahshya row opens the
        // info screen with the paid dashboard fragment as its first tab.
        menu.findViewById(R.id.ln_garbh_rahshya).performClick();
        AppCompatActivity info = App.next(menu);
        assertTrue(tab(info) instanceof com.gs.garbhsanskarguru.fragment.NewVerticalDashbaordFragmentPaid);
        ((BottomNavigationView) info.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_QA);
        // On the info screen, the QA tab swaps in ForumHomeFragment.
        assertTrue(tab(info) instanceof com.gs.garbhsanskarguru.fragment.ForumHomeFragment);
        info.findViewById(R.id.ln_contact_us).performClick();
        assertEquals("ContactUsActivity", started(info));
        // Logout on the info screen goes as on the free home: confirm, settle, and the intro
        // screen is started.
        info.findViewById(R.id.ln_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        App.settle(800);
        assertEquals("IntroLoginActivity", started(info));
    }
}
