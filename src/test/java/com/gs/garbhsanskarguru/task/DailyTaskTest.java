package com.gs.garbhsanskarguru.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TaskWithImageSlider;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import com.gs.garbhsanskarguru.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily task screens, opened from the paid dashboard's tiles as a trial user. */
@RunWith(AppTestRunner.class)
public class DailyTaskTest {
    private Activity home;

    /** Posts a form to the backend's paid API (Bearer token) and returns its reply. */
    private static JSONObject post(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppTestRunner.PORT + "/paid/" + path)
                .openConnection(Proxy.NO_PROXY);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * A pregnant user on the given day in the free trial, set up through the server's own steps
     * (sign up, skip the code, the trial's payment record, a desired-baby quality), who picked
     * English on the splash and logged in: the dashboard of that day's module tiles.
     */
    private void dashboard(String email, int day) throws Exception {
        JSONObject u = App.signUp(email, "pregnent", day).getJSONObject("data");
        String t = u.getString("token");
        post("skipgiftcode", t, "");
        post("user_payment_success", t, "id=" + u.getString("user_id") + "&unique_id=" + u.getString("unique_id")
                + "&amount=0&which_user=demo_user");
        post("selectdesirebabby", t, "activity=1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        App.idle(2200);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardEnglish).performClick();
        App.idle(1100);
        shadowOf(splash).clearNextStartedActivities(); // the intro screen
        home = App.login(email);
        App.idle(2100);
        shadowOf(splash).clearNextStartedActivities(); // the intro screen of the login's splash run
        home.findViewById(R.id.tvBtnStartActivity).performClick();
        App.settle(1000);
    }

    private View tile(String title) {
        RecyclerView rv = home.findViewById(R.id.rc_dashboard);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_cat_title)).getText().toString().equals(title))
                return rv.getChildAt(i);
        throw new AssertionError("no tile " + title);
    }

    /** Taps a tile and returns the screen it opens. */
    private <T extends Activity> T open(String title) {
        tile(title).findViewById(R.id.rl_click).performClick();
        for (int i = 0; i < 60 && shadowOf(home).peekNextStartedActivity() == null; i++) App.settle(50);
        T screen = App.next(home);
        App.settle(500);
        return screen;
    }

    /** Confirms the screen's "mark as done" and comes back to the dashboard; true if the tile shows done. */
    private boolean markDone(Activity screen) {
        screen.findViewById(R.id.ln_complete_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        App.settle(500);
        App.idle(1800);
        assertTrue(screen.isFinishing());
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnStop(home);
        in.callActivityOnRestart(home);
        in.callActivityOnStart(home);
        App.settle(800);
        return shadowOf(tile(((TextView) screen.findViewById(R.id.tv_cat_title)).getText().toString())
                .findViewById(R.id.ln_change_back).getBackground()).getCreatedFromResId() == R.drawable.btn_back_green;
    }

    @Test
    public void biographyShowsTheDaysImagesAndIsMarkedDone() throws Exception {
        dashboard("bio@task.example", 10);
        TaskWithImageSlider s = open("Biography");
        ViewPager vp = s.findViewById(R.id.vp_slider);
        assertEquals(2, vp.getAdapter().getCount());
        assertTrue(markDone(s));
        assertEquals("Activity completed successfully.", ShadowToast.getTextOfLatestToast());
    }
}
