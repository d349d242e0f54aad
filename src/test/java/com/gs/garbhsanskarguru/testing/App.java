package com.gs.garbhsanskarguru.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


/** Drives the app as a user would: start screens, let time pass, wait for the backend. */
public final class App {

    /** Runs the main looper for the given time (delayed posts fire in order). */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until Volley's replies have been delivered or the time is up. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the activity that the given one started last (resumed), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the remote-config values the way the app's start does: the splash fetches them. */
    public static void config() {
        Robolectric.buildActivity(com.gs.garbhsanskarguru.activity.SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private App() {
    }

}
