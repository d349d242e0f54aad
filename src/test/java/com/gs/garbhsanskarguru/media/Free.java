package com.gs.garbhsanskarguru.media;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.content.FreeContentTest;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

/** The screens that the free dashboard's media cards open (FreeContentTest.dash gives the dashboard). */
final class Free {
    static final String MEDIA = "http://127.0.0.1:" + AppTestRunner.PORT + "/media/";

    /** Taps the free dashboard's audio card (its fourth list's fifth) and lets the screen it opens load. */
    static <T extends Activity> T audio(Activity dash) {
        return tap(dash, FreeContentTest.card(dash, R.id.rc_four, 4));
    }

    /** The same for its video card (the fourth list's fourth). */
    static <T extends Activity> T video(Activity dash) {
        return tap(dash, FreeContentTest.card(dash, R.id.rc_four, 3));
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
