package com.gs.garbhsanskarguru.task;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        App.language(R.id.cardEnglish);
        App.trialUser("ex1@t.example", 10);
        Activity a = App.login("ex1@t.example");
        App.settle(500);
        System.out.println("OPENED0 " + a + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tvBtnStartActivity).performClick();
        App.settle(1500);
        RecyclerView rv = a.findViewById(R.id.rc_dashboard);
        rv.measure(0,0); rv.layout(0,0,1000,5000);
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("TILE " + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_cat_title)).getText());
        for (String title : new String[]{"Activity of the day", "Shloka", "Prayer", "Video", "Biography", "Brain Activity", "Garbh Satsang"}) {
            System.out.println("DUMP ===== " + title);
            try {
                tile(rv, title).performClick();
                App.settle(1500);
                Activity t = App.next(a);
                System.out.println("DUMP OPENED " + t + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                App.settle(1500);
                dump(t.getWindow().getDecorView(), "");
                Activity u;
                while ((u = App.next(a)) != null) System.out.println("DUMP ALSO " + u);
            } catch (Throwable e) { e.printStackTrace(System.out); }
        }
    }
    static View tile(RecyclerView rv, String title) {
        rv.measure(0,0); rv.layout(0,0,1000,5000);
        for (int i = 0; i < rv.getChildCount(); i++) if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_cat_title)).getText().toString().equals(title)) return rv.getChildAt(i).findViewById(R.id.rl_click);
        throw new AssertionError(title);
    }
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.getVisibility() == 0) System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof android.view.ViewGroup && v.getVisibility() == 0) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
