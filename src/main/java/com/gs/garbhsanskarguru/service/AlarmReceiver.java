/*
 * Posts a high-priority reminder notification when a scheduled broadcast arrives, then books the
 * same reminder again for its next enabled weekday. The Alarm travels as a Parcelable inside a
 * Bundle stored in the broadcast Intent. setReminderAlarm packs it and onReceive unpacks it. Every
 * PendingIntent here uses alarm.notificationId() as its request code, so scheduling, cancelling
 * and the posted notification all address one alarm by that number. ScheduleAlarm picks the
 * AlarmManager call that fits the device's API level.
 */
package com.gs.garbhsanskarguru.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.model.Alarm;
import com.gs.garbhsanskarguru.utils.AlarmUtils;

import java.util.Calendar;

public final class AlarmReceiver extends BroadcastReceiver {
  /**
   * The Alarm is never put directly on the Intent; it sits in a nested Bundle under this key,
   * keyed inside by ALARM_KEY.
   */
  private static final String BUNDLE_EXTRA = "bundle_extra";
  private static final String ALARM_KEY = "alarm_key";
  private static final String CHANNEL_ID = "alarm_channel";
  private static final String TAG = AlarmReceiver.class.getSimpleName();

  @Override public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getBundleExtra(BUNDLE_EXTRA);
    Alarm alarm = bundle.getParcelable(ALARM_KEY);
    // A missing alarm is logged and dropped, so nothing is shown and nothing is rescheduled; that
    // reminder stops firing.
    if (alarm == null) {
      Log.e(TAG, "Alarm is null", new NullPointerException());
      return;
    }

    int notiId = alarm.notificationId();
    NotificationManager nm =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Runs on every broadcast, but it only creates a channel when its lookup finds none.
    createNotificationChannel(context);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

      Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    builder.setSmallIcon(R.drawable.ic_alarm_white_24dp);
    builder.setColor(ContextCompat.getColor(context,R.color.pink));


    builder.setContentTitle(context.getString(R.string.app_name));
    builder.setContentText(alarm.getLabel());
    builder.setTicker(alarm.getLabel());
      builder.setVibrate(new long[]{1000, 500, 1000, 500, 1000, 500});
      builder.setSound(uri);
      builder.setContentIntent(launchAlarmLandingPage(context, alarm));
    builder.setAutoCancel(true);
    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    // Reusing the alarm's own id means a later firing of the same alarm replaces the earlier
    // notification instead of stacking a second one.
    nm.notify(notiId, builder.build());

