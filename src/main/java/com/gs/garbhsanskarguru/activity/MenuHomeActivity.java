/*
 * Runs the home screen: it wires the navigation drawer's rows, a toolbar menu with an announcement
 * badge, and a two-page ViewPager (intro dashboard and workshop) whose tab underlines follow the
 * selected page. Most actions open a custom dialog, then send a Volley POST carrying the bearer
 * token read once in init. Each response handler dismisses its progress dialog and the dialog held
 * in a shared field, then reloads content through firstTimeLoadHome or createViewPager. Three
 * local broadcast receivers, registered in init and unregistered in onDestroy, update the profile,
 * reveal the upgrade row or ask for the pregnancy day.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.fragment.DashboardFragment;
import com.gs.garbhsanskarguru.fragment.FragmentDrawerGabhsanskar;
import com.gs.garbhsanskarguru.fragment.FragmentWorkshop;
import com.gs.garbhsanskarguru.fragment.IntroDashboardFragment;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every drawer row through its own onClick switch. It holds the views found in
 * init, the dialogs the response handlers dismiss later, and the token that every request sends.
 * init must run before the options menu is built and before any dialog opens, because those paths
 * read fields that init fills.
 */
public class MenuHomeActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    /**
     * Starts at 1, so a count of "1" in onCreateOptionsMenu shows "1" on the badge; a count of "0"
     * sets it to 0. setupBadge hides the badge at 0 and otherwise shows min(value, 99).
     */
    int announcementBadgeCount = 1;
    FrameLayout containerBody;
    /**
     * Found by id in the activity's fragment manager, so the layout must declare this fragment;
     * init calls setUp on it after the toolbar becomes the action bar.
     */
    private FragmentDrawerGabhsanskar drawerFragment;
    TextView tv_user_name;
    ImageView iv_profile_pic;
    /**
     * Drawer rows registered with this activity as their click listener; onClick tells them apart
     * by view id.
     */
    LinearLayout ln_garbh_rahshya, ln_about_course, ln_reports, ln_about_us, ln_contact_us, ln_my_profile, ln_subscription, ln_logout;
    TextView announcementBadge;
    /**
     * Assigned only in onCreateOptionsMenu, so hideBackStackMenu and showBackStackMenu need the
     * menu to have been created first.
     */
    MenuItem actionBackStack;
    /**
     * token is read once in init and goes into the Authorization header of every request here, so
     * a new token saved later is not seen until init runs again. full_name becomes the action bar
     * title in firstTimeLoadHome and dashBoardLoad.
     */
    String token, full_name, title;
    /**
     * True for 2000 ms after a first back press; a second press inside that window exits through
     * super.onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Set in init and sent as app_version by getTodayCount.
     */
    String version_code = "";
    /**
     * Shared by both pregnancy-day dialogs; each onDateSet dismisses whatever picker this field
     * holds at that moment, which is the one just opened.
     */
    DatePickerDialog datePickerDialog;
    /**
     * dialog2 is reused by trialoverDialog, logoutDialog, pauseAppDialog, changeDaysDialog and
     * pregnancyDayDialog(), so logoutWS and reapp_perchaseWS dismiss whichever of those opened
     * last. dialog3 belongs to pregnancyDayDialog(int) and is dismissed by callSelectDayWS;
     * dialog4 belongs to pregnancyDayDialogTrialFree and is dismissed by callSelectDayWSTrial.
     */
    Dialog dialog, dialog2, dialog3, dialog4;
    LinearLayout ln_demo_to_full, lin_set_reminder;
    /**
     * Static, so these two rows stay reachable from outside the activity; init hides both when
     * which_user is "demo_user".
     */
    public static LinearLayout lin_change_days, lin_stop_app;

    /**
     * Filled with today's year, month and day just before a DatePickerDialog opens, to serve as
     * its starting selection.
     */
    private int mDay, mMonth, mYear;

    /**
     * Last day count from the date picker as text, or the empty string when the picked date gives
     * more than 280 days; it is written into the day field either way.
     */
    String selectedDays;
    /**
     * Read in init; pregStatusReceiver takes its trial branch on "Yes", its regular branch on
     * "No", and does nothing for any other value.
     */
    String free_demo_payment;


    /**
     * Tab headers (linInfo, linWebinars) and their underline views (lineInfo, lineWebinars); the
     * header clicks and the page listener in createViewPager set the underlines the same way, so
     * they match the shown page whichever way the user switches.
     */
    LinearLayout linInfo, linWebinars, ln_anim_workshop;
    ViewPager dashboardViewpager;
    View lineInfo, lineWebinars;
    ViewPagerAdapter adapter;
    LinearLayout linWorkshop;

    /**
     * Badge state read in init; onCreateOptionsMenu checks it for "1", "0" or anything else.
     */
    String count;
    /**
     * Click animation played on a language row before the delayed language change;
     * showLanguageDialog loads a fresh instance each time it opens.
     */
    Animation languageSelection;

    /**
     * init declares ParseException, so it is caught here and only its stack trace is printed;
     * setup done before the failure point stays in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_home_activity);


        try {
            init();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: preferences are read first, the receivers are registered, the toolbar
     * becomes the action bar, drawer views are looked up and wired, the drawer is set up, tab
     * views are found, and the ViewPager is built last because its page listener uses lineInfo and
     * lineWebinars.
     */
    private void init() throws ParseException {

        //for check trial app
        free_demo_payment = AppController.cc.loadPrefString13("free_demo_payment");

        //check announnce or not announce
        count = AppController.cc.loadPrefStringCount("count");
        // Cleared on every start of this screen; reapp_perchaseWS sets it back to true before
        // leaving for the unpaid dashboard.
        AppController.cc.savePrefBoolean12("isAnnounce", false);

        // Both values are kept in fields for the life of the activity; later preference changes
        // are not picked up here.
        token = AppController.cc.loadPrefString("token");
        full_name = AppController.cc.loadPrefString("full_name");
        version_code = "2.6.40";


        // Reset to 0, 0 and false on every creation of this activity, so they never carry over
        // from an earlier visit.
        AppController.cc.savePrefInt("selectedDays", 0);
        AppController.cc.savePrefInt("current_day2", 0);
        AppController.cc.savePrefBoolean("infoTipsVideoFreeApp", false);

        // Each of these three registrations has a matching unregisterReceiver in onDestroy; adding
        // a receiver here needs the same pairing there. The action strings must match what the
        // senders broadcast.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiver, new IntentFilter("profile_pic_event"));

        LocalBroadcastManager.getInstance(this).
                registerReceiver(pregStatusReceiver, new IntentFilter("alert_preg_status"));

        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiverDemoToFull, new IntentFilter("alert_demo_to_full"));

        // Loaded once here for the activity; showLanguageDialog reloads it before wiring the
        // language rows.
        languageSelection = AnimationUtils.loadAnimation(this, R.anim.click_anim);

        // Initializing Toolbar and setting it as the actionbar
        mToolbar = findViewById(R.id.toolbar);

        // Must run before getSupportActionBar is used by firstTimeLoadHome, dashBoardLoad or
        // mMessageReceiver, which set the title through it.
        setSupportActionBar(mToolbar);

        // The drawer fragment lives inside this activity, so the lookups below through getActivity
        // search this activity's own view tree, which includes the drawer's inflated rows.
        drawerFragment = (FragmentDrawerGabhsanskar) getSupportFragmentManager().findFragmentById(R.id.fragment_nav_drawer_patientlist_menu);


        iv_profile_pic = drawerFragment.getActivity().findViewById(R.id.iv_profile_pic);
        tv_user_name = drawerFragment.getActivity().findViewById(R.id.tv_user_name);

        ln_my_profile = drawerFragment.getActivity().findViewById(R.id.ln_my_profile);
        ln_garbh_rahshya = drawerFragment.getActivity().findViewById(R.id.ln_garbh_rahshya);
        ln_about_course = drawerFragment.getActivity().findViewById(R.id.ln_about_course);
        ln_reports = drawerFragment.getActivity().findViewById(R.id.ln_reports);
        ln_about_us = drawerFragment.getActivity().findViewById(R.id.ln_about_us);
        ln_contact_us = drawerFragment.getActivity().findViewById(R.id.ln_contact_us);
        ln_subscription = drawerFragment.getActivity().findViewById(R.id.ln_subscription);
        ln_logout = drawerFragment.getActivity().findViewById(R.id.ln_logout);
        ln_demo_to_full = drawerFragment.getActivity().findViewById(R.id.ln_demo_to_full);
        lin_set_reminder = drawerFragment.getActivity().findViewById(R.id.lin_set_reminder);
        lin_change_days = drawerFragment.getActivity().findViewById(R.id.lin_change_days);
        lin_stop_app = drawerFragment.getActivity().findViewById(R.id.lin_stop_app);

        // Loads the saved profile_picture value into the drawer avatar; mMessageReceiver replaces
        // it later with the path it receives.
        Glide.with(this).load(AppController.cc.loadPrefString("profile_picture"))
                .into(iv_profile_pic);

        tv_user_name.setText(full_name);

        ln_my_profile.setOnClickListener(this);
        ln_garbh_rahshya.setOnClickListener(this);
        ln_about_course.setOnClickListener(this);
        ln_reports.setOnClickListener(this);
        ln_about_us.setOnClickListener(this);
        ln_contact_us.setOnClickListener(this);
        ln_subscription.setOnClickListener(this);
        ln_logout.setOnClickListener(this);
        ln_demo_to_full.setOnClickListener(this);
        lin_set_reminder.setOnClickListener(this);
        lin_change_days.setOnClickListener(this);
        lin_stop_app.setOnClickListener(this);

        tv_user_name.setText(AppController.cc.loadPrefString("full_name"));

        // getToday is requested only when isConnectingToInternet returns true; offline starts skip
        // it with no retry.
        if (AppController.cc.isConnectingToInternet()) {
            getTodayCount();

        }
        // Called after setSupportActionBar so the drawer can attach its toggle to the toolbar now
        // in use as the action bar.
        drawerFragment.setUp(R.id.fragment_nav_drawer_patientlist_menu,
                (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);


        // which_user is trimmed before the compare, so surrounding spaces still match; demo users
        // then lose the change-days and stop-app rows.
        if (AppController.cc.loadPrefString13("which_user").trim().equals("demo_user")) {
            lin_change_days.setVisibility(View.GONE);
            lin_stop_app.setVisibility(View.GONE);
        }

        // Tab headers, their underlines and the two content areas from the activity layout;
        // dashBoardLoad and the back-stack menu item switch between containerBody and linWorkshop.
        linInfo = findViewById(R.id.linInfo);
        linWebinars = findViewById(R.id.linWebinars);
        ln_anim_workshop = findViewById(R.id.ln_anim_workshop);
        lineInfo = findViewById(R.id.lineInfo);
        lineWebinars = findViewById(R.id.lineWebinars);

        dashboardViewpager = findViewById(R.id.dashboardViewpager);
        containerBody = findViewById(R.id.container_body);
        linWorkshop = findViewById(R.id.linWorkshop);

        // endless fade in/out of the workshop label
        Animation startAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Each fade lasts 1000 ms and REVERSE with INFINITE repeats runs it back and forth, so a
        // full dim-to-bright-to-dim cycle takes 2000 ms after a 20 ms start offset.
        startAnimation.setDuration(1000);
        startAnimation.setStartOffset(20);
        startAnimation.setRepeatMode(Animation.REVERSE);
        startAnimation.setRepeatCount(Animation.INFINITE);
        ln_anim_workshop.startAnimation(startAnimation);

        // Selecting page 0 also fires onPageSelected in createViewPager, which sets the same
        // underlines; the direct set here keeps them right even when the page is already showing.
        linInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineInfo.setVisibility(View.VISIBLE);
                lineWebinars.setVisibility(View.GONE);
                dashboardViewpager.setCurrentItem(0);

            }
        });

        // Mirror of the info tab: shows the webinar underline and moves the pager to page 1.
        linWebinars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineInfo.setVisibility(View.GONE);
                lineWebinars.setVisibility(View.VISIBLE);
                dashboardViewpager.setCurrentItem(1);
            }
        });

        // Needs lineInfo and lineWebinars found above, because its page listener changes their
        // visibility.
        createViewPager(dashboardViewpager);


    }

    /**
     * Sends user_id, app_version and the language to the getToday endpoint with the bearer token.
     * The response is parsed as JSON and a parse failure only prints a stack trace; network errors
     * reach an empty handler, so this call never shows anything to the user.
     */
    private void getTodayCount() {
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getToday,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built each time Volley asks for the body. lan "hi" sends lang=hindi, "en" sends
                // english, "gu" sends gujarati; any other value leaves lang out of the request.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                map.put("app_version", version_code);

                //add lan parameter here

                if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    map.put("lang","hindi");
                } else if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                    map.put("lang","english");
                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                    map.put("lang","gujarati");
                }

                // Logs the full parameter map, including user_id, at error level under this tag.
                Log.e("@@@FF_menuhome", map.toString());
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Bearer scheme: the header is "Bearer " followed by the token read in init.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        // 5000 ms first timeout with Volley's default retry count and backoff multiplier; the same
        // policy is used by every request here except reapp_perchaseWS, which uses Volley's
        // default timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }


    /**
     * Reads the installed versionName from the package manager and hands it, with this activity as
     * context, to ForceUpdateAsync.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion, this).execute();
    }


    /**
     * Compares the installed version with latestVersion once the background step finishes. Being
     * an inner class, it builds its dialog on MenuHomeActivity.this and starts the store intent
     * through it, whatever context was passed in.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String latestVersion;
        private String currentVersion;
        private Context context;

        public ForceUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }


        @Override
        protected JSONObject doInBackground(String... params) {
            latestVersion = "2.6.23";
            return new JSONObject();
        }


        /**
         * Runs on the main thread, so it can show the dialog directly.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // The dialog needs all three: the two version strings differ ignoring case, the
            // context is not an IntroLoginActivity, and that activity is not finishing, since
            // showing a dialog on a finishing activity can fail.
            if (latestVersion != null) {

                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // The cast to Activity below relies on the context being an activity;
                    // forceUpdate passes this activity.
                    if (!(context instanceof IntroLoginActivity)) {
                        if (!((Activity) context).isFinishing()) {
                            //show dialog
                            showForceUpdateDialog();
                        }
                    }
                }
            }
            super.onPostExecute(jsonObject);
        }

        /**
         * Builds a non-cancelable update prompt: btn_later and tv_laterr only dismiss it, while
         * btn_update opens the store page for this package and then dismisses it. Back and outside
         * touches do nothing because setCancelable(false).
         */
        public void showForceUpdateDialog() {

            Dialog dialog1 = new Dialog(MenuHomeActivity.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setCancelable(false);
            dialog1.setContentView(R.layout.update_app_dialog);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

            int width = displaymetrics.widthPixels;
            int height = displaymetrics.heightPixels;

            // Width is six sevenths of the screen in pixels; a 1080-pixel-wide screen gives 1080 *
            // 6 / 7 = 925, integer division dropping the remainder. The height is left to the
            // content.
            dialog1.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);


            Button btn_later = dialog1.findViewById(R.id.btn_later);
            Button btn_update = dialog1.findViewById(R.id.btn_update);
            TextView tv_laterr = dialog1.findViewById(R.id.tv_laterr);

            btn_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });

            tv_laterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });


            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tries the market: scheme first; if no installed app handles it,
                    // ActivityNotFoundException sends the user to the web store page for the same
                    // package instead.
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // so that pressing back in the Play market returns to our application
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }

                    dialog1.dismiss();

                }
            });
            dialog1.show();
        }
    }

    /**
     * Expects the extras profile_pic and fullname and applies them to the drawer avatar, the
     * drawer name and the action bar title. The name goes into a local variable, so the full_name
     * field, and with it the title set by firstTimeLoadHome and dashBoardLoad, keeps the value
     * read in init.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String profile_pic_path = intent.getStringExtra("profile_pic");
            String full_name = intent.getStringExtra("fullname");

            Glide.with(MenuHomeActivity.this).load(profile_pic_path)
                    .into(iv_profile_pic);
            tv_user_name.setText(full_name);

            getSupportActionBar().setTitle(full_name);

        }

    };

    /**
     * Only reveals ln_demo_to_full; nothing in this class hides it again, so the row stays visible
     * for the rest of the activity's life.
     */
    private BroadcastReceiver mMessageReceiverDemoToFull = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ln_demo_to_full.setVisibility(View.VISIBLE);
        }
    };

    // asks for the pregnancy day with the dialog that fits the user type
    private BroadcastReceiver pregStatusReceiver = new BroadcastReceiver() {
        // Decision table: free_demo_payment "Yes" with which_usertwo "demo_user" opens the trial
        // dialog. Otherwise, for "Yes" or "No", section_type "planing" with planning_app_stop
        // "Resume" opens pregnancyDayDialog, "planing" with any other stop value opens
        // planningDialog, and any other section_type opens pregnancyDayDialog. Other
        // free_demo_payment values show nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            // which_usertwo is consulted only in the "Yes" branch; in the "No" branch the intent's
            // extras are ignored.
            String which_user = intent.getStringExtra("which_usertwo");

            //Free Trial DemoApp
            if (free_demo_payment.equals("Yes")) {
                if (which_user.equals("demo_user")) {
                    pregnancyDayDialogTrialFree(R.style.DialogTheme);
                } else {
                    // This class only ever writes "Pause" to planning_app_stop, in
                    // planningDialog's No button, so here a user who answered No keeps getting
                    // planningDialog on later broadcasts.
                    if (AppController.cc.loadPrefString("section_type").equals("planing")) {
                        //Planning to Pregnant on this app?

                        if (AppController.cc.loadPrefString("planning_app_stop").equals("Resume")) {
                            pregnancyDayDialog(R.style.DialogTheme);

                        } else {
                            planningDialog();

                        }

                    } else {
                        pregnancyDayDialog(R.style.DialogTheme);
                    }
                }
            }

            //Demo App
            else if (free_demo_payment.equals("No")) {
                // Same planning check as the trial branch, applied to every user when
                // free_demo_payment is "No".
                if (AppController.cc.loadPrefString("section_type").equals("planing")) {
                    //Planning to Pregnant on this app?

                    if (AppController.cc.loadPrefString("planning_app_stop").equals("Resume")) {
                        pregnancyDayDialog(R.style.DialogTheme);

                    } else {
                        planningDialog();
                        Log.e("@@CHECK", "....FreeNo");

                    }

                } else {
                    pregnancyDayDialog(R.style.DialogTheme);
                }

            }

        }

    };


    /**
     * Replaces whatever is in container_body with a new IntroDashboardFragment and sets the title
     * to full_name. It does not change the visibility of containerBody or linWorkshop, so callers
     * decide which of those is showing.
     */
    public void firstTimeLoadHome() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, new IntroDashboardFragment());
        title = full_name;
        getSupportActionBar().setTitle(title);
        fragmentTransaction.commit();
    }


    /**
     * Shows containerBody, hides linWorkshop and puts a new DashboardFragment in container_body,
     * titled with full_name.
     */
    public void dashBoardLoad() {
        containerBody.setVisibility(View.VISIBLE);
        linWorkshop.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, new DashboardFragment());

        title = full_name;
        getSupportActionBar().setTitle(title);
        fragmentTransaction.commit();
    }


    /**
     * Needs actionBackStack from onCreateOptionsMenu; the back-stack menu item calls this to hide
     * itself.
     */
    public void hideBackStackMenu() {
        actionBackStack.setVisible(false);
    }

    public void showBackStackMenu() {
        actionBackStack.setVisible(true);
    }


    /**
     * Builds the toolbar menu, keeps a reference to the back-stack item (hidden at first), takes
     * the badge view from the announcement item's custom action view and sets the badge from
     * count.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_item_2, menu1);

        // The announcement item uses a custom action view, which holds cart_badge; the item itself
        // is kept so the click listener below can forward it.
        final MenuItem menuItem = menu1.findItem(R.id.action_an);
        actionBackStack = menu1.findItem(R.id.action_back_stack);
        actionBackStack.setVisible(false);

        View actionView = MenuItemCompat.getActionView(menuItem);
        announcementBadge = actionView.findViewById(R.id.cart_badge);

        // count is loaded in init before the menu is built. "1" shows the badge with
        // announcementBadgeCount's starting value of 1. "0" hides it through setupBadge. Any other value
        // hides it without touching announcementBadgeCount.
        if (count.equals("1")) {
            announcementBadge.setVisibility(View.VISIBLE);
            setupBadge();

        } else if (count.equals("0")) {
            announcementBadge.setVisibility(View.GONE);
            announcementBadgeCount = 0;
            setupBadge();
        } else {
            announcementBadge.setVisibility(View.GONE);
        }

        // A custom action view consumes its own clicks, so this forwards them to
        // onOptionsItemSelected to reach the action_an case.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuHomeActivity.this.onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    /**
     * Shows or hides the badge from announcementBadgeCount and writes its text; it only changes
     * visibility when the current state differs.
     */
    private void setupBadge() {

        // announcementBadge is null until onCreateOptionsMenu has run, so an earlier call does
        // nothing.
        if (announcementBadge != null) {
            if (announcementBadgeCount == 0) {
                if (announcementBadge.getVisibility() != View.GONE) {
                    announcementBadge.setVisibility(View.GONE);
                }
            } else {
                // Counts above 99 are capped, so 150 shows "99" and 1 shows "1".
                announcementBadge.setText(String.valueOf(Math.min(announcementBadgeCount, 99)));
                if (announcementBadge.getVisibility() != View.VISIBLE) {
                    announcementBadge.setVisibility(View.VISIBLE);
                }

            }
        }
    }




    /**
     * Reuses the sign-out layout with its title, text and button label replaced and ln_later
     * hidden. The dialog is non-cancelable and the only listener is on btn_submit, so it stays
     * open until callSelectDayWSTrial gets status 200 and dismisses dialog4.
     */
    private void pregnancyDayDialogTrialFree(int dialogTheme) {
        dialog4 = new Dialog(MenuHomeActivity.this);
        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog4.setCancelable(false);
        dialog4.setContentView(R.layout.signout_dialog);
        dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog4.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_log_head = dialog4.findViewById(R.id.tv_log_head);
        TextView tv_head_logout = dialog4.findViewById(R.id.tv_head_logout);
        LinearLayout ln_later = dialog4.findViewById(R.id.ln_later);
        Button btn_submit = dialog4.findViewById(R.id.btn_submit);
        Button btn_close = dialog4.findViewById(R.id.btn_close);

        tv_log_head.setText("Free Trial Demo");
        tv_head_logout.setText("Free demo will start from day 1 to day 3.");
        btn_submit.setText("Ok");
        ln_later.setVisibility(View.GONE);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    // The trial starts at day "1", sent without asking the user for a day.
                    callSelectDayWSTrial("1");
                }
            }
        });

        // Window animations come from the style passed in; callers pass R.style.DialogTheme.
        dialog4.getWindow().getAttributes().windowAnimations = dialogTheme;
        dialog4.show();
    }


    /**
     * Asks for the current pregnancy day, typed or derived from a picked date, and sends it
     * through callSelectDayWS. It is non-cancelable, but btn_close and img_close both dismiss it,
     * and dialog3 stays open after a rejected submit so the user can retry.
     */
    private void pregnancyDayDialog(int dialogTheme) {
        dialog3 = new Dialog(MenuHomeActivity.this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog3.setContentView(R.layout.pregnancyday_dialog);
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog3.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog3.findViewById(R.id.btn_submit);
        Button btn_close = dialog3.findViewById(R.id.btn_close);
        Button btn_calculate_days = dialog3.findViewById(R.id.btn_calculate_days);
        ImageView img_close = dialog3.findViewById(R.id.img_close);
        EditText ed_preg_day = dialog3.findViewById(R.id.ed_preg_day);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: offline, empty, all zeros, then format and range. "0" or
                // "000" gets the correct-day message; "281", "12a", "-5" or any ten-digit input
                // get the range message. \d{1,9} caps the value at 999,999,999, which fits an int,
                // so parseInt cannot overflow. "007" passes as day 7 and is sent as the text
                // "007".
                String preg_day = ed_preg_day.getText().toString().trim();

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else if (preg_day.equals("")) {
                    AppController.cc.showToast("Please enter day");
                } else if (preg_day.matches("0+")) {
                    AppController.cc.showToast("Please enter correct day");
                } else if (!preg_day.matches("\\d{1,9}") || Integer.parseInt(preg_day) > 280) {
                    AppController.cc.showToast("Please enter day between 1 to 280");
                } else {
                    callSelectDayWS(preg_day);
                }

            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();

            } });

        // The date picker turns a picked date into a day count and writes it into ed_preg_day; the
        // user still has to press submit.
        btn_calculate_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {

                    // One calendar serves twice: it supplies today's date as the picker's starting
                    // value, and onDateSet later overwrites its fields with the picked date.
                    Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(v.getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // Both dates are formatted as yyyy-MM-dd in the default time zone;
                            // getDaysBetweenDates reparses them as UTC midnights, so only calendar
                            // days count.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String todayDate = df.format(new Date());

                            SimpleDateFormat sdfDateOnly = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String selected_date = sdfDateOnly.format(myCalendar.getTime());
                            // The count includes both ends: picking today gives 0 + 1 = 1, picking
                            // the date 279 days earlier gives 280 and is accepted, picking 280
                            // days earlier gives 281, which shows a toast and clears the field.
                            // The count is computed a second time for the accepted case.
                            if (getDaysBetweenDates(selected_date, todayDate) > 280) {
                                selectedDays = "";
                                AppController.cc.showToast("Please select day between 1 to 280");
                            } else {
                                selectedDays = getDaysBetweenDates(selected_date, todayDate) + "";
                            }
                            ed_preg_day.setText(selectedDays);
                            datePickerDialog.dismiss();
                        }
                    }, mYear, mMonth, mDay);

                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));
                    // No future date can be picked, so the count is at least 1.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

                    datePickerDialog.show();
                }
            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog3.dismiss();
            }
        });
        dialog3.getWindow().getAttributes().windowAnimations = dialogTheme;

        dialog3.show();
    }



    /**
     * Shows a non-cancelable progress dialog, then POSTs current_day. Status 200 closes both
     * dialogs, saves isDaySelected and current_day, shows the server message and rebuilds the
     * ViewPager. Another status shows the server message and leaves dialog3 open; a JSON error or
     * network failure shows ws_error. Each path dismisses the progress dialog.
     */
    private void callSelectDayWS(String preg_day) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.selectday,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);
                            // getInt accepts the status whether the server sends the number 200 or
                            // the text "200"; a missing status throws JSONException, handled by
                            // the ws_error branch below.
                            if (data_obj.getInt("status") == 200) {


                                progressDialog.dismiss();
                                dialog3.dismiss();

                                AppController.cc.savePrefBoolean_5("isDaySelected", true);
                                AppController.cc.savePrefString("current_day", "sss");
                                AppController.cc.showToast(data_obj.getString("message"));

                                // createViewPager replaces the adapter with new instances of both
                                // pages.
                                createViewPager(dashboardViewpager);

                            } else {
                                progressDialog.dismiss();

                                AppController.cc.showToast(data_obj.getString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                            AppController.cc.showToast(getString(R.string.ws_error));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("current_day", preg_day);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }


    /**
     * Same request as callSelectDayWS, but on success it closes dialog4 and loads the intro
     * fragment through firstTimeLoadHome instead of rebuilding the ViewPager.
     */
    private void callSelectDayWSTrial(String preg_day) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.selectday,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);
                            if (data_obj.getInt("status") == 200) {

                                progressDialog.dismiss();
                                dialog4.dismiss();
                                AppController.cc.savePrefBoolean_5("isDaySelected", true);
                                AppController.cc.savePrefString("current_day", "sss");
                                AppController.cc.showToast(data_obj.getString("message"));

                                firstTimeLoadHome();

                            } else {
                                progressDialog.dismiss();

                                AppController.cc.showToast(data_obj.getString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                            AppController.cc.showToast(getString(R.string.ws_error));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("current_day", preg_day);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }



    /**
     * Four toolbar items are handled here and return true; any other id, including the drawer
     * toggle, falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.


        switch (item.getItemId()) {

            // Builds a plain-text share chooser whose text ends with a web store link to this
            // package.
            case R.id.action_changepass:
                String contentShare = "Garbh Sanskar Guru App is a unique and first of it’s kind mobile application to nurture the values in unborn child. " +
                        "This App contains total 280 days of various activities for pregnant lady. Expecting moms can perform these activities on day to day basis which " +
                        "is going to help overall development of child.\n To download : http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");

                whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Majestic Garbhsanskar");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, contentShare);
                startActivity(Intent.createChooser(whatsappIntent, "Share with!"));
                return true;

            case R.id.action_an:
                // NEW_TASK together with CLEAR_TASK removes every activity in the task before
                // Announcement starts, so back from there does not return here; finish ends this
                // instance as well.
                Intent intent = new Intent(MenuHomeActivity.this, Announcement.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();


                return true;

            // Hides its own menu item, shows linWorkshop instead of containerBody and reloads the
            // intro fragment into the now hidden container.
            case R.id.action_back_stack:
                hideBackStackMenu();
                containerBody.setVisibility(View.GONE);
                linWorkshop.setVisibility(View.VISIBLE);
                firstTimeLoadHome();
                return true;

            // Offline taps show a Toasty error instead of the plain toast used elsewhere.
            case R.id.action_notification:

                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(MenuHomeActivity.this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(MenuHomeActivity.this, OfflineNotification.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every drawer row first checks isConnectingToInternet and shows a toast when offline.
     * Reports, about us, contact us and my profile close the drawer through
     * FragmentDrawerGabhsanskar.mDrawerLayout after starting their screen; the other rows leave it
     * as it is.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ln_garbh_rahshya:

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    // The extras head and type are read by FreeGarbhSanskarInfoActivity; NEW_TASK
                    // is set, with no CLEAR_TASK, so this activity stays underneath.
                    Intent home = new Intent(MenuHomeActivity.this, FreeGarbhSanskarInfoActivity.class);
                    home.putExtra("head", "Garbh Sanskar Info");
                    home.putExtra("type", "Info");
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                break;


            // This row opens the language chooser rather than a separate screen.
            case R.id.ln_about_course:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    showLanguageDialog(R.style.DialogTheme);
                }

                break;

            case R.id.ln_reports:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    startActivity(new Intent(MenuHomeActivity.this, ReportActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                }
                break;

            case R.id.ln_about_us:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    startActivity(new Intent(MenuHomeActivity.this, AboutUsActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                }
                break;


            case R.id.ln_contact_us:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    startActivity(new Intent(MenuHomeActivity.this, ContactUsActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                }
                break;

            case R.id.ln_my_profile:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    startActivity(new Intent(MenuHomeActivity.this, MyProfileActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                }

                break;

            // Only opens the confirmation; the logout request is sent from its submit button.
            case R.id.ln_logout:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    logoutDialog(R.style.DialogTheme);
                }

                break;

            case R.id.ln_subscription:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    // Clears the task and finishes this activity, so the gift screen becomes the
                    // only one left.
                    Intent intent1 = new Intent(MenuHomeActivity.this, GiftAppActivityOneMenu.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
                break;


            // Offers the full-course purchase; the row is shown by mMessageReceiverDemoToFull.
            case R.id.ln_demo_to_full:

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    trialoverDialog(R.style.DialogTheme);
                }
                break;

            case R.id.lin_set_reminder:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    startActivity(new Intent(MenuHomeActivity.this, ReminderActivity.class));
                }
                break;

            // Pausing goes through a yes/no confirmation before pauseApp sends the request.
            case R.id.lin_stop_app:

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    pauseAppDialog();
                }
                break;

            // Changing the day goes through a confirmation, then the themeless pregnancyDayDialog
            // overload, which submits through changeDayApi.
            case R.id.lin_change_days:

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    changeDaysDialog();
                }
                break;
        }
    }


    /**
     * Lets the user pick Hindi, English or Gujarati. The dot next to the current lan value is
     * shown on open. A tap plays the click animation and, 3000 ms later, changes the locale, saves
     * lan, moves the dot and dismisses. Tapping several rows within those 3000 ms queues several
     * changes; the last one to run wins.
     */
    private void showLanguageDialog(int dialogTheme) {
        Dialog dialog = new Dialog(MenuHomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other dialogs here, this one can be closed with back or an outside tap.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.change_language_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.onWindowFocusChanged(false);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        // Same 6/7 screen-width sizing as the other dialogs; 1080 pixels give 925.
        dialog.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout ln_1 = dialog.findViewById(R.id.ln_1);
        LinearLayout ln_2 = dialog.findViewById(R.id.ln_2);
        LinearLayout ln_3 = dialog.findViewById(R.id.ln_3);

        LinearLayout ln_dot_hi = dialog.findViewById(R.id.ln_dot_hi);
        LinearLayout ln_dot_gu = dialog.findViewById(R.id.ln_dot_gu);
        LinearLayout ln_dot_en = dialog.findViewById(R.id.ln_dot_en);


        // A lan value other than en, gu or hi leaves the dots as the layout defines them.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            ln_dot_hi.setVisibility(View.GONE);
            ln_dot_gu.setVisibility(View.GONE);
            ln_dot_en.setVisibility(View.VISIBLE);
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            ln_dot_hi.setVisibility(View.GONE);
            ln_dot_gu.setVisibility(View.VISIBLE);
            ln_dot_en.setVisibility(View.GONE);
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            ln_dot_hi.setVisibility(View.VISIBLE);
            ln_dot_gu.setVisibility(View.GONE);
            ln_dot_en.setVisibility(View.GONE);
        }

        languageSelection = AnimationUtils.loadAnimation(this, R.anim.click_anim);

        ln_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ln_1.startAnimation(languageSelection);
                // Each postDelayed uses a new Handler on the main thread; the runnable still runs
                // if the dialog was closed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLanguage("hi");

                        // changeLanguage runs before lan is saved, so firstTimeLoadHome inside it
                        // already runs with the new locale on Resources while lan still holds the
                        // old value.
                        AppController.cc.savePrefString_4("lan","hi");
                        ln_dot_hi.setVisibility(View.VISIBLE);
                        ln_dot_gu.setVisibility(View.GONE);
                        ln_dot_en.setVisibility(View.GONE);

                        dialog.dismiss();
                    }
                }, 3000);


            }
        });

        ln_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ln_2.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLanguage("en");
                        AppController.cc.savePrefString_4("lan","en");

                        ln_dot_hi.setVisibility(View.GONE);
                        ln_dot_gu.setVisibility(View.GONE);
                        ln_dot_en.setVisibility(View.VISIBLE);

                        dialog.dismiss();
                    }
                }, 3000);
            }
        });

        ln_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ln_3.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLanguage("gu");
                        AppController.cc.savePrefString_4("lan","gu");

                        ln_dot_hi.setVisibility(View.GONE);
                        ln_dot_gu.setVisibility(View.VISIBLE);
                        ln_dot_en.setVisibility(View.GONE);

                        dialog.dismiss();
                    }
                }, 3000);
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = dialogTheme;
        dialog.show();
    }

    /**
     * Switches the locale on this activity's Resources, then reloads the intro fragment so its
     * views inflate with the new strings. Views already on screen, such as the drawer rows, keep
     * their old text because nothing recreates them.
     */
    private void changeLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The Configuration object comes from getResources, and updateConfiguration applies it
        // together with the current display metrics.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

        firstTimeLoadHome();
    }


    /**
     * A cancelable offer to buy the full course that uses dialog2; the close icon only dismisses
     * it.
     */
    private void trialoverDialog(int dialogTheme) {
        dialog2 = new Dialog(MenuHomeActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.trial_end_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog2.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_full_course = dialog2.findViewById(R.id.btn_full_course);
        TextView tv_head = dialog2.findViewById(R.id.tv_head);
        TextView tv_description = dialog2.findViewById(R.id.tv_description);

        ImageView iv_close = dialog2.findViewById(R.id.iv_close);

        tv_head.setText("Buy Course");
        tv_description.setText("Please click below button to purchase full course of Garbh Sanskar Guru App");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog2.dismiss();

            }
        });

        // Opens the upgrade screen on top of this one, without clearing the task, then dismisses
        // the offer.
        btn_full_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {

                    Intent upgradeIntent = new Intent(MenuHomeActivity.this, ReferalModifiedScreenChangedDemo.class);
                    startActivity(upgradeIntent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    dialog2.dismiss();

                }
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = dialogTheme;
        dialog2.show();
    }

    /**
     * POSTs user_id to reapp_perchase. On status "200" it calls logoutapp2, sets isAnnounce and
     * isLogin, clears isReferalDone, replaces the task with FreeUnpaidDashboardActivity and
     * finishes, then saves the user fields from data. Another status shows the server message; a
     * network error only dismisses the progress dialog.
     */
    private void reapp_perchaseWS() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.reapp_perchase,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);
                            // Compared as text, so a numeric 200 also matches because getString
                            // turns it into "200".
                            if (data_obj.getString("status").equals("200")) {
                                // Read before anything else, so a response without data fails here
                                // into the ws_error branch before any preference changes.
                                JSONObject obj = data_obj.getJSONObject("data");

                                AppController.cc.logoutapp2();

                                progressDialog.dismiss();

                                dialog2.dismiss();

                                AppController.cc.savePrefBoolean12("isAnnounce", true);
                                Intent home1 = new Intent(MenuHomeActivity.this, FreeUnpaidDashboardActivity.class);
                                home1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                home1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(home1);
                                // finish does not stop this method, so every save below still
                                // runs. Each getString throws JSONException on a missing key,
                                // which stops the saves at that key while the new screen has
                                // already been started.
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();

                                AppController.cc.savePrefString("user_id", obj.getString("user_id"));

                                AppController.cc.savePrefString("full_name", obj.getString("full_name"));
                                AppController.cc.savePrefString("email", obj.getString("email"));
                                AppController.cc.savePrefString("phone_number", obj.getString("phone_number"));
                                AppController.cc.savePrefString("country", obj.getString("country"));
                                AppController.cc.savePrefString("state", obj.getString("state"));
                                AppController.cc.savePrefString("city", obj.getString("city"));
                                AppController.cc.savePrefString("amount", obj.getString("amount"));
                                AppController.cc.savePrefString("demo_app_price_inr", obj.getString("demo_app_price_inr"));
                                AppController.cc.savePrefString("demo_app_price_usd", obj.getString("demo_app_price_usd"));
                                AppController.cc.savePrefString("usd_price", obj.getString("usd_price"));
                                AppController.cc.savePrefString("section_type", obj.getString("section_type"));

                                AppController.cc.savePrefString("payment_status", obj.getString("payment_status"));
                                AppController.cc.savePrefString("activity", obj.getString("activity"));
                                AppController.cc.savePrefString("select_baby_date", obj.getString("select_baby_date"));
                                AppController.cc.savePrefString("gender", obj.getString("gender"));
                                AppController.cc.savePrefString("profile_picture", obj.getString("profile_picture"));
                                AppController.cc.savePrefString("current_day", obj.getString("current_day"));
                                AppController.cc.savePrefString("skip_payment", obj.getString("skip_payment"));
                                AppController.cc.savePrefString_3("unique_id", obj.getString("unique_id"));

                            } else {

                                progressDialog.dismiss();
                                AppController.cc.showToast(data_obj.getString("message"));

                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                            AppController.cc.showToast(getString(R.string.ws_error));
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Unlike the other requests, a network error here shows no toast; the user
                    // only sees the progress dialog close.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        // Uses Volley's default timeout instead of the 5000 ms used by the other requests.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");

    }


    /**
     * A non-cancelable confirmation in dialog2; submit sends logoutWS, which dismisses dialog2 on
     * success, and close only dismisses it.
     */
    private void logoutDialog(int dialogTheme) {
        dialog2 = new Dialog(MenuHomeActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.signout_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog2.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    logoutWS();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = dialogTheme;
        dialog2.show();
    }

    /**
     * The confirmation is dismissed before the request starts, so a failed pause leaves only the
     * toast and no dialog to retry from.
     */
    private void pauseAppDialog() {
        dialog2 = new Dialog(MenuHomeActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.pause_app_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog2.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        Button btn_no = dialog2.findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    dialog2.dismiss();
                    pauseApp();
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    /**
     * Kept in a local variable, not a shared field, since only its own buttons dismiss it. Yes
     * leads to pregnancyDayDialog with the dialog theme; No saves planning_app_stop as "Pause" and
     * reloads the intro fragment.
     */
    private void planningDialog() {
        Dialog planningDialog = new Dialog(MenuHomeActivity.this);
        planningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        planningDialog.setCancelable(false);
        planningDialog.setContentView(R.layout.planning_dialog);
        planningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        planningDialog.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = planningDialog.findViewById(R.id.btn_yes);
        Button btn_no = planningDialog.findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    planningDialog.dismiss();
                    pregnancyDayDialog(R.style.DialogTheme);

                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                planningDialog.dismiss();

                AppController.cc.savePrefString("planning_app_stop", "Pause");
                firstTimeLoadHome();
            }
        });

        planningDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        planningDialog.show();
    }

    /**
     * Confirmation in dialog2; yes replaces it in that same field with the themeless
     * pregnancyDayDialog overload.
     */
    private void changeDaysDialog() {
        dialog2 = new Dialog(MenuHomeActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.change_days_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog2.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        Button btn_no = dialog2.findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    dialog2.dismiss();
                    pregnancyDayDialog();
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }


    /**
     * Same day input and date picker as pregnancyDayDialog(int), with these differences: it is
     * cancelable, uses dialog2, has no close button wired, reads the field as a TextView, and
     * submits through changeDayApi instead of callSelectDayWS.
     */
    private void pregnancyDayDialog() {
        dialog2 = new Dialog(MenuHomeActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.pregnancyday_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        dialog2.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_calculate_days = dialog2.findViewById(R.id.btn_calculate_days);
        ImageView img_close = dialog2.findViewById(R.id.img_close);
        TextView ed_preg_day = dialog2.findViewById(R.id.ed_preg_day);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String preg_day = ed_preg_day.getText().toString().trim();

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else if (preg_day.equals("")) {
                    AppController.cc.showToast("Please enter day");
                } else if (preg_day.matches("0+")) {
                    AppController.cc.showToast("Please enter correct day");
                } else if (!preg_day.matches("\\d{1,9}") || Integer.parseInt(preg_day) > 280) {
                    AppController.cc.showToast("Please enter day between 1 to 280");
                } else {
                    // The dialog is dismissed right after the request is queued, without waiting
                    // for the reply, so a rejected change leaves only the toast and the user has
                    // to start again from the drawer.
                    changeDayApi(preg_day);
                    dialog2.dismiss();
                }

            }
        });


        btn_calculate_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {

                    Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(v.getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String todayDate = df.format(new Date());

                            SimpleDateFormat sdfDateOnly = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String selected_date = sdfDateOnly.format(myCalendar.getTime());
                            // Same inclusive count as the other picker: today gives 1, 279 days
                            // earlier gives 280, and 280 days earlier gives 281, which clears the
                            // field.
                            if (getDaysBetweenDates(selected_date, todayDate) > 280) {
                                selectedDays = "";
                                AppController.cc.showToast("Please select day between 1 to 280");
                            } else {
                                selectedDays = getDaysBetweenDates(selected_date, todayDate) + "";
                            }
                            ed_preg_day.setText(selectedDays);
                            datePickerDialog.dismiss();
                        }
                    }, mYear, mMonth, mDay);

                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

                    datePickerDialog.show();
                }


            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog2.dismiss();
            }
        });
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        dialog2.show();
    }

    /**
     * Compresses the bitmap into PNG bytes in memory. PNG is lossless, so the quality argument of
     * 80 has no effect on the result.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * POSTs an empty body with the bearer token to the logout endpoint. On status 200 it closes
     * the dialogs, replaces the task with IntroLoginActivity, finishes, runs logoutapp and
     * logoutappNottt, then toasts the server message. Another status toasts the message and keeps
     * the user here; failures show ws_error.
     */
    private void logoutWS() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);
                            if (data_obj.getInt("status") == 200) {
                                progressDialog.dismiss();
                                dialog2.dismiss();

                                // CLEAR_TASK with NEW_TASK removes every activity in the task, so
                                // back from the login screen cannot return to this one.
                                Intent intent = new Intent(MenuHomeActivity.this, IntroLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                finish();
                                AppController.cc.logoutapp();
                                AppController.cc.logoutappNottt();

                                AppController.cc.showToast(data_obj.getString("message"));

                            } else {
                                progressDialog.dismiss();

                                AppController.cc.showToast(data_obj.getString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                            AppController.cc.showToast(getString(R.string.ws_error));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A first press only arms the flag and shows a toast; a second press within 2000 ms runs the
     * normal back handling. After 2000 ms the posted runnable clears the flag, so a later press
     * starts over.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        AppController.cc.showToast("Please click back again to exit");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Unregisters the three receivers registered in init; each registration there needs a matching
     * line here so they stop running after this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(mMessageReceiver);

        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(pregStatusReceiver);

        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(mMessageReceiverDemoToFull);

        super.onDestroy();
    }

    /**
     * POSTs the chosen day and user_id to CHANGE_DAY. On status 200 it marks section_type as
     * pregnant, toasts the server message and reloads the intro fragment; another status toasts
     * the message; JSON or network failures show ws_error.
     */
    private void changeDayApi(String preg_day) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.CHANGE_DAY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);
                            if (data_obj.getInt("status") == 200) {
                                progressDialog.dismiss();

                                // "pregnent" is stored as written. After this, pregStatusReceiver
                                // stops taking the planning branch, because that branch compares
                                // section_type with "planing".
                                AppController.cc.savePrefString("section_type", "pregnent");
                                AppController.cc.showToast(data_obj.getString("message"));
                                firstTimeLoadHome();

                            } else {
                                progressDialog.dismiss();

                                AppController.cc.showToast(data_obj.getString("message"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                            AppController.cc.showToast(getString(R.string.ws_error));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sent under the key day, while callSelectDayWS sends the same kind of value under
                // current_day.
                map.put("day", preg_day);
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /**
     * POSTs status "Pause" with user_id to STOP_APP and reloads the intro fragment on status 200.
     * It does not write planning_app_stop, so pregStatusReceiver's planning check does not see
     * this pause.
     */
    private void pauseApp() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.STOP_APP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data_obj = new JSONObject(response);

                            if (data_obj.getInt("status") == 200) {
                                progressDialog.dismiss();

                                firstTimeLoadHome();
                                AppController.cc.showToast(data_obj.getString("message"));
                            } else {

                                progressDialog.dismiss();
                                AppController.cc.showToast(data_obj.getString("message"));
                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                            AppController.cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                AppController.cc.showToast(getString(R.string.ws_error));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("status", "Pause");
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /**
     * Returns the inclusive count of calendar days from start_date to end_date, both in
     * yyyy-MM-dd. With the end 9 days after the start, the day difference is 9 and the result is
     * 10; equal dates give 1. If either string fails to parse, the difference stays 0 and the
     * result is 1.
     */
    public long getDaysBetweenDates(String start_date, String end_date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Parsing both dates as UTC midnights makes every difference an exact multiple of
        // 86,400,000 ms, so no daylight-saving shift can change the day count.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long diff = 0;
        try {
            Date startDate = sdf.parse(start_date);
            Date endDate = sdf.parse(end_date);
            diff = getUnitBetweenDates(startDate, endDate, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (diff + 1);
    }

    /**
     * TimeUnit.convert truncates toward zero; 777,600,000 ms converts to exactly 9 days. A start
     * after the end gives a negative count.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }


    /**
     * Builds a new adapter on each call with IntroDashboardFragment at page 0 and FragmentWorkshop
     * at page 1, both with empty titles, and sets a listener that moves the tab underline to the
     * selected page. callSelectDayWS calls it again to replace both pages.
     */
    private void createViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new IntroDashboardFragment(), "");
        adapter.addFrag(new FragmentWorkshop(), "");
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows the info underline; every other index, which here means page 1,
                // shows the webinar underline.
                if (i == 0) {
                    lineInfo.setVisibility(View.VISIBLE);
                    lineWebinars.setVisibility(View.GONE);
                } else {
                    lineInfo.setVisibility(View.GONE);
                    lineWebinars.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Pages come from two parallel lists filled by addFrag, so every addFrag call must come before
     * setAdapter. getItem returns the same instances that were added rather than creating new
     * ones, and mCurrentFragment follows the page the pager marks as primary.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private Fragment mCurrentFragment;

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }


        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls setPrimaryItem many times during scrolling; the field is only
            // reassigned when the primary fragment actually changes.
            if (getCurrentFragment() != object) {
                mCurrentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so that a fragment and its title share the same index for
         * getItem and getPageTitle.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
