/*
 * Checks the paid course home screen against a backend started inside the test. The home helper
 * enrols a user over HTTP, keeps that user's backend map and token, logs in and waits for the
 * screen to load. Each test then clicks views, drawer rows or menu items, and waits a fixed time
 * for requests and dialogs. It asserts on the screen, on the next activity started, and on fields
 * of the user map that the app's requests changed. A few tests write to that map directly, or post
 * straight to the backend, to set up a state before acting.
 */
package com.gs.garbhsanskarguru.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Db;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The paid course home: today's card, the module grid, the drawer's day/pause/logout flows. */
@RunWith(AppTestRunner.class)
public class MenuHomeTest {
    /**
     * This is the backend's record for the user from the last home call. Assertions read it after
     * the app acts, for example the app_stop, loggedIn or full_name fields.
     */
    Map<String, Object> user;
    /**
     * This is the session token from enrolment. Tests pass it to App.post to record finished
     * modules as this user.
     */
    String token;

    /** Enrols through the backend, logs in (English picked on the first start) and lets the home load. */
    MenuHomeActivity home(String email, int day, String whichUser) throws Exception {
        org.json.JSONObject u = App.enrol(email, day, whichUser);
        // Getting the record by user_id from the server on the test port lets each test check what
        // the app's own requests stored.
        user = BackendServer.start(AppTestRunner.PORT).db.userById(u.getString("user_id"));
        token = u.getString("token");
        MenuHomeActivity home = (MenuHomeActivity) App.login(email);
        // The 1500 ms wait lets the home screen's first network loads finish before any assertion.
        App.settle(1500);
        return home;
    }

