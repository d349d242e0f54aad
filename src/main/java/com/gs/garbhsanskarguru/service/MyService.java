/*
 * Runs as an unbound service whose only job is to cancel the notification with id 2 when the user
 * removes the app's task from the recent-apps list.
 */
package com.gs.garbhsanskarguru.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent){
     // Canceling the notification by its ID
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(2);
        super.onTaskRemoved(rootIntent);//Calling the super method
    }

}
