/*
 * Turns Firebase data messages into notifications. It reads title, body, url, content_type and
 * type from the payload, records announcement state in AppController.cc preferences, then posts a
 * notification whose tap opens one of three activities. The body is stored in the message field by
 * onMessageReceived and read back as this.message by createNotification and showNotification, so
 * those methods show the latest received body rather than their message parameter. message2 holds
 * the fixed prompt used for image messages.
 */
package com.gs.garbhsanskarguru.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.Announcement;
import com.gs.garbhsanskarguru.activity.AnnouncementTwo;
import com.gs.garbhsanskarguru.activity.IntroLoginActivity;
import com.gs.garbhsanskarguru.comman.AppController;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";

    private static final String CHANNEL_ID = "007";
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    /**
     * Fetched lazily on first use and reused for the life of this service instance.
     */
    private NotificationManager notifManager;
    String message, message2;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read; any notification payload in the message is ignored here.
        Map<String, String> data = remoteMessage.getData();
        Log.e("@@@ResNot", data.toString());
        String title = data.get("title");

        String url = data.get("url");
        String content_type = data.get("content_type");
        String type = data.get("type");
        // An image message still keeps its body in message; message2 only supplies the text shown
        // in the expanded view.
        if (type.equals("image")) {
            message2 = "Click here to view image";
            message = data.get("body");
        } else {
            message = data.get("body");
        }
        // The "count" preference is "1" after an announcement and "0" after any other type.
        if (content_type.equals("announcement_noti")) {
            AppController.cc.savePrefStringCount("count", "1");

        } else {
            AppController.cc.savePrefStringCount("count", "0");
        }

        createNotification(title, message, url, content_type, type, this);

    }

    public void createNotification(String title, String message, String url, String contentType, String type, Context context) {


        // Announcements go to AnnouncementTwo when the isAnnounce flag is set and to Announcement
        // otherwise. Both paths first call logoutapp10, then save url, message, type and isNoo.
        // The saved url joins the payload url and body with a slash: url "a", body "b" gives
        // "a/b". Other types open IntroLoginActivity.
        if (contentType.equals("announcement_noti")) {


            if (AppController.cc.loadPrefBoolean12("isAnnounce")) {
                AppController.cc.logoutapp10();
                AppController.cc.savePrefString10("url", url + "/" + this.message);
                AppController.cc.savePrefString10("message", this.message);
                AppController.cc.savePrefString10("type", type);
                AppController.cc.savePrefBoolean11("isNoo", true);
                showNotification(title, message, type, context, AnnouncementTwo.class);
            }



           else{
               AppController.cc.logoutapp10();
                AppController.cc.savePrefString10("url", url + "/" + this.message);
                AppController.cc.savePrefString10("message", this.message);
                AppController.cc.savePrefString10("type", type);
                AppController.cc.savePrefBoolean11("isNoo", true);
               showNotification(title, message, type, context, Announcement.class);



            }

        } else {
            // Writes "count" again, this time through savePrefString10 rather than the
            // savePrefStringCount call used in onMessageReceived.
            AppController.cc.savePrefString10("count", "0");

            showNotification(title, message, type, context, IntroLoginActivity.class);
        }

    }

    private void showNotification(String title, String message, String type, Context context, Class cls) {
        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The expanded layout shows the title in pink and the message in black.
        RemoteViews contentView2 = new RemoteViews(getPackageName(),
                R.layout.custom_notification_server);
        contentView2.setTextColor(R.id.tvNotificationMessage, ContextCompat.getColor(this, R.color.black));

        // Image messages show a fixed prompt; other types render the stored body as HTML.
        if (type.equals("image")) {
            message2 = "Click here to view image";
            contentView2.setTextViewText(R.id.tvNotificationMessage, message2);
        } else {
            contentView2.setTextViewText(R.id.tvNotificationMessage, Html.fromHtml(this.message));
        }

        contentView2.setTextColor(R.id.tvNotificationTitle, ContextCompat.getColor(this, R.color.pink));
        contentView2.setTextViewText(R.id.tvNotificationTitle, title);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.t_notification);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel is created only once, so its user-visible name is the title of whichever
            // notification created it, and later titles do not rename it.
            if (notifManager.getNotificationChannel("99999") == null) {


                NotificationChannel mChannel = new NotificationChannel("99999", title, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(mChannel);
            }
            // Both branches use channel "99999"; on versions before API 26 NotificationCompat
            // ignores the channel id.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "99999");

            Intent resultIntent = new Intent(context, cls);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 with no extras gives an equal PendingIntent for every notification
            // that opens the same activity. It can be sent any number of times.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // Only this branch sets a large icon; otherwise it matches the older-version branch
            // below.
            notificationBuilder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)
                    .setContentText(Html.fromHtml(this.message))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setTicker(message)
                    .setCustomBigContentView(contentView2)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(sound)
                    .setLights(getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(contentView2)

                    .setPriority(NotificationCompat.PRIORITY_HIGH);


            notification = notificationBuilder.build();



        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "99999");

            Intent resultIntent = new Intent(context, cls);

            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notificationBuilder.setContentTitle(title)
                    .setSmallIcon(R.drawable.t_notification)
                    .setContentText(Html.fromHtml(this.message))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setTicker(message)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setSound(sound)
                    .setLights(getResources().getColor(R.color.pink), 1000, 1500)
                    .setCustomBigContentView(contentView2)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            notification = notificationBuilder.build();

        }
        // The id is random in 0–99, so successive notifications usually appear separately. Two
        // that draw the same number replace each other.
        Random random = new Random();
        int m = random.nextInt(100);

        notifManager.notify(m, notification);

    }


}
