/*
 * Delivers push messages and opens the notification list. push() starts MyFirebaseMessagingService
 * through startCommand with the message fields as intent extras, then returns the one notification
 * it posted. The helpers here (signedIn, nm, lastNotification, tap) are also used by AlarmsTest
 * and HelpTest. The screens are built from the intent saved in the notification's content
 * PendingIntent. Which screen opens, and where back leads, depends on the message's content_type
 * and on whether a user is signed in.
 */
package com.gs.garbhsanskarguru.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.Announcement;
import com.gs.garbhsanskarguru.activity.AnnouncementTwo;
import com.gs.garbhsanskarguru.activity.IntroLoginActivity;
import com.gs.garbhsanskarguru.activity.OfflineNotification;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.service.MyFirebaseMessagingService;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages, the notification list and the announcement screens they open. */
@RunWith(AppTestRunner.class)
public class NotificationsTest {

    /** Signs up and logs in on the app's login screen (the home it opens is not needed here). */
    static void signedIn(String email) {
        App.signUp(email, "pregnent", 20);
        App.loggedIn(email);
    }

    static NotificationManager nm() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** The one notification posted since the last cancelAll(). */
    static Notification lastNotification() {
        // Exactly one notification must be posted, so every caller clears the manager first, as
        // push() and AlarmsTest.fire() do.
        assertEquals(1, shadowOf(nm()).size());
        return shadowOf(nm()).getAllNotifications().get(0);
    }

    static Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    static Notification push(String title, String body, String contentType, String type) {
        nm().cancelAll();
        // The url extra is a base folder; for an image message the body is the file name, joined
        // to it with a slash.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("title", title).putExtra("body", body)
                .putExtra("url", "http://uploads.example/public/uploads/push").putExtra("content_type", contentType).putExtra("type", type))
                .create().startCommand(0, 1);
        return lastNotification();
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensItsAnnouncement() {
        Notification n = push("Day 10", "<b>Sing</b> to your baby", "announcement_noti", "text");
        assertEquals("Day 10", n.extras.getString(Notification.EXTRA_TITLE));
        // Each push raises the saved count, here from nothing to "1"; opening the announcement
        // below resets it to "0".
        assertEquals("1", AppController.cc.loadPrefStringCount("count"));
        Announcement screen = Robolectric.buildActivity(Announcement.class, tap(n)).setup().get();
        // A message of type "text" shows the text block.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_text).getVisibility());
        assertEquals("0", AppController.cc.loadPrefStringCount("count"));
        screen.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser whose inner intent carries the body with its HTML bold tags
        // removed: "<b>Sing</b> to your baby" becomes "Sing to your baby".
        assertEquals("Sing to your baby", shadowOf(screen).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        screen.onBackPressed();
        // With no user signed in, back from the announcement leads to the course home.
        assertEquals("com.gs.garbhsanskarguru.activity.MenuHomeActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushOpensTheFreeAnnouncementAfterLogin_anImageByItsUrl_otherMessagesTheIntro() {
        signedIn("push2@mail.example");
        Notification n = push("Poster", "p1.png", "announcement_noti", "image");
        assertEquals(AnnouncementTwo.class.getName(), tap(n).getComponent().getClassName());
        // Base URL plus "/" plus the body: ".../uploads/push" and "p1.png" give
        // ".../uploads/push/p1.png".
        assertEquals("http://uploads.example/public/uploads/push/p1.png", AppController.cc.loadPrefString10("url"));
        AnnouncementTwo screen = Robolectric.buildActivity(AnnouncementTwo.class, tap(n)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_image).getVisibility());
        screen.onBackPressed();
        // For a user on the free plan, back from the free announcement goes to the free dashboard.
        assertEquals("com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        n = push("Offer", "Half price today", "offer", "text");
        // A content_type other than "announcement_noti" opens the intro login instead of an
        // announcement.
        assertEquals(IntroLoginActivity.class.getName(), tap(n).getComponent().getClassName());
        assertEquals("0", AppController.cc.loadPrefStringCount("count"));
    }

    @Test
    public void notificationListOpensTextAndImageRows() {
        signedIn("list1@mail.example");
        OfflineNotification list = Robolectric.buildActivity(OfflineNotification.class).setup().get();
        // Lets the list's request be answered before its two rows are read.
        App.settle(1500);
        RecyclerView rows = list.findViewById(R.id.rc_announcement);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Activity text = App.next(list);
        assertEquals("Welcome", ((TextView) text.findViewById(R.id.tv_an_title)).getText().toString());
        rows.getChildAt(1).performClick();
        // An image row starts its viewer with the image's full URL as an extra.
        Intent image = shadowOf(list).getNextStartedActivity();
        assertEquals("http://uploads.example/public/uploads/announcement/poster_week.png", image.getStringExtra("url"));
        // The viewer is built from that intent, so its title comes from the same extras.
        Activity viewer = Robolectric.buildActivity(com.gs.garbhsanskarguru.activity.ViewAnnouncementImage.class, image).setup().get();
        assertEquals("Poster of the week", ((TextView) viewer.findViewById(R.id.tv_head_title)).getText().toString());
    }

    @Test
    public void notificationListWithoutASessionShowsTheServersMessage() {
        // Only the configuration is loaded and no one is signed in, so the server answers with its
        // expired-session message.
        App.config();
        OfflineNotification list = Robolectric.buildActivity(OfflineNotification.class).setup().get();
        App.settle(1500);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ln_no_data).getVisibility());
        assertEquals("Your session has expired, please login again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