    /**
     * Reads the text of the TextView with the given id, searching below root.
     */
    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /**
     * Clicks a view, waits 800 ms, then returns the latest dialog. If the click opened no dialog,
     * this is whatever dialog showed last. Tests nest calls, so the inner click opens a confirm
     * dialog and the outer one clicks a button inside it.
     */
    static Dialog click(View v) {
        v.performClick();
        App.settle(800);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the next started activity off the shadow's queue and returns its class name relative
     * to the package, such as ".activity.Announcement". Because the entry is consumed, each call
     * sees the following start.
     */
    static String started(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName(); }

    @Test
    public void loadsTodaysCardAndStrip_aStripDayShowsItsCard_announcementsOpen() throws Exception {
        MenuHomeActivity home = home("today@example.com", 10, "reg_user");
        View page = home.findViewById(R.id.dashboardViewpager);
        assertEquals("10", text(page, R.id.tv_day_count));
        assertEquals("Day 10: a new story and a new yoga pose are waiting.", text(page, R.id.tv_html_message));
        RecyclerView strip = page.findViewById(R.id.rvDayIndicator);
        // The day strip holds five days. The next click on its second item switches the card to
        // Day 8.
        assertEquals(5, strip.getAdapter().getItemCount());
        click(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_day_click));
        assertTrue(text(page, R.id.tv_html_message).startsWith("Day 8"));
        shadowOf(home).clickMenuItem(R.id.action_an);
        assertEquals(".activity.Announcement", started(home));
        // Opening announcements also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void moduleGridMovesBetweenDaysCountingDoneModules_tileOpensItsScreen() throws Exception {
        MenuHomeActivity home = home("grid@example.com", 10, "reg_user");
        // Yoga is marked done for day 9 only, so today shows 0/12 and the previous day shows 1/12.
        App.post("/paid/doneActivity", token, "day=9&module=yoga");
        click(home.findViewById(R.id.tvBtnStartActivity));
        View body = home.findViewById(R.id.container_body);
        RecyclerView grid = body.findViewById(R.id.rc_dashboard);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("0/12 Activities completed", text(body, R.id.tv_completed_activity));
        click(body.findViewById(R.id.iv_previous));
        assertEquals("9", text(body, R.id.tv_day_count));
        assertEquals("1/12 Activities completed", text(body, R.id.tv_completed_activity));
        // The fourth tile opens a screen whose intent carries the module "today_story".
        click(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rl_click));
        Activity story = App.next(home);
        assertEquals("today_story", story.getIntent().getStringExtra("module"));
        shadowOf(home).clickMenuItem(R.id.action_back_stack);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linWorkshop).getVisibility());
    }

    @Test
    public void planningUserSetsHerPregnancyDay() throws Exception {
        // A current day of 0 makes the first start ask whether she is planning. Answering yes
        // opens the day entry dialog.
        MenuHomeActivity home = home("plan@example.com", 0, "reg_user");
        Dialog day = click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        ((EditText) day.findViewById(R.id.ed_preg_day)).setText("20");
        click(day.findViewById(R.id.btn_submit));
        App.settle(800);
        assertEquals(20, Db.currentDay(user));
        assertEquals("20", text(home.findViewById(R.id.dashboardViewpager), R.id.tv_day_count));
    }

    @Test
    public void changeDayIsAllowedOnce() throws Exception {
        MenuHomeActivity home = home("change@example.com", 10, "reg_user");
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_change_days).getVisibility());
        // The first click opens the confirm dialog, and its yes button opens the day entry dialog.
        Dialog day = click(click(home.findViewById(R.id.lin_change_days)).findViewById(R.id.btn_yes));
        ((TextView) day.findViewById(R.id.ed_preg_day)).setText("30");
        click(day.findViewById(R.id.btn_submit));
        App.settle(800);
        assertEquals(30, Db.currentDay(user));
        // After one change, the change-day row is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.lin_change_days).getVisibility());
    }

    @Test
    public void pauseLeavesForThePaidUsersFreeDashboard_resumeComesBack() throws Exception {
        MenuHomeActivity home = home("pause@example.com", 10, "reg_user");
        click(click(home.findViewById(R.id.lin_stop_app)).findViewById(R.id.btn_yes));
        App.settle(800);
        // Pausing stores "Pause" in app_stop on the backend and moves the paid user to the free
        // dashboard.
        assertEquals("Pause", user.get("app_stop"));
        assertTrue(home.isFinishing());
        Activity free = App.next(home);
        assertEquals("FreeGarbhSanskarInfoActivity", free.getClass().getSimpleName());
        // On the free dashboard, resume asks for the day again. Submitting 15 restarts the paid
        // home and stores 15 as the current day.
        Dialog day = click(free.findViewById(R.id.lin_resume));
        ((TextView) day.findViewById(R.id.ed_preg_day)).setText("15");
        click(day.findViewById(R.id.btn_submit));
        App.settle(800);
        assertEquals(".activity.MenuHomeActivity", started(free));
        assertEquals(15, Db.currentDay(user));
    }

    @Test
    public void logoutEndsTheSessionAndOpensIntroLogin() throws Exception {
        MenuHomeActivity home = home("logout@example.com", 10, "reg_user");
        click(click(home.findViewById(R.id.ln_logout)).findViewById(R.id.btn_submit));
        // Only these two flag bits are compared. peekNextStartedActivity leaves the start queued,
        // so started() still finds it on the next line.
        int newTaskWithoutTheOldScreens = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTaskWithoutTheOldScreens, shadowOf(home).peekNextStartedActivity().getFlags() & newTaskWithoutTheOldScreens);
        assertEquals(".activity.IntroLoginActivity", started(home));
        assertEquals(false, user.get("loggedIn"));
    }

    /** The reminder alarm that the app booked (service.AlarmReceiver's), or null. */
    static PendingIntent reminderAlarm(AlarmManager am) {
        // Scans every scheduled alarm and returns the first whose saved intent targets a class
        // ending in service.AlarmReceiver. It returns null if there is none.
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().endsWith("service.AlarmReceiver")) return a.operation;
        return null;
    }

    @Test
    public void reminderIsSetAndItsAlarmPostsTheNotificationAndBooksTheNextOne() throws Exception {
        MenuHomeActivity home = home("remind@example.com", 10, "reg_user");
        click(home.findViewById(R.id.lin_set_reminder));
        Activity reminder = App.next(home);
        // Every weekday is ticked, so whichever day the test runs, a reminder is due.
        for (int id : new int[]{R.id.ch_mon, R.id.ch_tue, R.id.ch_wed, R.id.ch_thu, R.id.ch_fri, R.id.ch_sat, R.id.ch_sun})
            reminder.findViewById(id).performClick();
        ((EditText) reminder.findViewById(R.id.ed_label)).setText("Yoga time");
        reminder.findViewById(R.id.btn_save).performClick();
        AlarmManager am = reminder.getSystemService(AlarmManager.class);
        PendingIntent alarm = reminderAlarm(am);
        am.cancel(alarm); // the system drops an alarm as it fires
        NotificationManager nm = reminder.getSystemService(NotificationManager.class);
        // Clearing notifications first makes the first notification afterwards the one this alarm
        // posted.
        nm.cancelAll();
        alarm.send();
        App.settle(300);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Yoga time", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MenuHomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Once it has fired, the receiver has booked another alarm.
        assertNotNull(reminderAlarm(am));
    }

    @Test
    public void reportShowsTheScoresOfTheDoneModules() throws Exception {
        MenuHomeActivity home = home("report@example.com", 10, "reg_user");
        // Three modules are marked done for today (day 10). The report's IQ and PQ arcs then show
        // 25 and 100, and today's EQ arc shows 0.
        for (String m : "puzzle yoga diet".split(" ")) App.post("/paid/doneActivity", token, "day=10&module=" + m);
        click(home.findViewById(R.id.ln_reports));
        Activity report = App.next(home);
        App.settle(1000);
        assertEquals(25, ((com.github.lzyzsd.circleprogress.ArcProgress) report.findViewById(R.id.pp_iq_percentage)).getProgress());
        assertEquals(100, ((com.github.lzyzsd.circleprogress.ArcProgress) report.findViewById(R.id.pp_pq_percentage)).getProgress());
        click(report.findViewById(R.id.btn_today_report));
        Activity today = App.next(report);
        assertEquals("Activity report of today (10)", text(today.getWindow().getDecorView(), R.id.tv_today_heading));
        assertEquals(0, ((com.github.lzyzsd.circleprogress.ArcProgress) today.findViewById(R.id.pp_eq_percentage)).getProgress());
    }

    @Test
    public void demoUserSeesTrialDaysAndTheBuyRow_trialOverConvertsTheAccount() throws Exception {
        // Demo users get no pause row, get a trial countdown in the body, and get a buy row that
        // opens the referral screen.
        MenuHomeActivity home = home("demo@example.com", 40, "demo_user");
        assertEquals(View.GONE, home.findViewById(R.id.lin_stop_app).getVisibility());
        click(home.findViewById(R.id.tvBtnStartActivity));
        assertEquals("Trial expires in 3 days", text(home.findViewById(R.id.container_body), R.id.tv_remaining_day));
        click(click(home.findViewById(R.id.ln_demo_to_full)).findViewById(R.id.btn_full_course));
        assertEquals(".activity.ReferalModifiedScreenChangedDemo", started(home));

        // Moving demoStart back three days ends the trial. A newly built home activity then shows
        // the trial-over dialog, and its OK turns the account into a pending-payment one.
        user.put("demoStart", java.time.LocalDate.now().minusDays(3).toString());
        home = Robolectric.buildActivity(MenuHomeActivity.class).setup().get();
        App.settle(1500);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        App.settle(500);
        assertEquals(".activity.FreeUnpaidDashboardActivity", started(home));
        assertEquals("Pending", user.get("payment_status"));
    }

    @Test
    public void loginOnAnotherDeviceAsksThisOneToLogOut() throws Exception {
        MenuHomeActivity home = home("device@example.com", 10, "reg_user");
        // Logging in again from device "other" leaves this device's session behind. The next
        // action on home shows a dialog whose submit leads back to the login intro.
        App.post("/paid/force_logout", null, "email=device@example.com&password=secret1");
        App.post("/paid/login", null, "email=device@example.com&password=secret1&device_id=other");
        Dialog d = click(home.findViewById(R.id.tvBtnStartActivity));
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.btn_submit));
        assertEquals(".activity.IntroLoginActivity", started(home));
    }

    @Test
    public void courseEndAsksForFeedbackThenOffersTheParentingApp() throws Exception {
        // This test enrols and logs in itself without home(), so the field is cleared and u is
        // used instead.
        user = null;
        App.enrol("end@example.com", 280, "reg_user");
        Map<String, Object> u = BackendServer.start(AppTestRunner.PORT).db.users.stream()
                .filter(x -> "end@example.com".equals(x.get("email"))).findFirst().get();
        // Day 280 with dayDate moved back one day is the state in which this login opens the
        // feedback dialog.
        u.put("dayDate", java.time.LocalDate.now().minusDays(1).toString());
        MenuHomeActivity home = (MenuHomeActivity) App.login("end@example.com");
        App.settle(1500);
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edt_description)).setText("A lovely course");
        // This writes two 4x4 PNG files and queues them in Album.files as the photos the picker
        // hands back. The list is cleared after the pick, so later picks start empty.
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("baby", ".png");
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
            AlbumFile photo = new AlbumFile();
            photo.setPath(f.getPath());
            Album.files.add(photo);
        }
        click(feedback.findViewById(R.id.lin_select_photo));
        Album.files.clear();
        // Each photo is encoded 500 ms after the pick
        App.idle(600);
        App.settle(800);
        // Both photos are counted before submit, and the backend records one feedback with images
        // equal to 2.
        assertEquals("2 Baby photo selected", text(feedback.getWindow().getDecorView(), R.id.tv_select_image));
        Dialog parenting = click(feedback.findViewById(R.id.btn_submit));
        App.settle(800);
        assertEquals(1, ((java.util.List<?>) u.get("feedbacks")).size());
        assertEquals(2L, ((Map<?, ?>) ((java.util.List<?>) u.get("feedbacks")).get(0)).get("images"));
        // Submitting the feedback opens the parenting app dialog with its download button.
        assertTrue(parenting.findViewById(R.id.btn_click_download) != null);
    }

    @Test
    public void drawerOpensAboutAndContact_profileSaveRenamesTheDrawerHeader() throws Exception {
        MenuHomeActivity home = home("profile@example.com", 10, "reg_user");
        click(home.findViewById(R.id.ln_about_us));
        assertEquals(".activity.AboutUsActivity", started(home));
        click(home.findViewById(R.id.ln_contact_us));
        assertEquals(".activity.ContactUsActivity", started(home));
        click(home.findViewById(R.id.ln_my_profile));
        Activity profile = App.next(home);
        ((EditText) profile.findViewById(R.id.ed_full_name)).setText("Asha Mehta");
        click(profile.findViewById(R.id.btn_save));
        App.settle(500);
        // Saving the profile updates both the backend's full_name and the drawer header.
        assertEquals("Asha Mehta", user.get("full_name"));
        assertEquals("Asha Mehta", text(home.getWindow().getDecorView(), R.id.tv_user_name));
    }
}
