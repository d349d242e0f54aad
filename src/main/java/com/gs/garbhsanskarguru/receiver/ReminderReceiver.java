/*
 * Shows a high-priority reminder notification with fixed texts that opens Announcement when
 * tapped. showNotification fills a custom expanded layout through RemoteViews and creates channel
 * "99999" once on O and later. It then posts under id 0, so each reminder replaces the previous
 * one. The NotificationManager is looked up on first use and kept in a field.
 */
package com.gs.garbhsanskarguru.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.Announcement;

public class ReminderReceiver extends BroadcastReceiver {
    /**
     * onReceive fills these fields. showNotification uses the message field for the body and its
     * msg parameter only for the ticker.
     */
    String title, message;
    int count;
    private NotificationManager notifManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are never read, so every reminder shows the same fixed texts.
        message = "hello";
        title = "majamaaaaa";

        showNotification(title, message, context, Announcement.class);
    }

    private void showNotification(String title, String msg, Context context, Class<Announcement> targetActivity) {

        if (notifManager == null) {
            notifManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        }


        // The expanded view uses a custom layout, with the title coloured pink and the message
        // black set explicitly.
        RemoteViews bigView = new RemoteViews(context.getPackageName(),
                R.layout.custom_notification_server);

        bigView.setTextColor(R.id.tvNotificationMessage, ContextCompat.getColor(context, R.color.black));
        bigView.setTextViewText(R.id.tvNotificationMessage, message);
        bigView.setTextColor(R.id.tvNotificationTitle, ContextCompat.getColor(context, R.color.pink));
        bigView.setTextViewText(R.id.tvNotificationTitle, title);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The large icon is applied only in the O-and-later branch.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.t_notification);
        int NotifyId;
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotifyId = 99999;
            String NOTIFICATION_CHANNEL_ID = "" + NotifyId;
            // getNotificationChannel returns null until the channel exists, so it is created once,
            // and its name is the title at that first creation. After creation, the app cannot
            // change the channel's importance or vibration.
            NotificationChannel notificationChannel = notifManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                // Values alternate wait and vibrate times in milliseconds, starting with a 100 ms
                // wait. The whole pattern lasts 100+200+300+400+500+400+300+200+400 = 2800 ms.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(notificationChannel);
            }


            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

            Intent notificationIntent = new Intent(context, targetActivity);
            // If Announcement is already on top it receives the intent instead of a new instance
            // starting, and any activities above it are cleared.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 with flags 0 makes every reminder share the same PendingIntent.
            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

            // On O and later the channel governs importance, sound and vibration; the builder's
            // priority, sound, vibrate and lights matter only on older versions.
            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)   // required
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setTicker(msg)
                    .setCustomBigContentView(bigView)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(alarmSound)
                    .setLights(context.getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(bigView)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {

            String NOTIFICATION_CHANNEL_ID = "" + 99999;

            // Before O the system ignores the channel id passed to the builder.
            builder = new NotificationCompat.Builder(context,NOTIFICATION_CHANNEL_ID);
            Intent notificationIntent = new Intent(context, targetActivity);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)   // required
                    .setContentText(Html.fromHtml(message))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setTicker(msg)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(alarmSound)
                    .setLights(context.getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(bigView)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

        }

        Notification notification = builder.build();
        // The fixed id 0 makes each new reminder replace the one still showing.
        notifManager.notify(0, notification);


    }
}
