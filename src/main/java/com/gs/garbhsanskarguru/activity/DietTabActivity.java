/*
 * Hosts the diet section as two tabs, "Diet Recipes" and "Diet", backed by a ViewPager whose Pager
 * adapter is sized from the tab count. Tab selection drives the pager and page swipes move the tab
 * indicator, keeping the two in step. A local broadcast on "custom-event-dietauto" closes the
 * screen after a delay, and closePending with onStart carry over a close that arrives while the
 * screen is stopped. The info icon opens a dialog of diet motive and suggestions, and a tooltip
 * points at it until it is dismissed.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.Pager;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.databinding.DietTabActivityBinding;

import es.dmoral.toasty.Toasty;

public class DietTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener  {

    DietTabActivityBinding binding;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    String token;
    /**
     * Static so other code can reach this view; onDestroy clears it only when it still points at
     * this instance's view, which leaves a newer instance's reference in place.
     */
    public static LinearLayout ln_complete_task;
    ImageView iv_back,imgInfo;
    TextView tv_headername;
    String headername,module;
    Handler handler;
    /**
     * Set when a close broadcast arrives and cleared only when the delayed close actually runs.
     */
    boolean closePending;
    Dialog dialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.diet_tab_activity);
        init();
    }

    private void init() {
        // headername sets the header text and module picks the info dialog text; both come from
        // the launching Intent.
        headername = getIntent().getStringExtra("headername");
        module = getIntent().getStringExtra("module");
        // Registered here and unregistered in onDestroy, so broadcasts arrive for the activity's
        // whole life, including while it is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver2,
                new IntentFilter("custom-event-dietauto"));
        token = AppController.cc.loadPrefString("token");
        iv_back = findViewById(R.id.iv_back);
        imgInfo = findViewById(R.id.imgInfo);
        tv_headername = findViewById(R.id.tv_headername);
        tv_headername.setText(headername);
        ln_complete_task = findViewById(R.id.ln_complete_task);
        tabLayout = findViewById(R.id.tabLayout);
        // Main-looper handler, so delayed closes run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        tabLayout.addTab(tabLayout.newTab().setText("Diet Recipes"));
        tabLayout.addTab(tabLayout.newTab().setText("Diet"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // The tabs must be added before this line, since the adapter takes its page count from
        // getTabCount, which is 2 here.
        Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator to match a swiped page; onTabSelected below does the
                // reverse.
                tabLayout.setScrollPosition(position, 0f, true);
                tabLayout.setSelected(true);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        clickListener();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one-to-one to pager pages.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void clickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog();
            }
        });
        infoTips();
    }

    /**
     * Each broadcast schedules a close 1700 ms later; neither argument is read, which lets onStart
     * replay it with a null intent.
     */
    private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closePending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A close that falls while the screen is stopped waits for onStart.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
                    // Clears any other closes queued by repeated broadcasts, so the screen closes
                    // once.
                    handler.removeCallbacksAndMessages(null);
                    closePending = false;
                    onBackPressed();
                }
            }, 1700);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops any pending delayed close so it cannot fire again on a finishing activity.
        handler.removeCallbacksAndMessages(null);
        // Keeps the pager's state out of the parent's saved state during the exit.
        viewPager.setSaveFromParentEnabled(false);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replays a close deferred while stopped; the delay restarts here, so the screen closes
        // 1700 ms after it becomes visible again.
        if (closePending) {
            mMessageReceiver2.onReceive(this, null);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver2);
        if (ln_complete_task == findViewById(R.id.ln_complete_task)) {
            ln_complete_task = null;
        }
        super.onDestroy();
    }

    private void infoDialog() {
        dialog2 = new Dialog(DietTabActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.info_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int dialogWidth = displayMetrics.widthPixels;
        int dialogHeight = displayMetrics.heightPixels;
        // Width is six sevenths of the screen, for example 1080 px wide gives 6480 / 7 = 925 px
        // after integer division.
        dialog2.getWindow().setLayout((6 * dialogWidth) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        TextView tvTitle = dialog2.findViewById(R.id.tvTitle);
        TextView labelMotive = dialog2.findViewById(R.id.labelMotive);
        TextView labelBenefits = dialog2.findViewById(R.id.labelBenefits);
        TextView labelMethod = dialog2.findViewById(R.id.labelMethod);
        TextView tvMotive = dialog2.findViewById(R.id.tvMotive);
        TextView tvBenefits = dialog2.findViewById(R.id.tvBenefits);
        TextView tvMethod = dialog2.findViewById(R.id.tvMethod);
        // The method section is hidden for every module.
        labelMethod.setVisibility(View.GONE);
        tvMethod.setVisibility(View.GONE);
        // Only the "diet" module fills in the texts; any other value keeps the layout's defaults.
        if(module.equals("diet")) {
            tvTitle.setText(getResources().getText(R.string.diet));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.suggestions));
            tvMotive.setText(getResources().getText(R.string.diet_motive));
            tvBenefits.setText(getResources().getText(R.string.diet_suggestions));
        }
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the button leaves the dialog open and shows a toast; the dialog is
                // still cancelable, so the user can dismiss it another way.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(DietTabActivity.this.getApplicationContext(), "No Internet Connection").show();
                } else {
                    dialog2.dismiss();
                }
            }
        });
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    private void infoTips() {
        // The tooltip appears on each launch while this pref is true; dismissing it saves false,
        // so it stops after the first dismissal.
        if (AppController.cc.loadPrefBoolean("infoTips")) {
            final SimpleTooltip tooltip = new SimpleTooltip.Builder(getApplicationContext())
                    .anchorView(imgInfo)
                    .highlightShape(0)
                    .text(getResources().getString(R.string.info_tips))
                    .gravity(Gravity.BOTTOM)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            AppController.cc.savePrefBoolean("infoTips", false);
                        }
                    })
                    .margin(50)
                    .padding(50)
                    .animated(true)
                    .showArrow(true)
                    .transparentOverlay(false)
                    .build();
            tooltip.show();
        }
    }
}
