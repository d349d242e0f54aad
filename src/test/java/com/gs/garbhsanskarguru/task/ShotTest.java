package com.gs.garbhsanskarguru.task;

import android.app.Activity;
import android.view.View;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.testing.App;
import org.junit.Test;

public class ShotTest extends DailyTaskTest {
    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.getVisibility() == 0) System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof android.view.ViewGroup && v.getVisibility() == 0) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void shots() throws Exception {
        dashboard("shot@task.example", 11);
        View v = home.findViewById(R.id.ln_garbh_rahshya);
        System.out.println("DUMP V " + v);
        v.performClick();
        Activity a = App.await(home);
        App.settle(2000);
        System.out.println("DUMP A " + a);
        dump(a.getWindow().getDecorView(), "");
    }
}
