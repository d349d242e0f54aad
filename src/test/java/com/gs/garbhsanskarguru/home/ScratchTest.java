package com.gs.garbhsanskarguru.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.garbhsanskarguru.testing.App;
import com.gs.garbhsanskarguru.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ScratchTest {
    static void dump(String tag, View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(tag + ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(tag, ((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static void state(Activity a) {
        dump("A ", a.getWindow().getDecorView(), "");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) dump("D ", d.getWindow().getDecorView(), "");
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) System.out.println("TOAST " + ((TextView) t.getView()).getText());
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void scratch() throws Exception {
        App.enrol("s1@example.com", 10, "reg_user");
        org.robolectric.Robolectric.buildActivity(com.gs.garbhsanskarguru.activity.SplashActivity.class).setup();
        App.idle(2200);
        ShadowDialog.getLatestDialog().findViewById(com.gs.garbhsanskarguru.R.id.cardEnglish).performClick();
        App.idle(1100);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity home = App.login("s1@example.com");
        App.settle(2000);
        home.findViewById(com.gs.garbhsanskarguru.R.id.tvBtnStartActivity).performClick();
        App.settle(2000);
        state(home);
        home.findViewById(com.gs.garbhsanskarguru.R.id.iv_previous).performClick();
        App.settle(1500);
        System.out.println("AFTER PREV");
        dump("B ", home.findViewById(com.gs.garbhsanskarguru.R.id.container_body), "");
        androidx.recyclerview.widget.RecyclerView rc = home.findViewById(com.gs.garbhsanskarguru.R.id.rc_dashboard);
        rc.findViewHolderForAdapterPosition(2).itemView.findViewById(com.gs.garbhsanskarguru.R.id.rl_click).performClick();
        App.settle(1500);
        System.out.println("NEXT2 " + org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() + " " + org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity().getExtras());
    }
}