    // The scheduling calls used below fire once, so the reminder repeats only because each firing
    // books the next one here.
    setReminderAlarm(context, alarm);
  }


  /**
   * An inactive alarm is cancelled instead of scheduled. Note that the passed Alarm is changed in
   * place: its time becomes the next firing time.
   */
  public static void setReminderAlarm(Context context, Alarm alarm) {
    if (!AlarmUtils.isAlarmActive(alarm)) {
      cancelReminderAlarm(context, alarm);
      return;
    }
    long timeForNextAlarm = getTimeForNextAlarm(alarm).getTimeInMillis();
    alarm.setTime(timeForNextAlarm);
    Intent intent = new Intent(context, AlarmReceiver.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable(ALARM_KEY, alarm);
    intent.putExtra(BUNDLE_EXTRA, bundle);
    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
    // code, so the next broadcast carries this updated Alarm.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    ScheduleAlarm.with(context).schedule(alarm, pendingIntent);
  }

  /**
   * Walks forward a day at a time from the stored time until a day is enabled and the moment is
   * after now. Example: stored Wed 08:00 (index 2), now Wed 09:00, Mon and Fri enabled: Wed fails,
   * Thu fails, Fri 08:00 is picked. At most seven days are tried. If none qualifies, the result is
   * seven days after the stored time. A stored time more than a day old is first moved forward a
   * day at a time until it is less than a day old.
   */
  private static Calendar getTimeForNextAlarm(Alarm alarm) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(alarm.getTime());
    long currentTimeMillis = System.currentTimeMillis();
    // Example: stored three days ago at 08:00 and now 09:00 gives three added days. The result is
    // today at 08:00, which is still in the past and is rejected by the loop below.
    while (calendar.getTimeInMillis() < currentTimeMillis - AlarmManager.INTERVAL_DAY) {
      calendar.add(Calendar.DATE, 1);
    }
    // Computed after the catch-up so the index matches the day the calendar now points at.
    int index = getStartIndexFromTime(calendar);
    SparseBooleanArray days = alarm.getDays();
    int x = 0;
    boolean isSet;
    do {
      // valueAt reads by position, not by key, so the array must hold seven entries ordered Monday
      // first for the modulo to map onto weekdays.
      boolean enabled = days.valueAt((index + x) % 7);
      if (enabled && calendar.getTimeInMillis() > currentTimeMillis) {
        isSet = true;
      } else {
        isSet = false;
      }
      if (!isSet) {
        calendar.add(Calendar.DATE, 1);
        x = x + 1;
      }
    } while (!isSet && x < 7);
    return calendar;
  }

  public static void cancelReminderAlarm(Context context, Alarm alarm) {
    Intent intent = new Intent(context, AlarmReceiver.class);
    // The Intent has no extras, but PendingIntent matching ignores extras. The same class and
    // request code therefore find the alarm booked by setReminderAlarm.
    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(pendingIntent);
  }

  // Day index with Monday as 0 and Sunday as 6
  private static int getStartIndexFromTime(Calendar calendar) {
    int startIndex;
    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
      case Calendar.TUESDAY:
        startIndex = 1;
        break;
      case Calendar.WEDNESDAY:
        startIndex = 2;
        break;
      case Calendar.THURSDAY:
        startIndex = 3;
        break;
      case Calendar.FRIDAY:
        startIndex = 4;
        break;
      case Calendar.SATURDAY:
        startIndex = 5;
        break;
      case Calendar.SUNDAY:
        startIndex = 6;
        break;
      case Calendar.MONDAY:
      default:
        startIndex = 0;
        break;
    }
    return startIndex;
  }

  private static void createNotificationChannel(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    NotificationManager notificationManager =
        context.getSystemService(NotificationManager.class);
    if (notificationManager == null) {
      return;
    }

    String channelName = context.getString(R.string.app_name);
    NotificationChannel channel = notificationManager.getNotificationChannel(channelName);
    if (channel == null) {
      // On API 26+ this channel's importance and vibration govern the notification, not the
      // builder's priority, vibrate and sound settings.
      channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
      channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{1000, 500, 1000, 500, 1000, 500});

      channel.setBypassDnd(true);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * The same PendingIntent serves as the notification's tap action and as the show intent of the
   * system alarm-clock entry.
   */
  private static PendingIntent launchAlarmLandingPage(Context context, Alarm alarm) {
    return PendingIntent.getActivity(context, alarm.notificationId(),
        launchIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public static Intent launchIntent(Context context) {
    // CLEAR_TOP finishes any activities above an existing MenuHomeActivity instead of stacking a
    // new one on top of them.
    Intent intent=new Intent(context, MenuHomeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  /**
   * Binds an AlarmManager to a Context; with() fails fast with IllegalStateException when the
   * service is unavailable.
   */
  private static class ScheduleAlarm {
    private final AlarmManager alarmManager;
    private final Context context;

    private ScheduleAlarm(AlarmManager alarmManager, Context context) {
      this.alarmManager = alarmManager;
      this.context = context;
    }

    static ScheduleAlarm with(Context context) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      if (alarmManager == null) {
        throw new IllegalStateException("AlarmManager is null");
      }
      return new ScheduleAlarm(alarmManager, context);
    }

    void schedule(Alarm alarm, PendingIntent operation) {
      // API 22 and above use setAlarmClock, which fires exactly and shows the alarm as upcoming.
      // API 19 to 21 use setExact. Older versions use set, which on those versions also fires at
      // the given time.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        PendingIntent alarmPendingIntent =
            AlarmReceiver.launchAlarmLandingPage(context, alarm);
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(
            alarm.getTime(), alarmPendingIntent), operation);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.getTime(), operation);
      } else {
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarm.getTime(), operation);
      }
    }
  }
}
