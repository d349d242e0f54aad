/*
 * Tests the course information screen reached from the free home's bag tab, its five pager tabs
 * and its app tour, and the workshop page inside the paid home. course and page form the shared
 * path. course opens the screen for a fresh user, and page moves a pager to a tab, waits, then
 * returns the view of the fragment shown in it. Counts, texts and video URLs come from the
 * server's data for these accounts, and the statistics are also fetched directly through App.post
 * for comparison.
 */
package com.gs.garbhsanskarguru.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CourseAboutBenefitsActivity;
import com.gs.garbhsanskarguru.free.FreeHomeTest;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The course information (the free home's course tab): its tabs, the app tour; the paid home's workshop page. */
@RunWith(AppTestRunner.class)
public class CourseInfoTest {

    static CourseAboutBenefitsActivity course(String email) throws Exception {
        // Selecting the bag item starts the course screen from the home, whose activity is the nav
        // view's context.
        BottomNavigationView nav = FreeHomeTest.home(email).findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_bag);
        CourseAboutBenefitsActivity c = App.next((Activity) nav.getContext());
        App.settle(600);
        return c;
    }

    /** The resumed fragment's view of a ViewPager page. */
    static View page(AppCompatActivity c, int pager, int i) {
        ViewPager vp = c.findViewById(pager);
        // The page is made current before the waits so its fragment can load its data.
        vp.setCurrentItem(i);
        App.idle(1100); // the workshop asks for the user type after a second
        App.settle(800);
        // Fragments of neighbouring pages also live in this pager. The menu-visible one whose view
        // sits in this pager is taken as the page in front, and if none matches, the test fails
        // with the page index.
        for (Fragment f : c.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().getParent() == vp && f.isMenuVisible()) return f.getView();
        throw new AssertionError("no page " + i);
    }

    static RecyclerView grid(View page, int id, int count) {
        RecyclerView rv = page.findViewById(id);
        // Asserts the count before returning, so every call is also a check on how many items
        // arrived.
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutTabShowsCategoriesAndSampleVideosAndOffersTheCourse() throws Exception {
        CourseAboutBenefitsActivity c = course("about@x.com");
        View p = page(c, R.id.viewPager, 0);
        // Tapping the second category replaces the description with that category's text.
        grid(p, R.id.rvCategory, 12).getChildAt(1).findViewById(R.id.linClick).performClick();
        assertEquals("Conversation with the unborn and positive suggestions for emotional attachment with baby", text(p, R.id.tvDescription));
        grid(p, R.id.rvVideo, 2).getChildAt(0).findViewById(R.id.imgVideoThumb).performClick();
        Intent play = shadowOf(c).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=about0_2", play.getStringExtra("URL"));
        p.findViewById(R.id.btnSubscribeFullCourse).performClick();
        // FreeHomeTest.started gives the started screen's class name with its .activity. prefix
        // removed.
        assertEquals("CoursePaymentActivity", FreeHomeTest.started(c));
        p.findViewById(R.id.btnCallSupport).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(c).getNextStartedActivity().getAction());
        App.page(c.findViewById(R.id.viewPager), 3);
        grid(page(c, R.id.viewPager, 0), R.id.rvCategory, 12); // its view made again lists each category once
    }

    @Test
    public void courseLeftBeforeItsVideosArriveTakesNoLateReply() throws Exception {
        // A fresh user's home serves only to capture the intent that the bag item starts.
        BottomNavigationView nav = FreeHomeTest.home("left@x.com").findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_bag);
        Intent open = shadowOf((Activity) nav.getContext()).getNextStartedActivity();
        synchronized (BackendServer.start(AppTestRunner.PORT).db) { // the server answers once the screen is gone
            // Setup through destroy all run while the db lock is held.
            Robolectric.buildActivity(CourseAboutBenefitsActivity.class, open).setup().pause().stop().destroy();
        }
        App.settle(600); // the late replies must not touch the gone fragments
    }

    @Test
    public void feedbackAndStatisticsTabsShowTheServersCounts() throws Exception {
        CourseAboutBenefitsActivity c = course("stats@x.com");
        // Fetches the same statistics the screen shows, with the token that FreeHomeTest.home
        // saved, so the mother count is checked against live data.
        JSONObject stats = App.post("/paid/getstatisticsdata", FreeHomeTest.me.getString("token"), "").getJSONObject("data");
        View p = page(c, R.id.viewPager, 1);
        // Worked example: a mother count of 1200 must read as Course is trusted by, a line break,
        // then 1200+ mothers.
        assertEquals("Course is trusted by \n" + stats.getString("mother") + "+ mothers", text(p, R.id.tvCourseTrusted));
        grid(p, R.id.rvCourseVideo, 3);
        p = page(c, R.id.viewPager, 2);
        assertEquals(stats.getString("mother"), text(p, R.id.tvMothers));
        // The weight percent and the rating are fixed texts, unlike the mother count.
        assertEquals("92%", text(p, R.id.tvApproxWeight));
        assertEquals("4.8", text(p, R.id.tvRatings));
    }

    @Test
    public void workshopAndWebinarTabsPlayTheirVideos() throws Exception {
        CourseAboutBenefitsActivity c = course("work@x.com");
        // Tab 3 is the workshop with three videos and tab 4 the webinar with two; each tab's first
        // thumbnail starts a player with that tab's own URL.
        grid(page(c, R.id.viewPager, 3), R.id.rvCourseVideo, 3).getChildAt(0).findViewById(R.id.imgVideoThumb).performClick();
        assertEquals("https://www.youtube.com/watch?v=Workshop0_2", shadowOf(c).getNextStartedActivity().getStringExtra("URL"));
        grid(page(c, R.id.viewPager, 4), R.id.rvCourseVideo, 2).getChildAt(0).findViewById(R.id.imgVideoThumb).performClick();
        assertEquals("https://www.youtube.com/watch?v=Webinar0_2", shadowOf(c).getNextStartedActivity().getStringExtra("URL"));
    }

    /** MenuHomeActivity's second page, the workshop: taps the first video. */
    static AppCompatActivity workshopVideo(String email) {
        // Returns whichever home the login routes to; for an enrolled user this is the paid home
        // that holds linWebinars.
        AppCompatActivity home = FreeHomeTest.loginAndSettle(email);
        home.findViewById(R.id.linWebinars).performClick();
        // After the webinars row is tapped, the dashboard pager is moved to page 1, the workshop,
        // and its first thumbnail is tapped.
        grid(page(home, R.id.dashboardViewpager, 1), R.id.rvCourseVideo, 3).getChildAt(0).findViewById(R.id.imgVideoThumb).performClick();
        return home;
    }

    @Test
    public void workshopOnThePaidHomePlaysForPaidUsers() throws Exception {
        // A reg_user enrolment gets the video player directly.
        App.enrol("wpaid@x.com", 20, "reg_user");
        assertEquals("YoutubeVideoDialogActivity", FreeHomeTest.started(workshopVideo("wpaid@x.com")));
    }

    @Test
    public void workshopOnThePaidHomeOffersTheCourseToTrialUsers() throws Exception {
        App.enrol("wdemo@x.com", 20, "demo_user");
        AppCompatActivity home = workshopVideo("wdemo@x.com");
        // A demo_user gets a Buy Course dialog instead of the video, and its full-course button
        // starts the referral screen.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("Buy Course", ((TextView) buy.findViewById(R.id.tv_head)).getText().toString());
        buy.findViewById(R.id.btn_full_course).performClick();
        assertEquals("ReferalModifiedScreenChangedDemo", FreeHomeTest.started(home));
    }

    @Test
    public void appTourListsTheDemoVideos() throws Exception {
        CourseAboutBenefitsActivity c = course("tour@x.com");
        c.findViewById(R.id.btn_app_tour).performClick();
        Activity tour = App.next(c);
        App.settle(800);
        assertEquals("App tour", ((TextView) tour.findViewById(R.id.tv_head)).getText().toString());
        RecyclerView rc = tour.findViewById(R.id.rc_video);
        assertEquals(2, rc.getAdapter().getItemCount());
        // Both players are taken from the first two laid-out rows before either is started.
        JZVideoPlayerStandard first = rc.getChildAt(0).findViewById(R.id.videoplayer), second = rc.getChildAt(1).findViewById(R.id.videoplayer);
        assertEquals("Garbh Sanskar Guru App Tour", first.titleTextView.getText().toString());
        first.startButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // mobile network: resume
        App.idle(100);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, first.currentState);
        second.startButton.performClick(); // the first one stops
        // Only one player is current at a time: starting the second makes it current and returns
        // the first to the normal state.
        assertSame(second, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, second.currentState);
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, first.currentState);
    }
}
