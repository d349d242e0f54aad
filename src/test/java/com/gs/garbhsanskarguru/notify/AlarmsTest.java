/*
 * Fires each alarm receiver by broadcasting an explicit intent to it, as the system would when an
 * alarm goes off. fire() clears all notifications first, so lastNotification's check for exactly
 * one finds only the notification from this broadcast. NotificationsTest.tap reads the intent
 * saved in the notification's content PendingIntent. Building an activity from that intent stands
 * for the user tapping the notification, and the screen's text is then checked.
 */
package com.gs.garbhsanskarguru.notify;

import static com.gs.garbhsanskarguru.notify.NotificationsTest.lastNotification;
import static com.gs.garbhsanskarguru.notify.NotificationsTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.Announcement;
import com.gs.garbhsanskarguru.activity.AnnouncementTwo;
import com.gs.garbhsanskarguru.receiver.AlarmReceiver;
import com.gs.garbhsanskarguru.receiver.AlarmReceiverDemoUser;
import com.gs.garbhsanskarguru.receiver.ReminderReceiver;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Alarms as the system fires them: each receiver posts its notification, whose tap opens its screen. */
@RunWith(AppTestRunner.class)
public class AlarmsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears all notifications, then broadcasts and gives the receiver a short idle to post;
     * without the clear, lastNotification's count of one could include earlier notifications.
     */
    Notification fire(Intent alarm) {
        NotificationsTest.nm().cancelAll();
        app.sendBroadcast(alarm);
        App.idle(10);
        return lastNotification();
    }

    @Test
    public void dailyReminderShowsTodaysTextOnTheAnnouncement() {
        App.config();
        // Indexed by Calendar.DAY_OF_WEEK minus one, where Sunday is 1 and Saturday is 7: Sunday
        // maps to index 0 (z_7), and a Wednesday (4) maps to index 3 (z_3).
        int[] byDay = {R.string.z_7, R.string.z_1, R.string.z_2, R.string.z_3, R.string.z_4, R.string.z_5, R.string.z_6};
        // The expected text is worked out from today's date, so the test holds on any day of the
        // week.
        String text = app.getString(byDay[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        Notification n = fire(new Intent(app, AlarmReceiver.class));
        assertEquals(app.getString(R.string.z_title), n.extras.getString(Notification.EXTRA_TITLE));
        AnnouncementTwo screen = Robolectric.buildActivity(AnnouncementTwo.class, tap(n)).setup().get();
        assertEquals(text, ((TextView) screen.findViewById(R.id.tv_not_text_local)).getText().toString());
    }

    @Test
    public void demoTrialLastDayOffersTheUpgradeAndShowsItsNotice() {
        App.config();
        // With demoDay 2, the screen is expected to show the demo_user_noti_day3 string.
        Notification n = fire(new Intent(app, AlarmReceiverDemoUser.class).putExtra("demoDay", 2));
        assertEquals(Announcement.class.getName(), tap(n).getComponent().getClassName());
        Announcement screen = Robolectric.buildActivity(Announcement.class, tap(n)).setup().get();
        TextView notice = screen.findViewById(R.id.tv_not_text_user_demo);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(app.getString(R.string.demo_user_noti_day3), notice.getText().toString());
        // The notice is text only, so the image block is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.ln_image).getVisibility());
    }

    @Test
    public void reminderReceiverPostsItsNotice() {
        // Only the screen targeted by the ReminderReceiver notification's intent is checked.
        assertEquals(Announcement.class.getName(), tap(fire(new Intent(app, ReminderReceiver.class))).getComponent().getClassName());
    }
}
