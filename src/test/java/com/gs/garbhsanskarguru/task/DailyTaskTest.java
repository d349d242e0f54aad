/*
 * Tests each daily task screen that a dashboard tile opens. Each test first enrols a free-trial
 * user on a chosen pregnancy day through the backend helpers, logs in, taps the intro's start
 * button and waits for the tiles. It then opens one tile's screen and checks its content, and most
 * tests also confirm the task through markDone, which returns to the dashboard and checks that the
 * tile turned green. The helpers share the home field, so dashboard must run before tile, open or
 * markDone.
 */
package com.gs.garbhsanskarguru.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.YoutubeVideoActivity;
import com.gs.garbhsanskarguru.activity.BrainTabActivity;
import com.gs.garbhsanskarguru.activity.DietTabActivity;
import com.gs.garbhsanskarguru.activity.GarbhYatraMonthActivityImage;
import com.gs.garbhsanskarguru.activity.GarbhsamvadTabActivity;
import com.gs.garbhsanskarguru.activity.OnlySingImageActivity;
import com.gs.garbhsanskarguru.activity.TaskWithImageSlider;
import com.gs.garbhsanskarguru.activity.TaskWithTextOnly;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivityTwo;
import com.gs.garbhsanskarguru.fragment.PalanBottomFragment;
import com.google.android.material.tabs.TabLayout;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily task screens, opened from the paid dashboard's tiles as a trial user. */
@RunWith(AppTestRunner.class)
public class DailyTaskTest {
    /**
     * The dashboard activity that login returned; set by dashboard and read by every tile, open
     * and markDone call.
     */
    private Activity home;

