/*
 * Builds and posts a daily reminder notification when its broadcast fires. onReceive maps today's
 * weekday and a saved count to one string resource. It first switches the app's resource locale to
 * the saved language, so that the string resolves in that language. It then stores the message in
 * preferences and hands off to showNotification, with a saved flag choosing which announcement
 * screen a tap opens. showNotification caches the NotificationManager, builds a custom expanded
 * layout, creates the shared channel on Android O and later if it is missing, and posts under a
 * fixed id, so each new reminder replaces the one still showing.
 */
package com.gs.garbhsanskarguru.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.Announcement;
import com.gs.garbhsanskarguru.activity.AnnouncementTwo;
import com.gs.garbhsanskarguru.comman.AppController;

import java.util.Calendar;
import java.util.Locale;

/**
 * message, title and the manager are instance fields, so values set by an earlier onReceive on the
 * same instance are still present in later calls.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Not reset at the start of onReceive; on a new instance both start null, and the null check
     * before posting relies on that when no branch assigns them.
     */
    String message, title;
    /**
     * Filled on the first showNotification call and reused after that.
     */
    private NotificationManager notifManager;
    /**
     * Raw text of the stored count; it is parsed into count below.
     */
    String isNotCount;
    int count;

    @Override
    public void onReceive(Context context, Intent intent) {

        Calendar c = Calendar.getInstance();
        // Sets the calendar to the current moment, which getInstance already holds, so the weekday
        // below is today's in the default time zone.
        c.setTime(Calendar.getInstance().getTime());
        String weekday_name = "";
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is a blank filler
        // and each day sits at its field value; for example, Wednesday gives 4, and daysArr[4] is
        // "WEDNESDAY".
        String[] daysArr = {"", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        weekday_name = daysArr[c.get(Calendar.DAY_OF_WEEK)];

        //get notification count
        isNotCount = AppController.cc.loadPrefStringNotificationCount("isCountIs");
        // An empty stored value means no count yet and is treated as 0. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException, which propagates out of onReceive.
        if (isNotCount.isEmpty()) {
            count = 0;
        } else {
            count = Integer.parseInt(isNotCount);
        }

        // Counts below 12 use the z_ strings and exactly 12 uses the t_ strings. Above 12 neither
        // block assigns, so nothing is saved or posted below unless message and title already
        // hold values.
        if (count < 12) {
            // Sunday maps to z_7, and Monday through Saturday map to z_1 through z_6. The three
            // language branches read the same resource id and differ only in the locale set
            // beforehand. A "lan" value other than en, gu or hi leaves message and title
            // untouched.
            if (weekday_name.equals("SUNDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    // The locale must change before getString, because getString reads the
                    // configuration that changeLanguage just updated. For example, with "lan" =
                    // "gu" on a Monday, z_1 resolves from the Gujarati resources, with Android's
                    // usual fallback to the default ones.
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_7);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_7);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_7);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("MONDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_1);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_1);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_1);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("TUESDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_2);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_2);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_2);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("WEDNESDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_3);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_3);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_3);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("THURSDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_4);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_4);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_4);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("FRIDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_5);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_5);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_5);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("SATURDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.z_6);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.z_6);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.z_6);
                    title = context.getString(R.string.z_title);
                }
            }
        } else if (count == 12) {
            // Same weekday mapping as above but with the t_ strings (Sunday t_7, Monday t_1, up to
            // Saturday t_6); the title is still z_title.
            if (weekday_name.equals("SUNDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_7);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_7);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_7);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("MONDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_1);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_1);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_1);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("TUESDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_2);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_2);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_2);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("WEDNESDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_3);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_3);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_3);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("THURSDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_4);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_4);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_4);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("FRIDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_5);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_5);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_5);
                    title = context.getString(R.string.z_title);
                }
            } else if (weekday_name.equals("SATURDAY")) {
                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    changeLanguage("en", context);
                    message = context.getString(R.string.t_6);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    changeLanguage("gu", context);
                    message = context.getString(R.string.t_6);
                    title = context.getString(R.string.z_title);
                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    changeLanguage("hi", context);
                    message = context.getString(R.string.t_6);
                    title = context.getString(R.string.z_title);
                }
            }
        }

        // Covers a count above 12 or an unknown language on an instance whose fields were never
        // set: nothing is stored and nothing is posted.
        if (message == null || title == null) {
            return;
        }

        // Both branches store the same three preferences before posting. The isFromLocal flag only
        // decides whether a tap opens Announcement (true) or AnnouncementTwo (false).
        if (!AppController.cc.loadPrefBoolean("isFromLocal")) {
            // Overwrites any message stored earlier, including one stored by AlarmReceiverDemoUser
            // under the same key.
            AppController.cc.savePrefString10("message", message);
            AppController.cc.savePrefString10("type", "textLocal");
            AppController.cc.savePrefBoolean11("isNoo",true);
            showNotification(title, message, context, AnnouncementTwo.class);
        } else {
            AppController.cc.savePrefString10("message", message);
            AppController.cc.savePrefString10("type", "textLocal");
            AppController.cc.savePrefBoolean11("isNoo",true);
            showNotification(title, message, context, Announcement.class);
        }
    }

    /**
     * Replaces only the locale in the context's current Resources configuration and pushes it back
     * with updateConfiguration. Later getString calls through this Resources object then return
     * strings for that language, and all other configuration fields keep their values.
     */
    private void changeLanguage(String language, Context context) {

        Locale locale = new Locale(language);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Class is the activity that a tap on the notification opens.
     */
    private void showNotification(String title, String message, Context context, Class Class) {
        // Looked up once per receiver instance and then reused.
        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification myNotification;

        // Expanded layout with the message in black and the title in pink; the builders attach it
        // through setCustomBigContentView, so it shows when the notification is expanded.
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.custom_notification_server);
        row.setTextColor(R.id.tvNotificationMessage, ContextCompat.getColor(context, R.color.black));
        row.setTextViewText(R.id.tvNotificationMessage, message);
        row.setTextColor(R.id.tvNotificationTitle, ContextCompat.getColor(context, R.color.pink));
        row.setTextViewText(R.id.tvNotificationTitle, title);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon;
        // Decoded for the large icon, which only the Android O branch sets.
        icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.t_notification);
        // NotificationChannel exists only from API 26, so creation is gated on the version. The
        // channel is created once, and its name is the title passed on that first call; later
        // titles do not rename it. AlarmReceiverDemoUser uses the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (notifManager.getNotificationChannel("99999") == null) {
                NotificationChannel mChannel = new NotificationChannel("99999", title, importance);
                mChannel.enableVibration(true);
                // The pattern alternates wait and vibrate in milliseconds, starting with a wait:
                // 100 off, 200 on, 300 off, 400 on, and so on.
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "99999");
            Intent intent = new Intent(context, Class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target
            // activity in the task and delivers the intent to it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with no flags: the system shares PendingIntents whose intents match
            // on component and request code, so every reminder aimed at the same activity reuses
            // one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            // From API 26 the collapsed text is the raw message, and sound and vibration follow
            // the channel. setAutoCancel removes the notification when it is tapped, and the
            // lights are pink, 1000 ms on and 1500 ms off.
            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)
                    .setContentText(message)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(message)
                    .setCustomBigContentView(row)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(defaultSoundUri)
                    .setLights(context.getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(row)
                    .setPriority(Notification.PRIORITY_HIGH);
        } else {
            // The channel id is passed here too, but NotificationCompat ignores it below API 26;
            // there the builder's priority, sound, vibration and lights apply directly.
            builder = new NotificationCompat.Builder(context, "99999");
            Intent intent = new Intent(context, Class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            // Below API 26 the collapsed text goes through Html.fromHtml, so markup in the string
            // resource is rendered, and no large icon is set.
            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)
                    .setContentText(Html.fromHtml(message))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(message)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(defaultSoundUri)
                    .setLights(context.getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(row)
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        myNotification = builder.build();

        // The fixed id 0 replaces whatever notification is still showing under that id, including
        // a demo notification from AlarmReceiverDemoUser, which also posts under id 0.
        notifManager.notify(0, myNotification);
    }
}
