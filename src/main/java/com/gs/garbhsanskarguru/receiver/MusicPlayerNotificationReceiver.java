/*
 * Posts or replaces an ongoing media-style notification, id 2, describing the current track each
 * time the broadcast arrives. Online, it reads the track title, description and artwork URL from
 * preferences through CommanClass and downloads the artwork. Offline, it reads the offline title
 * and description and uses the bundled disc image. Nothing is posted below Lollipop.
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
import android.os.Build;
import android.util.Log;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TempPlayMusicActivity;
import com.gs.garbhsanskarguru.comman.CommanClass;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MusicPlayerNotificationReceiver extends BroadcastReceiver {
    /**
     * A fixed channel id, so creating the channel again on each broadcast updates the existing
     * channel instead of adding one.
     */
    private static final String CHANNEL_ID = "006";

    CommanClass cc;
    String imageUrl = "", title = "", description = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        cc = new CommanClass(context);

        // The connectivity check decides which set of preferences supplies the text.
        if (cc.isConnectingToInternet()) {
            imageUrl = cc.loadPrefString("currentMusicImage");
            title = cc.loadPrefString("currentMusicTitle");
            description = cc.loadPrefString("currentMusicDesc");
        } else {
            title = cc.loadPrefString("currentOfflineMusicTitle");
            description = cc.loadPrefString("currentOfflineMusicDesc");
        }
        Bitmap image = null;
        Log.e("@@ Broadcast", "Receiver");
        try {
            // The URL is built even when offline. MalformedURLException is an IOException, so an
            // unparsable stored value skips both branches below and leaves image null.
            URL url = new URL(cc.loadPrefString("currentMusicImage"));
            if (!cc.isConnectingToInternet()) {
                image = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.disc);
            } else {
                try {
                    // Any failure during the download, including a runtime one, is caught below,
                    // and the notification is still posted with no large icon.
                    try (InputStream input = url.openConnection().getInputStream()) {
                        image = BitmapFactory.decodeStream(input);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            System.out.println(e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Notification.MediaStyle mediaStyle = new Notification.MediaStyle();

            Intent intent1 = new Intent(context.getApplicationContext(), TempPlayMusicActivity.class);

            // Used as the delete intent, so it fires when the notification is removed. Request
            // code 1 with flags 0 reuses an existing matching PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 1, intent1, 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e("Version", "" + Build.VERSION.SDK_INT);
                CharSequence name = context.getString(R.string.app_name);
                // Low importance plus a null sound keeps repeated updates silent on O and later.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setSound(null, null);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                Notification notification = new Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_track)
                        .setContentTitle(title)
                        .setShowWhen(false)
                        .setLargeIcon(image)
                        .setDeleteIntent(pendingIntent)
                        .setOngoing(true)
                        .setContentText(description)
                        .setChannelId(CHANNEL_ID)
                        .setStyle(mediaStyle)
                        .build();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel must exist before notify. The fixed id 2 makes each broadcast
                // replace the previous track notification.
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(2, notification);
            } else {

                // Before O there are no channels, so lock-screen visibility is set on the builder
                // instead.
                Notification.Builder builder = new Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_track)
                        .setShowWhen(false)
                        .setOngoing(true)
                        .setLargeIcon(image)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setDeleteIntent(pendingIntent)
                        .setStyle(mediaStyle);

                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(2, builder.build());
            }
        }

    }
}
