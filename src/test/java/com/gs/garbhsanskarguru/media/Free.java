package com.gs.garbhsanskarguru.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.testing.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A new free user signed in on the login screen (with the language the splash asks), and the screens its dashboard cards open. */
final class Free {
    static final String MEDIA = "http://127.0.0.1:18765/media/";

    static void user(String email, String lan) {
        App.signUp(email, "pregnent", 40);
        assertEquals(FreeUnpaidDashboardActivity.class.getName(), App.loggedIn(email).getComponent().getClassName());
        AppController.cc.savePrefString_4("lan", lan);
    }

    /** Starts a screen with the intent its card sends (extra "head", plus the given ones) and lets its lists load. */
    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("head", "Card").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return load(Robolectric.buildActivity(c, i).setup().get());
    }

    /** Clicks a view of the screen and starts the screen it opened, letting its lists load. */
    static <T extends Activity> T tap(Activity from, View v) {
        v.performClick();
        return load(App.next(from));
    }

    /** Lets the screen's requests be answered and its lists be laid out. */
    static <T extends Activity> T load(T a) {
        App.settle(600);
        App.idle(50);
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private Free() {
    }
}
