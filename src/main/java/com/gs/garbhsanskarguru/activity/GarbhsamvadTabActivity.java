/*
 * Shows a two-tab pager screen and keeps the tabs and pages in step: picking a tab moves the
 * pager, and swiping a page moves the tab indicator. A local broadcast on
 * "custom-event-garbhsamvad" schedules the screen to close 1.7 seconds later through
 * onBackPressed. If the screen is stopped when that delay ends, closePending keeps the request and
 * onStart replays it. The info icon opens a dialog whose text depends on the "module" extra. A
 * tooltip on that icon shows while the stored "infoTips" flag is true, and dismissing it stores
 * false.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.PagerGarbhsamvad;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;

import es.dmoral.toasty.Toasty;

public class GarbhsamvadTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Both come from intent extras in init(). Only a module value of "garbhsamvad" makes
     * infoDialog fill in and show the method section.
     */
    String headername, module;
    TextView tv_header_name;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    ImageView iv_back, imgInfo;
    Dialog dialog2;

    Handler handler;
    /**
     * Set when a close broadcast arrives and cleared only when the delayed close actually runs.
     * onStart reads it to re-issue a close that was skipped while the screen was stopped.
     */
    boolean closePending;
    PagerGarbhsamvad adapter;

    /**
     * Static, so it points at the view of whichever instance last ran init(); it is cleared when
     * that activity is destroyed.
     */
    public static LinearLayout ln_complete_task2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garbhsamvad_tab_activity);
        init();
    }

    private void init() {

        // The extras are read before any view uses them, and headername goes straight into the
        // header text below.
        headername = getIntent().getStringExtra("headername");
        module = getIntent().getStringExtra("module");

        // Registered here and unregistered in onDestroy, so broadcasts are received for the whole
        // lifetime, including while the screen is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-garbhsamvad"));

        iv_back = findViewById(R.id.iv_back);
        imgInfo = findViewById(R.id.imgInfo);
        ln_complete_task2 = findViewById(R.id.ln_complete_task);

        tv_header_name = findViewById(R.id.tv_header_name);
        tv_header_name.setText(headername);

        tabLayout = findViewById(R.id.tabLayout);

        // A main-looper handler that carries the delayed close posted by the receiver;
        // onBackPressed and the close runnable each clear all of its callbacks.
        handler = new Handler(Looper.getMainLooper());

        // Tab order must match the adapter's page order, because tab positions go straight to
        // setCurrentItem and page positions go straight to setScrollPosition.
        tabLayout.addTab(tabLayout.newTab().setText("Garbhsamvad"));
        tabLayout.addTab(tabLayout.newTab().setText("Garbhsamvad Auto-Suggestion"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);


        //Creating our pager adapter
        adapter = new PagerGarbhsamvad(getSupportFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        tabLayout.setOnTabSelectedListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                tabLayout.setScrollPosition(position, 0f, true);
                tabLayout.setSelected(true);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        clickListener();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tab position maps one to one onto the page index.
        viewPager.setCurrentItem(tab.getPosition());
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

        // Runs after imgInfo is found, because the tooltip is anchored on that view.
        infoTips();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    @Override
    public void onBackPressed() {
        // super runs first, then every pending handler callback is removed so a queued delayed
        // close cannot call onBackPressed again. setSaveFromParentEnabled(false) keeps the pager
        // out of the parent's saved view state.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        viewPager.setSaveFromParentEnabled(false);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    @Override
    protected void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Clears the static only if it still points at this instance's view, so a reference set by
        // a newer instance's init() is left alone.
        if (ln_complete_task2 == findViewById(R.id.ln_complete_task)) {
            ln_complete_task2 = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (closePending) {
            // Passing a null intent works because onReceive never reads it. This posts a fresh
            // 1700 ms close; if an older runnable is still queued, whichever runs first removes
            // the other.
            mMessageReceiver.onReceive(this, null);
        }
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Set before posting, so a close that is skipped by the stopped-state check is still
            // remembered for onStart.
            closePending = true;
            // Example: a broadcast at 0 ms with the screen stopped at 1000 ms makes the runnable
            // at 1700 ms return early and leaves closePending true. An onStart at 5000 ms then
            // reposts, and the screen closes at 6700 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A close that falls while the screen is stopped waits for onStart.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
                    handler.removeCallbacksAndMessages(null);
                    closePending = false;
                    onBackPressed();
                }
            }, 1700);
        }
    };

    private void infoDialog() {
        dialog2 = new Dialog(GarbhsamvadTabActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.info_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Multiplying before dividing keeps precision: a 1080 px wide screen gives 6480 / 7 = 925
        // px by integer division.
        dialog2.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        TextView tvTitle = dialog2.findViewById(R.id.tvTitle);
        TextView labelMotive = dialog2.findViewById(R.id.labelMotive);
        TextView labelBenefits = dialog2.findViewById(R.id.labelBenefits);
        TextView labelMethod = dialog2.findViewById(R.id.labelMethod);

        TextView tvMotive = dialog2.findViewById(R.id.tvMotive);
        TextView tvBenefits = dialog2.findViewById(R.id.tvBenefits);
        TextView tvMethod = dialog2.findViewById(R.id.tvMethod);
        // The method label and text are hidden by default. For any other module, the title, motive
        // and benefits keep whatever text the layout holds.
        labelMethod.setVisibility(View.GONE);
        tvMethod.setVisibility(View.GONE);

        if (module.equals("garbhsamvad")) {
            tvTitle.setText(getResources().getText(R.string.garbh_samvaad));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            labelMethod.setText(getResources().getText(R.string.method));
            labelMethod.setVisibility(View.VISIBLE);
            tvMotive.setText(getResources().getText(R.string.garbh_samvaad_motive));
            tvBenefits.setText(getResources().getText(R.string.garbh_samvaad_benefits));
            tvMethod.setText(getResources().getText(R.string.garbh_samvaad_method));
            tvMethod.setVisibility(View.VISIBLE);
        }

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button closes the dialog only when online; offline it shows a toast and
                // leaves the dialog open, though it can still be cancelled because
                // setCancelable(true) is set.
                if (!AppController.cc.isConnectingToInternet())
                    Toasty.error(getApplicationContext(), "No Internet Connection").show();
                else {
                    dialog2.dismiss();
                }

            }
        });

        // The window animation is set on the attributes before show() so it applies when the
        // dialog appears.
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    private void infoTips() {
        // Dismissing the tooltip writes false to this flag, so it is not shown on later visits.
        if (AppController.cc.loadPrefBoolean("infoTips")) {
            //Creating a SimpleTooltip
            SimpleTooltip tooltip = new SimpleTooltip.Builder(getApplicationContext())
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
                    .margin(50f)
                    .padding(50f)
                    .animated(true)
                    .showArrow(true)
                    .transparentOverlay(false)
                    .build();

            //Displaying the tooltip
            tooltip.show();
        }
    }
}
