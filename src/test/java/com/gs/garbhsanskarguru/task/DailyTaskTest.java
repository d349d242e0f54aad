package com.gs.garbhsanskarguru.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.TaskWithImageSlider;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily task screens, opened from the paid dashboard's tiles as a trial user. */
@RunWith(AppTestRunner.class)
public class DailyTaskTest {
    private Activity home;

    /** A trial user on the given day, at the dashboard of that day's module tiles. */
    private void dashboard(String email, int day) throws Exception {
        App.language(R.id.cardEnglish);
        App.trialUser(email, day);
        home = App.login(email);
        App.idle(2100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the login run's splash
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