    /**
     * A pregnant user on the given day in the free trial, enrolled through the server's own steps,
     * who logged in on the app: the dashboard of that day's module tiles.
     */
    private void dashboard(String email, int day) throws Exception {
        App.enrol(email, day, "demo_user");
        home = App.login(email);
        // Each settle(50) takes about 50 ms of wall time, so this waits up to about 5 s for the
        // server's reply to fill in the day count.
        for (int i = 0; i < 100 && text(home.findViewById(R.id.tv_day_count)).isEmpty(); i++) App.settle(50); // the intro shows the day
        home.findViewById(R.id.tvBtnStartActivity).performClick();
        App.settle(200);
        RecyclerView tiles = home.findViewById(R.id.rc_dashboard);
        // Waits the same way until the adapter holds at least 12 tiles, that is, until the module
        // list has arrived.
        for (int i = 0; i < 100 && tiles.getAdapter().getItemCount() < 12; i++) App.settle(50);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private View tile(String title) {
        RecyclerView rv = home.findViewById(R.id.rc_dashboard);
        // Zero specs measure unspecified, and the layout to 1000 by 5000 makes the RecyclerView
        // create child views; without a layout it has no children and no tile would be found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_cat_title)).getText().toString().equals(title))
                return rv.getChildAt(i);
        // Only tiles laid out within that 5000-pixel height are searched, so a title found nowhere
        // among them fails here.
        throw new AssertionError("no tile " + title);
    }

    /** Taps a tile and returns the screen it opens. */
    private <T extends Activity> T open(String title) {
        // rl_click is the tile's tap target; await then waits for the dashboard to start a screen
        // and builds it, and the unchecked type means a wrong expected class fails where the
        // result is assigned.
        tile(title).findViewById(R.id.rl_click).performClick();
        T screen = App.await(home);
        App.settle(500);
        return screen;
    }

    /** Confirms the screen's "mark as done" and comes back to the dashboard; true if the tile shows done. */
    private boolean markDone(Activity screen) {
        // The complete button opens a confirmation dialog whose submit button is clicked next; the
        // latest dialog is assumed to be that one.
        screen.findViewById(R.id.ln_complete_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        App.settle(500);
        // Advances looper time so the screen's delayed close runs, after which the screen must be
        // finishing.
        App.idle(1800);
        assertTrue(screen.isFinishing());
        // Stopping, restarting and starting the dashboard mimics coming back to it, so its
        // start-time refresh reloads the tiles' done state.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnStop(home);
        in.callActivityOnRestart(home);
        in.callActivityOnStart(home);
        App.settle(800);
        // The tile's title is read from the screen's intent, under cat_title or else headername;
        // the tile counts as done when ln_change_back's background was built from btn_back_green.
        return shadowOf(tile(screen.getIntent().getStringExtra(screen.getIntent().hasExtra("cat_title") ? "cat_title" : "headername"))
                .findViewById(R.id.ln_change_back).getBackground()).getCreatedFromResId() == R.drawable.btn_back_green;
    }

    /** The page (fragment) views of a pager: the tab screens' pages by their ids. */
    private static <T extends View> T in(Activity a, int pager, int id) {
        // Searching inside the pager only finds views in the pages it has created, so an id
        // missing from those pages gives null.
        return ((ViewPager) a.findViewById(pager)).findViewById(id);
    }

    @Test
    public void yogaSlidesPlayTheirVideoShowInfoAndAreMarkedDone() throws Exception {
        // The slider holds 2 slides; the play button is gone on the second and clicked on the
        // first.
        dashboard("yoga@task.example", 11); // odd days: yoga as images, the first with a video
        TaskWithImageSlider s = open("Yoga");
        ViewPager vp = s.findViewById(R.id.vp_slider);
        assertEquals(2, vp.getAdapter().getCount());
        View play = s.findViewById(R.id.lin_play);
        vp.setCurrentItem(1);
        assertEquals(View.GONE, play.getVisibility());
        vp.setCurrentItem(0);
        play.performClick();
        YoutubeVideoDialogActivityTwo video = App.next(s);
        // The dialog screen's WebView must have loaded the slide's embed URL.
        assertEquals("https://www.youtube.com/embed/yogav0_11", shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());
        s.findViewById(R.id.imgInfo).performClick();
        assertEquals(s.getString(R.string.yoga_and_meditation), text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(markDone(s));
    }

    @Test
    public void prayerTextIsShownAndMarkedDone_thenReportsAlreadyDone() throws Exception {
        dashboard("prayer@task.example", 12); // even days: the prayer as text
        TaskWithTextOnly s = open("Prayer");
        assertEquals("Thank you for this day. Let peace fill our home and our hearts.", text(s.findViewById(R.id.tv_content)).trim());
        assertTrue(markDone(s));
        // Reopening the finished prayer and tapping complete again gives a toast instead of the
        // confirmation dialog.
        open("Prayer").findViewById(R.id.ln_complete_task).performClick();
        assertEquals("Your today task has been completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dearMomImageIsShownAndMarkedDone() throws Exception {
        dashboard("mom@task.example", 12); // even days: the letter as an image
        OnlySingImageActivity s = open("Dear Mom");
        // The image URL points at the test backend on the runner's port, and the loaded drawable
        // must be a bitmap.
        assertEquals("http://127.0.0.1:" + AppTestRunner.PORT + "/media/mom/mom_12_eng.png", s.getIntent().getStringExtra("contentMainImage"));
        assertTrue(((ImageView) s.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        s.findViewById(R.id.imgInfo).performClick();
        assertEquals(s.getString(R.string.dear_mom), text(ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)));
        assertTrue(markDone(s));
    }

    @Test
    public void videoFallsBackFromThePlayerToTheEmbedPageAndIsMarkedDone() throws Exception {
        dashboard("video@task.example", 12);
        PackageInfo youtubeApp = new PackageInfo();
        youtubeApp.packageName = "com.google.android.youtube";
        // The screen then hides its player container and shows the embed page in its WebView
        // instead.
        shadowOf(home.getPackageManager()).installPackage(youtubeApp); // the player API's service then answers "missing"
        YoutubeVideoActivity s = open("Video");
        assertEquals("Video", text(s.findViewById(R.id.tv_headername)));
        assertEquals(View.GONE, s.findViewById(R.id.screen).getVisibility());
        assertEquals("https://www.youtube.com/embed/video0_12", shadowOf((WebView) s.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(markDone(s));
        // After completion the complete button's own background changes to dot_back.
        assertEquals(R.drawable.dot_back, shadowOf(s.findViewById(R.id.ln_complete_task).getBackground()).getCreatedFromResId());
    }

    @Test
    public void brainPuzzleAnswerUnlocksOnConfirm_thenMarkedDone() throws Exception {
        dashboard("brain@task.example", 11); // odd days: a text puzzle
        BrainTabActivity s = open("Brain Activity");
        assertEquals("What gets wetter the more it dries?", text(in(s, R.id.pager, R.id.tv_question)));
        TabLayout tabs = s.findViewById(R.id.tabLayout);
        // Selecting the answer tab first is refused: the tab stays at 0 and a dialog asks;
        // answering no keeps it locked, while the second try answered yes moves the pager to page
        // 1.
        tabs.getTabAt(1).select();
        assertEquals(0, tabs.getSelectedTabPosition());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        tabs.getTabAt(1).select();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        App.settle(200);
        assertEquals(1, ((ViewPager) s.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("★ A towel", text(in(s, R.id.pager, R.id.tv_description)));
        assertTrue(markDone(s));
        tile("Brain Activity").findViewById(R.id.rl_click).performClick();
        // The screen is built by hand from the queued intent without turning the looper, so the
        // puzzle request's reply has not arrived yet.
        BrainTabActivity left = Robolectric.buildActivity(BrainTabActivity.class, shadowOf(home).getNextStartedActivity()).create().start().resume().get();
        left.onBackPressed(); // left before the puzzle comes (no looper turn yet): the late reply sets up no pages
        App.settle(500);
        // A null adapter after the settle shows the reply that came after back was pressed built
        // no pages.
        assertNull(((ViewPager) left.findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void dietTabsShowRecipesAndDietAndTheTaskIsMarkedDone() throws Exception {
        dashboard("diet@task.example", 12);
        DietTabActivity s = open("Diet");
        TabLayout tabs = s.findViewById(R.id.tabLayout);
        assertEquals("Diet Recipes", tabs.getTabAt(0).getText());
        // The recipes page's own image slider holds 2 slides; the outer pager then moves to page 1
        // when the second tab is selected.
        assertEquals(2, ((ViewPager) in(s, R.id.pager, R.id.vp_slider)).getAdapter().getCount());
        tabs.getTabAt(1).select();
        App.settle(300);
        assertEquals(1, ((ViewPager) s.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(markDone(s));
    }

    @Test
    public void garbhSamvaadTabsShowCardsPlayVideoAndTheTaskIsMarkedDone() throws Exception {
        dashboard("samvaad@task.example", 12);
        GarbhsamvadTabActivity s = open("Garbh Samvaad");
        assertEquals(2, ((ViewPager) in(s, R.id.pager, R.id.vp_slider)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) in(s, R.id.pager, R.id.vp_slider2)).getAdapter().getCount());
        // Play on the first card starts the video dialog screen with a watch-style URL in the
        // "URL" extra, not the embed form the other screens load.
        in(s, R.id.pager, R.id.lin_play).performClick();
        Intent video = shadowOf(s).getNextStartedActivity();
        assertEquals(YoutubeVideoDialogActivityTwo.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=samvaadv0_12", video.getStringExtra("URL"));
        assertTrue(markDone(s));
    }

    @Test
    public void satsangOpensTheScreenOfEachDaysType() throws Exception {
        dashboard("satsang@task.example", 12);
        assertTrue(open("Garbh Satsang") instanceof YoutubeVideoActivity); // day 12: video
        // iv_previous in the dashboard body steps one day back, and each reopened tile must start
        // the screen class for that day's content type.
        home.findViewById(R.id.container_body).findViewById(R.id.iv_previous).performClick();
        App.settle(500);
        assertTrue(open("Garbh Satsang") instanceof TaskWithTextOnly); // day 11: text
        home.findViewById(R.id.container_body).findViewById(R.id.iv_previous).performClick();
        App.settle(500);
        assertTrue(open("Garbh Satsang") instanceof TaskWithImageSlider); // day 10: images
    }

    @Test
    public void offlineTileTapOnlyToasts() throws Exception {
        dashboard("offline@task.example", 12);
        // Both networks are reported disconnected, so the tap must only toast and queue no
        // activity.
        App.online(false);
        tile("Video").findViewById(R.id.rl_click).performClick();
        App.settle(300);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void garbhYatraMonthPickerOpensTheMonthsImages() throws Exception {
        dashboard("month@task.example", 12);
        home.findViewById(R.id.ln_garbh_rahshya).performClick(); // drawer: Garbh Sanskar Info
        FragmentActivity info = App.await(home);
        RecyclerView rows = info.findViewById(R.id.rc_two);
        // Scrolling plus a measure and layout makes row 1's view holder exist; without them
        // findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_cat_click).performClick(); // Garbh yatra
        App.settle(200);
        List<Fragment> shown = info.getSupportFragmentManager().getFragments();
        ((PalanBottomFragment) shown.get(shown.size() - 1)).getView().findViewById(R.id.ln_month_3).performClick();
        // The month sheet is taken as the last fragment added, and its month 3 button starts the
        // image screen, which is built here.
        GarbhYatraMonthActivityImage m = App.next(info);
        App.settle(800);
        assertEquals("ત્રિજો માસ", text(m.findViewById(R.id.tv_head)));
        // The month's image slider must hold 3 images.
        assertEquals(3, ((ViewPager) m.findViewById(R.id.vp_slider)).getAdapter().getCount());
    }
}
