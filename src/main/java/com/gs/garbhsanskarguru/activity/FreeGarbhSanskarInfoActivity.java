/*
 * Hosts the signed-in home screen for users of the free info section: a navigation drawer, a
 * bottom navigation bar that swaps fragments into one container, and the drawer's menu actions.
 * init reads the stored token and profile values, registers two local broadcast receivers, wires
 * the drawer rows to onClick, and then shows the first bottom tab. Drawer rows open dialogs for
 * resuming with a pregnancy day, changing language or logging out. The resume and logout dialogs
 * post to web services through Volley with the stored bearer token, and on success clear the task
 * and move to another activity. Both dialogs share the dialog2 field.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.fragment.ForumHomeFragment;
import com.gs.garbhsanskarguru.fragment.FragmentDrawerGabhsanskarRahshya;
import com.gs.garbhsanskarguru.fragment.LiveGsFRagment;
import com.gs.garbhsanskarguru.fragment.NewVerticalDashbaordFragmentPaid;
import com.gs.garbhsanskarguru.fragment.PalanBottomFragment;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeGarbhSanskarInfoActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private FragmentDrawerGabhsanskarRahshya drawerFragment;

    // when user login get data
    String count, full_name;
    TextView tv_user_name;

    String token;
    ImageView iv_profile_pic;
    LinearLayout ln_logout,lin_resume,lin_resume_planning;
    LinearLayout ln_my_profile, ln_about_us, ln_contact_us, ln_about_course;
    MenuItem actionBackStack;
    TextView announcementBadge;
    int announcementBadgeCount = 1;
    String title;
    Animation languageSelection;
    Dialog dialog,dialog2;
    /**
     * Refreshes the drawer header when a "profile_pic_event" broadcast arrives. Despite the local
     * names, qty holds the "profile_pic" extra (the image Glide loads) and img holds the
     * "fullname" extra shown as the user name. The fixed action bar title is set again as well.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String qty = intent.getStringExtra("profile_pic");
            String img = intent.getStringExtra("fullname");
            Glide.with(FreeGarbhSanskarInfoActivity.this)
                    .load(qty)
                    .into(iv_profile_pic);
            tv_user_name.setText(img);
            getSupportActionBar().setTitle("Garbh Sanskar Info");
        }
    };

    /**
     * Opens a PalanBottomFragment bottom sheet whenever a "custom-event-garbhh" broadcast arrives.
     * Both receivers are registered in init and unregistered in onDestroy, so they only fire while
     * this activity exists.
     */
    private BroadcastReceiver mMessageReceiverPalan = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PalanBottomFragment addPhotoBottomDialogFragment =
                    new PalanBottomFragment();
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                    addPhotoBottomDialogFragment.getTag());
        }
    };
    /**
     * Today's year, month (0-based, as Calendar returns it) and day. They are filled just before
     * the date picker opens and used as its initial date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    DatePickerDialog datePickerDialog;
    /**
     * Text put into the pregnancy-day field after a date is picked. It is the day count as a
     * string, or "" when the picked date is more than 280 days back.
     */
    String selectedDays;

    /**
     * If init throws a ParseException, only the stack trace is printed. The screen then keeps
     * whatever init had already wired before the throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garbhsanskar_info);
        try {
            init();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView. It looks up the drawer fragment and the toolbar from the
     * inflated layout, and setupNavigationView needs the bottom navigation view and the fragment
     * container to exist.
     */
    private void init() throws ParseException {
        token = AppController.cc.loadPrefString("token");
        count = AppController.cc.loadPrefStringCount("count");
        full_name = AppController.cc.loadPrefString("full_name");

        // Registered here and unregistered in onDestroy. Keep the two calls paired if either
        // moves, or a receiver will outlive the activity or be unregistered without having been
        // registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("profile_pic_event"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiverPalan,
                new IntentFilter("custom-event-garbhh"));

        languageSelection = AnimationUtils.loadAnimation(this, R.anim.click_anim);
        // initialize the Toolbar
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // The drawer fragment is declared in the layout, so findFragmentById returns it right
        // after setContentView. Its getActivity() is this activity, so the lookups below search
        // this activity's whole view hierarchy for the drawer's rows.
        drawerFragment = (FragmentDrawerGabhsanskarRahshya) getSupportFragmentManager().findFragmentById(R.id.fragment_nav_drawer_patientlist_menu);
        iv_profile_pic = drawerFragment.getActivity().findViewById(R.id.iv_profile_pic);
        tv_user_name = drawerFragment.getActivity().findViewById(R.id.tv_user_name);
        ln_my_profile = drawerFragment.getActivity().findViewById(R.id.ln_my_profile);
        ln_about_course = drawerFragment.getActivity().findViewById(R.id.ln_about_course);
        ln_about_us = drawerFragment.getActivity().findViewById(R.id.ln_about_us);
        ln_contact_us = drawerFragment.getActivity().findViewById(R.id.ln_contact_us);
        lin_resume = drawerFragment.getActivity().findViewById(R.id.lin_resume);
        lin_resume_planning = drawerFragment.getActivity().findViewById(R.id.lin_resume_planning);
        ln_logout = drawerFragment.getActivity().findViewById(R.id.ln_logout);
        drawerFragment.setUp(R.id.fragment_nav_drawer_patientlist_menu, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);

        // Loads the stored profile picture address into the drawer header. The broadcast receiver
        // above replaces it later when a "profile_pic_event" arrives.
        Glide.with(this)
                .load(AppController.cc.loadPrefString("profile_picture"))
                .into(iv_profile_pic);
        tv_user_name.setText(full_name);
        ln_my_profile.setOnClickListener(this);
        ln_about_course.setOnClickListener(this);
        ln_about_us.setOnClickListener(this);
        ln_contact_us.setOnClickListener(this);
        ln_logout.setOnClickListener(this);
        lin_resume.setOnClickListener(this);
        lin_resume_planning.setOnClickListener(this);
        tv_user_name.setText(AppController.cc.loadPrefString("full_name"));

        // The resume row is shown only when the stored "app_stop" value equals "Pause". For any
        // other value it is hidden, so its click handler cannot be reached.
        if (AppController.cc.loadPrefString("app_stop").equals("Pause")) {
            lin_resume.setVisibility(View.VISIBLE);
        } else {
            lin_resume.setVisibility(View.GONE);
        }

        // Same rule for the planning resume row, driven by "planning_app_stop". Its click handler
        // stores "Resume" under that key, so the row stays hidden the next time this screen is
        // built.
        if (AppController.cc.loadPrefString("planning_app_stop").equals("Pause")) {
            lin_resume_planning.setVisibility(View.VISIBLE);
        } else {
            lin_resume_planning.setVisibility(View.GONE);
        }
        setupNavigationView();
    }

    /**
     * Called from init and again from changeLanguage. Each call pushes a new fragment for menu
     * item 0 and sets a fresh listener, so after a language change the first tab is rebuilt with
     * the new resources. If the layout has no bottom_navigation view, nothing is shown in the
     * container.
     */
    private void setupNavigationView() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);

        if (bottomNavigationView != null) {
            // Select first menu item by default and show Fragment accordingly.
            Menu menu = bottomNavigationView.getMenu();
            selectFragment(menu.getItem(0));
            // Set action to perform when any menu-item is selected.
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            selectFragment(item);
                            // Returning false tells BottomNavigationView not to mark the item
                            // itself. selectFragment checks the item on its own with
                            // setChecked(true), so the highlight still moves.
                            return false;
                        }
                    });
        }
    }

    /**
     * Perform action when any item is selected.
     *
     * @param item Item that is selected.
     */
    protected void selectFragment(MenuItem item) {
        // Item ids other than the three cases leave the container unchanged, but the item is still
        // checked.
        item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.action_QA:
                pushFragment(new ForumHomeFragment());
                break;
            case R.id.action_account:
                pushFragment(new LiveGsFRagment());
                break;
            case R.id.action_home:
                pushFragment(new NewVerticalDashbaordFragmentPaid());
                break;
        }
    }

    /**
     * Replaces the fragment in container_body without adding the transaction to the back stack.
     * Pressing Back therefore leaves the activity rather than returning to the previous tab. Every
     * call resets the action bar to the same fixed title.
     */
    protected void pushFragment(Fragment fragment) {
        if (fragment == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                ft.replace(R.id.container_body, fragment);
                title = full_name;
                getSupportActionBar().setTitle("Garbh Sanskar Info");
                ft.commit();
            }
        }
    }

    /**
     * Builds the "resume with pregnancy day" dialog. The day can be typed, or derived from a
     * last-menstrual-period date picked in a DatePickerDialog. A valid submission posts it through
     * resumeApp. The dialog is kept in dialog2, the same field logoutDialog uses.
     */
    private void pregnancyDayDialog() {
        dialog2 = new Dialog(FreeGarbhSanskarInfoActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.pregnancyday_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // The dialog is 6/7 of the screen width, using integer arithmetic. For example, a width of
        // 1080 gives 6480 / 7 = 925 pixels. The height wraps its content.
        dialog2.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_calculate_days = dialog2.findViewById(R.id.btn_calculate_days);

        ImageView img_close = dialog2.findViewById(R.id.img_close);

        TextView edt_pre_day = dialog2.findViewById(R.id.ed_preg_day);


        // Checks run in this order: connectivity, empty input, all zeros, then digits and range.
        // For example, "0" or "000" gets "correct day", while "281", "-5" or "1234567890" gets the
        // 1–280 message. "007" passes, and the trimmed text "007" is sent exactly as typed.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ed_preg_day = edt_pre_day.getText().toString().trim();
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else if (ed_preg_day.equals("")) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "Please enter day").show();
                } else if (ed_preg_day.matches("0+")) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "Please enter correct day").show();
                } else if (!ed_preg_day.matches("\\d{1,9}") || Integer.parseInt(ed_preg_day) > 280) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "Please enter day between 1 to 280").show();
                } else {
                    // The dialog closes as soon as the request is queued. The outcome of the
                    // request is reported by resumeApp's progress dialog and toasts.
                    resumeApp(ed_preg_day);
                    dialog2.dismiss();
                }
            }
        });
        btn_calculate_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    // myCalendar starts at now and is captured by the listener below. The listener
                    // overwrites its year, month and day with the picked date but leaves the time
                    // of day, which is dropped again when the date is formatted as yyyy-MM-dd.
                    final Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DATE);

                    // THEME_HOLO_LIGHT styles the picker. In onDateSet, i is the year, i1 the
                    // 0-based month and i2 the day of month.
                    datePickerDialog =
                            new DatePickerDialog(view.getContext(),
                                    AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                    String currentDate = new SimpleDateFormat("yyyy-MM-dd",
                                            Locale.US).format(new Date());

                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                                    myCalendar.set(Calendar.YEAR, i);
                                    myCalendar.set(Calendar.MONTH, i1);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, i2);

                                    // Both dates go through "yyyy-MM-dd" strings, so
                                    // getDaysBetweenDates compares two midnights rather than two
                                    // instants.
                                    String format1 = format.format(myCalendar.getTime());

                                    // The picker's maximum date is today, so the count is at least
                                    // 1. For example, picking today gives 0 + 1 = 1, and a date
                                    // two days back gives 2 + 1 = 3. A count above 280 clears the
                                    // field and shows a toast instead.
                                    if (getDaysBetweenDates(format1, currentDate) > 280) {
                                        selectedDays = "";
                                        Toasty.normal(datePicker.getContext(), "Please select day between 1 to 280").show();
                                    } else {
                                        selectedDays = "" + getDaysBetweenDates(format1, currentDate);

                                    }
                                    edt_pre_day.setText(selectedDays);
                                    datePickerDialog.dismiss();
                                }
                            }, mYear, mMonth, mDay);
                    // The picker title comes from the select_lmp string resource, so it follows
                    // the current locale.
                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));

                    // disable future date date in calander view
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
     * Returns the whole days from start to end plus one, so both end dates are counted. For
     * example, 2 and 4 of the same month give 2 + 1 = 3. If either string fails to parse, the
     * exception is printed, difference stays 0, and the method returns 1.
     */
    public long getDaysBetweenDates(String startDateString, String endDateString) {
        long difference = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            Date startDate = dateFormat.parse(startDateString);
            Date endDate = dateFormat.parse(endDateString);
            difference = getUnitBetweenDates(startDate, endDate, TimeUnit.DAYS);
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        return difference + 1;
    }

    /**
     * Converts the millisecond span between two dates into the given unit. An end date before the
     * start gives a negative result.
     */
    private static long getUnitBetweenDates(
            Date startDate, Date endDate, TimeUnit unit) {
        // Both dates are parsed at midnight in the default time zone. The span is rounded to the
        // nearest unit, so a daylight-saving shift inside the span does not change the result.
        long differenceInMilliSeconds = endDate.getTime() - startDate.getTime();
        // The division is done in double so Math.round can round to the nearest unit. For example,
        // 47 hours is 169200000 / 86400000 = 1.958, which rounds to 2 days.
        return Math.round(differenceInMilliSeconds / (double) unit.toMillis(1));
    }

    /**
     * Posts the chosen pregnancy day to the STOP_APP service with status "Completed". On success
     * it opens MenuHomeActivity in a cleared task and sets the stored flags that screen reads. A
     * non-cancelable progress dialog blocks the screen until one of the three outcomes below
     * dismisses it.
     */
    private void resumeApp(String pregnancy_day) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.STOP_APP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 200 counts as success. Any other status shows the
                            // server's "message". A body that is not JSON, or lacks "status" or
                            // "message", falls into the JSONException branch and shows the generic
                            // ws_error text.
                            if (jsonObject.getInt("status") == 200) {
                                progressDialog.dismiss();
                                Intent intent = new Intent(FreeGarbhSanskarInfoActivity.this, MenuHomeActivity.class);
                                AppController.cc.savePrefBoolean("isFromLocal", true);
                                // NEW_TASK together with CLEAR_TASK starts MenuHomeActivity as the
                                // only activity in a fresh task, so this screen cannot be reached
                                // with Back. finish() also ends it explicitly.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                AppController.cc.savePrefBoolean("isLogin", true);

                                AppController.cc.savePrefBoolean_2("isDesired", true);
                                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                finish();

                                Toasty.success(FreeGarbhSanskarInfoActivity.this, jsonObject.getString("message")).show();
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(FreeGarbhSanskarInfoActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(FreeGarbhSanskarInfoActivity.this, getString(R.string.ws_error)).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(FreeGarbhSanskarInfoActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("status", "Completed");
                params.put("day", pregnancy_day);
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Timeout 5000 ms with one retry. Volley adds the current timeout times the 1.0 multiplier
        // on each retry, so the retry waits 10000 ms. The "Temp" tag is the same one logoutWS
        // uses.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /* Play Store Update forceupdate */

    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        /**
         * Filled in doInBackground and read in onPostExecute, which runs on the main thread after
         * it.
         */
        private String latestVersion;
        private String currentVersion;
        private Context context;

        public ForceUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }


        @Override
        protected JSONObject doInBackground(String... params) {
            // The latest version is a fixed string here, and the returned JSONObject is empty.
            // onPostExecute only uses latestVersion.
            latestVersion = "2.6.23";
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // This is a case-insensitive string comparison, not a numeric one. Any difference
                // from the fixed string, older or newer, shows the dialog. The dialog is skipped
                // when the context is an IntroLoginActivity, and also when the activity is already
                // finishing, because a dialog cannot be shown on a finishing window.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    if (!(context instanceof IntroLoginActivity)) {
                        if (!((Activity) context).isFinishing()) {
                            showForceUpdateDialog();
                        }
                    }
                }
            }
            super.onPostExecute(jsonObject);
        }


        public void showForceUpdateDialog() {
            // The dialog cannot be dismissed by Back or outside taps. Only the two "later"
            // controls or the update button close it.
            final Dialog dialog = new Dialog(FreeGarbhSanskarInfoActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.update_app_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            DisplayMetrics displayMetrics = FreeGarbhSanskarInfoActivity.this.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);


            Button btn_later = dialog.findViewById(R.id.btn_later);
            Button btn_update = dialog.findViewById(R.id.btn_update);
            TextView tv_laterr = dialog.findViewById(R.id.tv_laterr);


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {

                        case R.id.btn_later:
                            dialog.dismiss();
                            break;

                        case R.id.tv_laterr:
                            dialog.dismiss();
                            break;

                        case R.id.btn_update:
                            // Tries the Play Store app through a market: URI first. If no activity
                            // can handle that URI, ActivityNotFoundException is caught and the
                            // Play Store web page for the same package is opened instead.
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + FreeGarbhSanskarInfoActivity.this.getPackageName())));
                            }
                            dialog.dismiss();
                            break;
                    }

                }
            };


            btn_later.setOnClickListener(onClickListener);
            tv_laterr.setOnClickListener(onClickListener);
            btn_update.setOnClickListener(onClickListener);

            dialog.show();
        }
    }

    /**
     * Reads this app's versionName and starts ForceUpdateAsync with it. The async task decides
     * whether to show the update dialog.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion, FreeGarbhSanskarInfoActivity.this).execute();
    }

    /**
     * Handles the drawer rows registered in init. Every row except planning-resume first checks
     * connectivity and shows a toast when offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_resume_planning:
                // Resuming planning only stores "Resume" locally and makes no network call. It
                // then takes the same route into MenuHomeActivity as a successful resumeApp: the
                // same flags, the same stored preferences and a cleared task.
                AppController.cc.savePrefString("planning_app_stop", "Resume");
                Intent intent = new Intent(FreeGarbhSanskarInfoActivity.this, MenuHomeActivity.class);
                AppController.cc.savePrefBoolean("isFromLocal", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AppController.cc.savePrefBoolean("isLogin", true);

                AppController.cc.savePrefBoolean_2("isDesired", true);
                AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case R.id.lin_resume:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    // The pregnancy-day dialog checks connectivity again on submit, because the
                    // connection can drop while it is open.
                    pregnancyDayDialog();
                }
                break;

            case R.id.ln_my_profile:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    Intent resumeIntent = new Intent(FreeGarbhSanskarInfoActivity.this, MyProfileActivity.class);
                    startActivity(resumeIntent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    // Closes the drawer through the static layout field on the drawer fragment
                    // after the new screen starts.
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_about_course:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    int dialog_theme = R.style.DialogTheme;
                    showLanguageDialog(dialog_theme);
                }
                break;

            case R.id.ln_about_us:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(FreeGarbhSanskarInfoActivity.this, AboutUsActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_contact_us:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(FreeGarbhSanskarInfoActivity.this, ContactUsActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_logout:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
                } else {
                    int dialog_theme = R.style.DialogTheme;
                    logoutDialog(dialog_theme);
                }
                break;
        }

    }

    /**
     * Shows the language picker. A dot marks the stored language, and tapping a row plays the
     * click animation, then applies and stores the new language 3000 ms later. The delayed work is
     * posted even if the dialog is dismissed meanwhile, because the dialog is cancelable and
     * nothing removes the callback.
     */
    private void showLanguageDialog(int dialog_theme) {
        final Dialog dialog = new Dialog(FreeGarbhSanskarInfoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.change_language_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        boolean isWindowFocus = false;
        dialog.onWindowFocusChanged(isWindowFocus);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);


        LinearLayout ln_1 = dialog.findViewById(R.id.ln_1);
        LinearLayout ln_2 = dialog.findViewById(R.id.ln_2);
        LinearLayout ln_3 = dialog.findViewById(R.id.ln_3);

        LinearLayout ln_dot_hi = dialog.findViewById(R.id.ln_dot_hi);
        LinearLayout ln_dot_gu = dialog.findViewById(R.id.ln_dot_gu);
        LinearLayout ln_dot_en = dialog.findViewById(R.id.ln_dot_en);

        // If the stored "lan" value is none of "en", "gu" or "hi", no branch runs and the three
        // dots keep the visibility set in the layout.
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
        // The animation is reloaded here, replacing the instance made in init. All three rows then
        // share this one instance.
        languageSelection = AnimationUtils.loadAnimation(this,
                R.anim.click_anim);

        // Row mapping: ln_1 selects "hi", ln_2 selects "en" and ln_3 selects "gu". Each one
        // updates the dots to match before dismissing.
        ln_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ln_1.startAnimation(languageSelection);
                final Handler handler = new Handler();
                // The 3000 ms delay lets the click animation play before the locale change
                // rebuilds the first tab.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLanguage("hi");
                        AppController.cc.savePrefString_4("lan", "hi");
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
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLanguage("en");
                        AppController.cc.savePrefString_4("lan", "en");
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
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLanguage("gu");
                        AppController.cc.savePrefString_4("lan", "gu");
                        ln_dot_hi.setVisibility(View.GONE);
                        ln_dot_gu.setVisibility(View.VISIBLE);
                        ln_dot_en.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }, 3000);

            }
        });

        dialog.getWindow().getAttributes().windowAnimations = dialog_theme;

        dialog.show();
    }

    /**
     * Changes the locale of this activity's Resources in place through the deprecated
     * updateConfiguration. Views already inflated keep their old text; only what is loaded
     * afterwards uses the new locale.
     */
    private void changeLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

        // Rebuilding the bottom navigation pushes a new first-tab fragment, so its text is
        // reloaded in the new language. Any other tab that was selected is left.
        setupNavigationView();
    }

    /**
     * Logout confirmation dialog. It can only be closed with its close button, or by a successful
     * logout. It reuses dialog2, which logoutWS dismisses on success.
     */
    private void logoutDialog(int dialog_theme) {
        dialog2 = new Dialog(FreeGarbhSanskarInfoActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.signout_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        dialog2.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);

        // The confirm button checks connectivity again before calling logoutWS. The dialog stays
        // open if the call fails, so the user can retry.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeGarbhSanskarInfoActivity.this, "No Internet Connection").show();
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

        dialog2.getWindow().getAttributes().windowAnimations = dialog_theme;

        dialog2.show();
    }

    /**
     * Posts an empty form to the LOGOUT service, authorised by the token read in init. On status
     * 200 it opens IntroLoginActivity in a cleared task and then calls the two AppController.cc
     * logout helpers. Failures leave the user signed in on this screen with an error toast.
     */
    private void logoutWS() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                progressDialog.dismiss();
                                // Dismissing dialog2 before finish() closes the confirmation
                                // dialog before this activity's window goes away.
                                dialog2.dismiss();
                                Intent intent = new Intent(FreeGarbhSanskarInfoActivity.this, IntroLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                finish();
                                // These run after startActivity and finish(), but still inside
                                // this callback on the main thread. The new activity is created
                                // only after the callback returns, so by then both helpers have
                                // run.
                                AppController.cc.logoutapp();
                                AppController.cc.logoutappNottt();
                                Toasty.success(FreeGarbhSanskarInfoActivity.this, jsonObject.getString("message")).show();
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(FreeGarbhSanskarInfoActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(FreeGarbhSanskarInfoActivity.this, getString(R.string.ws_error)).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(FreeGarbhSanskarInfoActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Same timeout and retry policy as resumeApp: 5000 ms, then one retry at 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters both receivers registered in init before the activity is torn down, so no
     * broadcast reaches a destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiverPalan);
        super.onDestroy();
    }
}
