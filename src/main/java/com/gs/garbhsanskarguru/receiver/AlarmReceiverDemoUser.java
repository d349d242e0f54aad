/*
 * onReceive sets the day field from the intent and the resource locale from the saved language,
 * then loads that day's message and calls showNotification. showNotification reads the same day
 * field, so day must be assigned before it runs. showNotification records the message, a
 * "localDemoUser" type, a flag and the day in preferences. It then builds a custom layout and
 * posts through the same channel id and notification id that AlarmReceiver uses.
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
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.Announcement;
import com.gs.garbhsanskarguru.activity.ReferalModifiedScreenChangedDemo;
import com.gs.garbhsanskarguru.comman.AppController;

import java.util.Locale;

/**
 * Posts one of three demo notifications, chosen by the "demoDay" extra and the saved language.
 * Tapping opens Announcement, and on the last day an upgrade button also opens
 * ReferalModifiedScreenChangedDemo (the trial-to-full purchase).
 */
public class AlarmReceiverDemoUser extends BroadcastReceiver {
    /**
     * Set only for day 0, 1 or 2 in a known language.
     */
    String message;
    /**
     * Never changed, so every demo notification has an empty content title. If this receiver
     * creates the shared channel first, the channel name is empty as well.
     */
    String title = "";
    private NotificationManager notifManager;
    String isNotCount;
    int count;
    /**
     * Copied from the intent in onReceive and read again in showNotification, both for the saved
     * progress and for the upgrade button.
     */
    int day;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra reads as 0, the first day; any value other than 0, 1 or 2 posts nothing.
        day = intent.getIntExtra("demoDay",0);

        // The three language branches are identical apart from the locale; any other saved
        // language posts nothing.
        if (AppController.cc.loadPrefString_4("lan").equals("en")){
            changeLanguage("en",context);
            if (day==0){
                message = context.getString(R.string.demo_user_noti_day1);
                showNotification(title, message, context, Announcement.class);
            }else if (day==1){
                message = context.getString(R.string.demo_user_noti_day2);
                showNotification(title, message, context, Announcement.class);
            }else if (day==2){
                message = context.getString(R.string.demo_user_noti_day3);
                showNotification(title, message, context, Announcement.class);
            }

        }else if (AppController.cc.loadPrefString_4("lan").equals("gu")){
            changeLanguage("gu",context);
            if (day==0){
                message = context.getString(R.string.demo_user_noti_day1);
                showNotification(title, message, context, Announcement.class);
            }else if (day==1){
                message = context.getString(R.string.demo_user_noti_day2);
                showNotification(title, message, context, Announcement.class);
            }else if (day==2){
                message = context.getString(R.string.demo_user_noti_day3);
                showNotification(title, message, context, Announcement.class);
            }
        }else if (AppController.cc.loadPrefString_4("lan").equals("hi")){
            changeLanguage("hi",context);
            if (day==0){
                message = context.getString(R.string.demo_user_noti_day1);
                showNotification(title, message, context, Announcement.class);
            }else if (day==1){
                message = context.getString(R.string.demo_user_noti_day2);
                showNotification(title, message, context, Announcement.class);
            }else if (day==2){
                message = context.getString(R.string.demo_user_noti_day3);
                showNotification(title, message, context, Announcement.class);
            }
        }
    }

    /**
     * Same locale swap as in AlarmReceiver: only the locale of the current Resources configuration
     * is replaced, before the day's string is read.
     */
    private void changeLanguage(String language, Context context){

        Locale locale = new Locale(language);
        Resources res =context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    private void showNotification(String title, String message, Context context, Class Class) {

        // Stored before anything is built, so the preferences already hold the message and day
        // when building starts. "notificationDone" takes the day, for example 2 after the last
        // demo notification.
        AppController.cc.savePrefString10("message", message);
        AppController.cc.savePrefString10("type", "localDemoUser");
        AppController.cc.savePrefBoolean11("isNoo",true);
        AppController.cc.savePrefInt("notificationDone",day);

        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.custom_notification_demo_user);
            row.setTextColor(R.id.tvNotificationMessage, ContextCompat.getColor(context, R.color.black));
            // Html.fromHtml with FROM_HTML_MODE_LEGACY needs API 24, which this branch already
            // guarantees; the pre-O branch uses the one-argument form instead.
            row.setTextViewText(R.id.tvNotificationMessage, Html.fromHtml(message,Html.FROM_HTML_MODE_LEGACY));
            // the upgrade button is only offered on the last demo day
            if (day==2){
                row.setViewVisibility(R.id.btn_upgrade,View.VISIBLE);
            }else {
                row.setViewVisibility(R.id.btn_upgrade,View.GONE);
            }

            // The button's PendingIntent is attached on every day, but the button can only be
            // tapped when it is visible. It targets a different activity than the content intent,
            // so the two request-code-0 PendingIntents stay distinct.
            Intent upgradeIntent = new Intent(context, ReferalModifiedScreenChangedDemo.class);

            row.setOnClickPendingIntent(R.id.btn_upgrade, PendingIntent.getActivity(context,
                    0, upgradeIntent, 0));

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap icon;
            icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.t_notification);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Shares channel "99999" with AlarmReceiver; whichever receiver creates it first on a
            // device fixes its name and settings.
            if (notifManager.getNotificationChannel("99999") == null) {
                NotificationChannel mChannel = new NotificationChannel("99999", title, importance);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(mChannel);
            }

            builder = new NotificationCompat.Builder(context, "99999");
            Intent intent = new Intent(context, Class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)
                    .setContentText(Html.fromHtml(message,Html.FROM_HTML_MODE_LEGACY))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(Html.fromHtml(message,Html.FROM_HTML_MODE_LEGACY))
                    .setCustomBigContentView(row)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(defaultSoundUri)
                    .setLights(context.getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(row)
                    .setPriority(Notification.PRIORITY_HIGH);
        } else {

            // The pre-O branch repeats the same layout and button logic but skips channel
            // creation, which needs API 26, and sets no large icon.
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.custom_notification_demo_user);
            row.setTextColor(R.id.tvNotificationMessage, ContextCompat.getColor(context, R.color.black));
            row.setTextViewText(R.id.tvNotificationMessage, Html.fromHtml(message));
            if (day==2){
                row.setViewVisibility(R.id.btn_upgrade,View.VISIBLE);
            }else {
                row.setViewVisibility(R.id.btn_upgrade,View.GONE);
            }

            Intent upgradeIntent = new Intent(context, ReferalModifiedScreenChangedDemo.class);

            row.setOnClickPendingIntent(R.id.btn_upgrade, PendingIntent.getActivity(context,
                    0, upgradeIntent, 0));

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap icon;
            icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.t_notification);

            builder = new NotificationCompat.Builder(context, "99999");
            Intent intent = new Intent(context, Class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)
                    .setContentText(Html.fromHtml(message))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(Html.fromHtml(message))
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(defaultSoundUri)
                    .setLights(context.getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(row)
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        Notification myNotification = builder.build();
        // AlarmReceiver uses the same id 0, so a demo notification and a daily reminder replace
        // each other rather than stacking.
        notifManager.notify(0, myNotification);
    }

}
