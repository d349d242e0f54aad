/*
 * Shows the dashboard for a signed-in user who has not paid yet. It has a toolbar with an
 * announcement badge, a navigation drawer, bottom navigation that swaps fragments, and purchase
 * cards for a trial or the full course. On creation, init reads saved preferences, wires the
 * drawer and bottom navigation, and, when online, sends two Volley requests. getTodayCount decides
 * which purchase card is visible and refreshes stored prices; getConfigPrice loads GST figures and
 * only then attaches the card click handlers that forward those figures to the payment screens.
 * The preference store behind AppController.cc is the state these steps share, and local
 * broadcasts from other screens update the drawer header or open a bottom sheet.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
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
import com.gs.garbhsanskarguru.PaytmPayment.Constants;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.fragment.ForumHomeFragment;
import com.gs.garbhsanskarguru.fragment.FragmentDrawerGabhsanskarRahshya;
import com.gs.garbhsanskarguru.fragment.LiveGsFRagment;
import com.gs.garbhsanskarguru.fragment.NewVerticalDashbaordFragment;
import com.gs.garbhsanskarguru.fragment.PalanBottomFragment;
import com.gs.garbhsanskarguru.receiver.AlertsPopupBanner;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeUnpaidDashboardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Badge inside the announcement menu item's action view; it stays null until
     * onCreateOptionsMenu runs, which is why setupBadge checks for null.
     */
    TextView announcementBadge;
    /**
     * Number the badge displays; it starts at 1, so a stored count of "1" shows "1", and
     * onCreateOptionsMenu drops it to 0 when the stored count is "0".
     */
    int announcementBadgeCount = 1;
    /**
     * count is the stored announcement flag compared with "1" and "0" in onCreateOptionsMenu;
     * token is sent as the bearer value by the authenticated requests; bannerImage is chosen by
     * getPopUpBanner and read later by its delayed runnable; cVersion is filled by forceUpdate.
     */
    String count, full_name, bannerImage, cVersion, lVersion, token;
    MenuItem actionBackStack;
    private Toolbar mToolbar;
    ImageView iv_profile_pic, iv_popup_banner;
    Dialog dialog, dialogPopUpBanner;
    TextView tv_user_name;
    ProgressBar pg_banner;
    /**
     * Sent as app_version by getTodayCount; init assigns the value before that request is queued,
     * so the empty initial value is never sent from the shown flow.
     */
    String version_code = "";

    DatePickerDialog datePickerDialog;
    /**
     * Shared by pregnancyDayDialog and logoutDialog; each assigns a fresh Dialog here, so the
     * field always refers to whichever of the two was opened last, and logoutWS and the close
     * handlers dismiss through it.
     */
    Dialog dialog2;
    /**
     * Today's year, month and day, written just before the LMP date picker opens and used as its
     * starting selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * selectedDays holds the day count computed from the picked LMP date, or an empty string when
     * it falls outside 1 to 280; title keeps the toolbar title last set by pushFragment.
     */
    String selectedDays, title;



    private FragmentDrawerGabhsanskarRahshya drawerFragment;
    LinearLayout ln_my_profile, ln_about_course, ln_about_us, ln_contact_us, ln_gift, ln_logout, lin_resume, linFaq;
    public DrawerLayout drawerLayout;
    /**
     * Set by the first back press and cleared 2 seconds later; only a second press inside that
     * window reaches the default back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Click animation played on a tapped language row; showLanguageDialog reloads it each time the
     * dialog opens.
     */
    Animation languageSelection;
    /**
     * Purchase cards; getTodayCount shows exactly one of card_demo, card_full and card_full_all on
     * a successful reply, and getConfigPrice attaches their click handlers.
     */
    CardView card_demo, card_full, card_full_all, card_try_free, card_try_full, card_try_full_all;
    /**
     * Filled by getConfigPrice; of these, demo_gst_per, demo_gst_price and full_gst_price are
     * forwarded as intent extras by the card handlers.
     */
    String demo_full_price, demo_save_price, full_price, save_price, demo_gst_per, demo_gst_price, full_gst_per, full_gst_price;
    TextView tv_trial_free, tv_full_course, tv_full_course_all;
    /**
     * Prices first read from preferences in init and then replaced by getTodayCount's reply.
     */
    String usd_price, demo_app_price_usd;
    /**
     * amount_trial and amount_full become the amount_btn extra for the trial and full cards;
     * free_demo_payment equal to "Yes" sends the trial card down the free path.
     */
    String amount_trial, amount_full, free_demo_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_garbhrahshya);
        // init is declared to throw ParseException, so the call must be wrapped; if one were
        // thrown, it is only logged and the setup steps after the throwing point would not run.
        try {
            init();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void init() throws ParseException {
        // Preference values are read before any view work so the drawer header, badge and card
        // handlers can use them; the price values act as fallbacks until getTodayCount replaces
        // them.
        token = AppController.cc.loadPrefString("token");
        count = AppController.cc.loadPrefStringCount("count");
        full_name = AppController.cc.loadPrefString("full_name");
        amount_trial = AppController.cc.loadPrefString("demo_app_price_inr");
        amount_full = AppController.cc.loadPrefString("amount");
        free_demo_payment = AppController.cc.loadPrefString13("free_demo_payment");
        usd_price = AppController.cc.loadPrefString("usd_price");
        demo_app_price_usd = AppController.cc.loadPrefString("demo_app_price_usd");
        // Stored as true every time this screen is built.
        AppController.cc.savePrefBoolean("infoTipsVideoFreeApp", true);


        // Both receivers are registered here and unregistered only in onDestroy, so they stay
        // active while the activity is paused or stopped, not just while it is in the foreground.
        LocalBroadcastManager.getInstance(FreeUnpaidDashboardActivity.this).registerReceiver(mMessageReceiver, new IntentFilter("profile_pic_event"));
        LocalBroadcastManager.getInstance(FreeUnpaidDashboardActivity.this).registerReceiver(mMessageReceiverPalan, new IntentFilter("custom-event-garbhh"));
        languageSelection = AnimationUtils.loadAnimation(this, R.anim.click_anim);

        mToolbar = findViewById(R.id.toolbar);

        tv_trial_free = findViewById(R.id.tv_trial_free);
        tv_full_course = findViewById(R.id.tv_full_course);
        tv_full_course_all = findViewById(R.id.tv_full_course_all);
        card_full = findViewById(R.id.card_full);
        card_full_all = findViewById(R.id.card_full_all);
        card_demo = findViewById(R.id.card_demo);
        card_try_free = findViewById(R.id.card_try_free);
        card_try_full = findViewById(R.id.card_try_full);
        card_try_full_all = findViewById(R.id.card_try_full_all);


        setSupportActionBar(mToolbar);
        // The drawer fragment is declared in this activity's layout, so it already exists after
        // setContentView and can be looked up by id.
        drawerFragment = (FragmentDrawerGabhsanskarRahshya) getSupportFragmentManager().findFragmentById(R.id.fragment_nav_drawer_patientlist_menu);
        // drawerFragment.getActivity() is this same activity, so these lookups search the whole
        // window, which includes the drawer fragment's inflated header and menu rows.
        iv_profile_pic = (ImageView) drawerFragment.getActivity().findViewById(R.id.iv_profile_pic);

        tv_user_name = (TextView) drawerFragment.getActivity().findViewById(R.id.tv_user_name);
        ln_my_profile = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_my_profile);
        ln_about_course = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_about_course);
        ln_about_us = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_about_us);
        ln_contact_us = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_contact_us);
        ln_gift = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_gift);
        lin_resume = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.lin_resume);
        linFaq = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.linFaq);
        ln_logout = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_logout);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Glide loads the stored profile picture URL asynchronously into the drawer header.
        Glide.with(FreeUnpaidDashboardActivity.this).load(AppController.cc.loadPrefString("profile_picture")).into(iv_profile_pic);
        tv_user_name.setText(full_name);


        // Every drawer row routes to this activity's onClick, which switches on the view id.
        ln_my_profile.setOnClickListener(this);
        ln_about_course.setOnClickListener(this);
        ln_about_us.setOnClickListener(this);
        ln_contact_us.setOnClickListener(this);
        ln_gift.setOnClickListener(this);
        ln_logout.setOnClickListener(this);
        lin_resume.setOnClickListener(this);
        linFaq.setOnClickListener(this);
        // Sets the name again from the same preference key that full_name was read from above.
        tv_user_name.setText(AppController.cc.loadPrefString("full_name"));
        version_code = "2.6.40";


        // The resume entry is shown only when the stored app_stop value is exactly "Pause"; any
        // other value, including an empty one, hides it.
        if (AppController.cc.loadPrefString("app_stop").equals("Pause")) {
            lin_resume.setVisibility(View.VISIBLE);
        } else {
            lin_resume.setVisibility(View.GONE);
        }

        // Runs before the network requests and immediately pushes the home fragment, so the body
        // has content even when offline.
        setupNavigationView();

        // Binds the drawer fragment to the DrawerLayout and the toolbar set as action bar just
        // above; setSupportActionBar must come first.
        drawerFragment.setUp(R.id.fragment_nav_drawer_patientlist_menu, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Constants.isOpenDrawer is a static flag that other code can read: 1 while the
                // drawer is open, 0 once it closes.
                Constants.isOpenDrawer = 1;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Constants.isOpenDrawer = 0;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // When offline, neither request is sent, so the purchase cards keep their layout
        // visibility and never get click handlers, because those are attached only inside
        // getConfigPrice's success path.
        if (!AppController.cc.isConnectingToInternet()) {
            AppController.cc.showToast(getString(R.string.no_internet));
        } else {
            // Both requests run at the same time, each with its own non-cancelable progress
            // dialog, and their replies may arrive in either order.
            getTodayCount();
            getConfigPrice();
        }

        // After 30 seconds this posts a call to AlertsPopupBanner.displayError with the
        // application context; the runnable is not removed in any lifecycle callback here, so it
        // still runs if the screen has closed in the meantime.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                AlertsPopupBanner.displayError(getApplicationContext(), "test Error");
            }
        }, 30000);

    }

    /**
     * Builds the resume dialog, where the user types the current pregnancy day or derives it from
     * an LMP date; a valid day is sent to resumeApp and closes the dialog.
     */
    private void pregnancyDayDialog() {
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.pregnancyday_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;
        int deviceheight = displaymetrics.heightPixels;
        // Dialog width is six sevenths of the screen in whole pixels, for example 1080 * 6 / 7 =
        // 925 after integer division; the same sizing is used by every dialog in this class.
        int valuewidh = deviceWidth * 6 / 7;
        dialog2.getWindow().setLayout(valuewidh, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btn_cancle = dialog2.findViewById(R.id.btn_submit);
        Button btn_select_lmp = dialog2.findViewById(R.id.btn_calculate_days);
        final ImageView img_close = dialog2.findViewById(R.id.img_close);
        final TextView edt_pre_day = dialog2.findViewById(R.id.ed_preg_day);

        // The submit button validates before calling resumeApp; the connectivity check comes
        // first, so offline users see that message even for an empty field.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String day = edt_pre_day.getText().toString().trim();
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeUnpaidDashboardActivity.this, "No Internet Connection").show();
                } else if (day.equals("")) {
                    Toasty.error(FreeUnpaidDashboardActivity.this, "Please enter day").show();
                } else if (day.matches("0+")) {
                    Toasty.error(FreeUnpaidDashboardActivity.this, "Please enter correct day").show();
                } else if (!day.matches("\\d{1,9}") || Integer.parseInt(day) > 280) {
                    Toasty.error(FreeUnpaidDashboardActivity.this, "Please enter day between 1 to 280").show();
                } else {
                    resumeApp(day);
                    dialog2.dismiss();
                }

            }
        });

        btn_select_lmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeUnpaidDashboardActivity.this, "No Internet Connection").show();
                } else {
                    // The calendar starts at today; it seeds the picker and is later overwritten
                    // with the picked date.
                    final Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
                    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // strDate is today's date in the same yyyy-MM-dd form that
                            // getDaysBetweenDates parses.
                            final SimpleDateFormat formatterTo = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            Date date = new Date();
                            String strDate = formatterTo.format(date);

                            String myFormat = "yyyy-MM-dd";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String selectedDate = sdf.format(myCalendar.getTime());
                            // An LMP nine days before today gives 9 + 1 = 10, and picking today
                            // gives 1; more than 280 clears the field and shows a hint instead of
                            // a number.
                            if (getDaysBetweenDates(selectedDate, strDate) > 280) {
                                selectedDays = "";
                                Toasty.normal(view.getContext(), "Please select day between 1 to 280").show();
                            }else {
                                selectedDays = ""+getDaysBetweenDates(selectedDate, strDate);
                            }
                            // Runs in both branches, so an out-of-range pick also clears any value
                            // typed earlier.
                            edt_pre_day.setText(selectedDays);
                            datePickerDialog.dismiss();
                        }
                    };

                    datePickerDialog = new DatePickerDialog(v.getContext(), AlertDialog.THEME_HOLO_LIGHT, date, mYear, mMonth,
                            mDay);
                    datePickerDialog.setTitle(getResources().getString(R.string.select_lmp));
                    // Future dates cannot be picked, so the day count computed from the chosen
                    // date is never below 1.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                }

            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        // The window animation must be set on the attributes before show for the dialog to use it
        // on entry.
        WindowManager.LayoutParams wmlp = dialog2.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogTheme;

        dialog2.show();
    }

    /**
     * Returns the whole days from date1 to date2 plus one, so the start date counts as day 1. Both
     * strings are parsed as UTC midnight, which keeps daylight-saving offsets from shortening a
     * span by an hour and losing a day. If either string fails to parse, diff stays 0 and the
     * result is 1; a date1 after date2 gives zero or a negative result.
     */
    public long getDaysBetweenDates(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObj1, dateObj2;
        long diff = 0;
        try {
            dateObj1 = sdf.parse(date1);
            dateObj2 = sdf.parse(date2);
            diff = getUnitBetweenDates(dateObj1, dateObj2, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff + 1;

    }

    /**
     * TimeUnit.convert truncates toward zero, so a 36-hour gap counts as 1 day and a negative gap
     * rounds toward 0.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts the resume request with the chosen day. On a 200 reply it stores the logged-in and
     * completed-step flags, opens MenuHomeActivity in a cleared task and finishes this screen.
     */
    private void resumeApp(final String days) {
        // The progress dialog cannot be cancelled, so the user waits until either the reply
        // handler or the error handler dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.STOP_APP, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response);

                    int statusCode = jsonRootObject.getInt("status");
                    // Any status other than 200 shows the server's message and leaves this screen
                    // open. A reply that is not valid JSON closes the progress dialog and shows
                    // an error.
                    if (statusCode == 200) {
                        progressDialog.dismiss();

                        // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TASK removes every activity
                        // in the task, so back from the home screen does not return here.
                        Intent intent = new Intent(FreeUnpaidDashboardActivity.this, MenuHomeActivity.class);
                        AppController.cc.savePrefBoolean("isFromLocal", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // These flags mark the user as logged in and past the desired, payment and
                        // referral steps; they are written through savePrefBoolean_2 except
                        // isLogin.
                        AppController.cc.savePrefBoolean("isLogin", true);
                        AppController.cc.savePrefBoolean_2("isDesired", true);
                        AppController.cc.savePrefBoolean_2("isPaymentDone", true);
                        AppController.cc.savePrefBoolean_2("isReferalDone", true);

                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        FreeUnpaidDashboardActivity.this.finish();
                        // The toast is shown after finish with the activity context; Toasty still
                        // displays it since finishing does not tear the activity down at once.
                        Toasty.success(FreeUnpaidDashboardActivity.this, jsonRootObject.getString("message")).show();
                    } else {
                        progressDialog.dismiss();
                        Toasty.error(FreeUnpaidDashboardActivity.this, jsonRootObject.getString("message")).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toasty.error(FreeUnpaidDashboardActivity.this, getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(FreeUnpaidDashboardActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The request always reports status "Completed" with the day string exactly as
                // validated and the stored user_id.
                params.put("status", "Completed");
                params.put("day", days);
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Each attempt waits 5000 ms, Volley's default retry count applies, and the backoff
        // multiplier of 1 keeps the timeout from growing between attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Compares the installed version name with a latest-version value on AsyncTask threads and
     * offers an update dialog when they differ. doInBackground does no network work and returns an
     * empty JSONObject that onPostExecute does not read; the comparison happens on the main thread
     * so the dialog can be shown there.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        private String latestVersion, currentVersion;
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

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            if (latestVersion != null) {
                // The dialog appears only when the names differ ignoring case, the context is not
                // IntroLoginActivity and that activity is not finishing; the cast requires an
                // Activity context.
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

        /**
         * The dialog cannot be cancelled by back or outside taps; it closes only through either
         * "later" control or the update button.
         */
        public void showForceUpdateDialog() {

            final Dialog dialog = new Dialog(FreeUnpaidDashboardActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.update_app_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            int deviceWidth = displaymetrics.widthPixels;
            int deviceheight = displaymetrics.heightPixels;
            int valuewidh = deviceWidth * 6 / 7;
            dialog.getWindow().setLayout(valuewidh, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
            Button btn_update = (Button) dialog.findViewById(R.id.btn_update);
            TextView tv_laterr = (TextView) dialog.findViewById(R.id.tv_laterr);

            btn_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_laterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tries the market: scheme first; if no installed app handles it,
                    // ActivityNotFoundException falls back to the web store page for the same
                    // package.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store out of the back stack, while NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as its own task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Reads the installed versionName, keeps it in cVersion, and starts ForceUpdateAsync with it
     * and this activity as context.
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
        cVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion, this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu, hides the back-stack item, and sets the badge from the count
        // preference read in init.
        getMenuInflater().inflate(R.menu.menu_item_2, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_an);
        actionBackStack = menu.findItem(R.id.action_back_stack);
        actionBackStack.setVisible(false);
        // The announcement item uses a custom action view, which takes its own clicks, so the
        // listener below forwards them to onOptionsItemSelected.
        View actionView = MenuItemCompat.getActionView(menuItem);
        announcementBadge = (TextView) actionView.findViewById(R.id.cart_badge);

        // "1" shows the badge with 1; "0" sets the count to 0 so setupBadge hides it; any other
        // value hides it without touching the count.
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


        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    /**
     * Hides the badge at 0; otherwise it shows the count capped at 99, so 150 displays as "99".
     * Visibility changes only when it differs, avoiding needless layout passes.
     */
    private void setupBadge() {

        if (announcementBadge != null) {
            if (announcementBadgeCount == 0) {
                if (announcementBadge.getVisibility() != View.GONE) {
                    announcementBadge.setVisibility(View.GONE);
                }
            } else {
                announcementBadge.setText(String.valueOf(Math.min(announcementBadgeCount, 99)));
                if (announcementBadge.getVisibility() != View.VISIBLE) {
                    announcementBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        switch (itemId) {

            // The share item sends a plain-text app description ending with the store page for
            // this package, through a chooser.
            case R.id.action_changepass:

                String body = "Garbh Sanskar Guru App is a unique and first of it\u2019s kind mobile application to nurture the values in unborn child. This App contains total 280 days of various activities for pregnant lady. Expecting moms can perform these activities on day to day basis which is going to help overall development of child.\n To download : http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                String shareSub = "Example Publisher";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "Share with!"));

                return true;

            // Announcements open in a cleared task and this screen finishes, so returning needs a
            // fresh start of the dashboard.
            case R.id.action_an:
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    startActivity(new Intent(this, AnnouncementTwo.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FreeUnpaidDashboardActivity.this.finish();
                }

                return true;
            // Notifications open on top of this screen, which stays in the back stack.
            case R.id.action_notification:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(this, OfflineNotification.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ln_my_profile:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(this, MyProfileActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_about_course:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    // Opens the language chooser with DialogTheme as its window animation.
                    showLanguageDialog(R.style.DialogTheme);
                }
                break;
            case R.id.ln_about_us:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(this, AboutUsActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_contact_us:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(this, ContactUsActivity.class));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_gift:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    startActivity(new Intent(this, GiftAppActivityOne.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    FragmentDrawerGabhsanskarRahshya.mDrawerLayout2.closeDrawers();
                }
                break;
            case R.id.ln_logout:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    logoutDialog(R.style.DialogTheme);
                }
                break;
            case R.id.lin_resume:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    // The resume row is only visible when app_stop was "Pause" at init time.
                    pregnancyDayDialog();
                }
                break;
            case R.id.linFaq:
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(this, "No Internet Connection").show();
                } else {
                    if (!AppController.cc.isConnectingToInternet()) {
                        AppController.cc.showToast(getString(R.string.no_internet));

                    } else {
                        Intent intent = new Intent(this, FaqActivity.class);
                        intent.putExtra("head", "FAQ");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the language chooser with a dot beside the current language. Each row plays the click
     * animation, then after 3 seconds applies the locale, stores the choice, moves the dot and
     * closes the dialog. Rows 1, 2 and 3 map to "hi", "en" and "gu".
     */
    private void showLanguageDialog(int animationSource) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.change_language_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tells the dialog its window has no focus before it is shown.
        dialog.onWindowFocusChanged(false);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;
        int deviceheight = displaymetrics.heightPixels;
        int valuewidh = deviceWidth * 6 / 7;
        dialog.getWindow().setLayout(valuewidh, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout ln_1 = dialog.findViewById(R.id.ln_1);
        final LinearLayout ln_2 = dialog.findViewById(R.id.ln_2);
        final LinearLayout ln_3 = dialog.findViewById(R.id.ln_3);
        final LinearLayout ln_dot_hi = dialog.findViewById(R.id.ln_dot_hi);
        final LinearLayout ln_dot_gu = dialog.findViewById(R.id.ln_dot_gu);
        final LinearLayout ln_dot_en = dialog.findViewById(R.id.ln_dot_en);

        // A stored lan value other than "en", "gu" or "hi" leaves all three dots as the layout
        // defines them.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            ln_dot_hi.setVisibility(View.GONE);
            ln_dot_gu.setVisibility(View.GONE);
            ln_dot_en.setVisibility(View.VISIBLE);
        } else {
            if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                ln_dot_hi.setVisibility(View.GONE);
                ln_dot_gu.setVisibility(View.VISIBLE);
                ln_dot_en.setVisibility(View.GONE);
            } else {
                if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    ln_dot_hi.setVisibility(View.VISIBLE);
                    ln_dot_gu.setVisibility(View.GONE);
                    ln_dot_en.setVisibility(View.GONE);
                }
            }
        }

        languageSelection = AnimationUtils.loadAnimation(this, R.anim.click_anim);

        ln_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_1.startAnimation(languageSelection);
                // The 3-second delay lets the click animation play before the dialog closes; a
                // second tap within that time queues another delayed change.
                new Handler().postDelayed(new Runnable() {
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
            public void onClick(View v) {
                ln_2.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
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
            public void onClick(View v) {
                ln_3.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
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
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = animationSource;

        dialog.show();
    }

    /**
     * Sets the locale on the shared Resources configuration without recreating the activity, so
     * views already inflated keep their text. setupNavigationView then pushes a new home fragment,
     * whose views are inflated with the new locale.
     */
    private void changeLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        setupNavigationView();
    }

    /**
     * Builds the non-cancelable logout confirmation; only the close button dismisses it directly,
     * and on success logoutWS dismisses it through dialog2.
     */
    private void logoutDialog(int animationSource) {
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.signout_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;
        int deviceheight = displaymetrics.heightPixels;
        int valuewidh = deviceWidth * 6 / 7;
        dialog2.getWindow().setLayout(valuewidh, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btn_cancle = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);

        // The submit button sends the logout request; the dialog stays open until the reply
        // arrives.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(FreeUnpaidDashboardActivity.this, "No Internet Connection").show();
                } else {
                    logoutWS();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = dialog2.getWindow().getAttributes();
        wmlp.windowAnimations = animationSource;

        dialog2.show();
    }

    /**
     * Builds a non-cancelable banner dialog, starts downloading image s into it, and routes a tap
     * on the image to the course benefits screen; both the close icon and a tap on the image
     * dismiss it.
     */
    private void popupDialogBanner(int animationSource, String s) {
        dialogPopUpBanner = new Dialog(this);
        dialogPopUpBanner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPopUpBanner.setCancelable(false);
        dialogPopUpBanner.setContentView(R.layout.popup_dialog_banner);
        dialogPopUpBanner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;
        int deviceheight = displaymetrics.heightPixels;
        int valuewidh = deviceWidth * 6 / 7;
        dialogPopUpBanner.getWindow().setLayout(valuewidh, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView iv_close_popup = dialogPopUpBanner.findViewById(R.id.iv_close_popup);
        // iv_popup_banner and pg_banner are fields so LoadAsync can reach them; they must be
        // assigned before the task starts below.
        iv_popup_banner = dialogPopUpBanner.findViewById(R.id.iv_popup_banner);
        pg_banner = dialogPopUpBanner.findViewById(R.id.pg_banner);
        pg_banner.setVisibility(View.VISIBLE);

        new LoadAsync().execute(s);

        iv_close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPopUpBanner.dismiss();
            }
        });
        iv_popup_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast(getString(R.string.no_internet));
                } else {
                    Intent intent = new Intent(FreeUnpaidDashboardActivity.this, CourseAboutBenefitsActivity.class);
                    intent.putExtra("bannerID", "00");
                    intent.putExtra("bannerIS", "No");
                    // NEW_TASK without CLEAR_TASK starts the benefits screen while this dashboard
                    // stays in place.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                // Runs even when offline, so a tap on the image always closes the banner.
                dialogPopUpBanner.dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = dialogPopUpBanner.getWindow().getAttributes();
        wmlp.windowAnimations = animationSource;
        dialogPopUpBanner.show();

    }

    /**
     * Downloads the banner bitmap off the main thread, then hides the spinner and sets the image
     * on the main thread; it writes to the banner views of the most recently built dialog.
     */
    private class LoadAsync extends AsyncTask<String, Bitmap, Bitmap> {


        @Override
        protected Bitmap doInBackground(String... strings) {
            return getBitmapFromURL(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pg_banner.setVisibility(View.GONE);
            // A null bitmap from a failed download clears the image view instead of failing.
            iv_popup_banner.setImageBitmap(bitmap);
        }
    }

    /**
     * Opens an HTTP connection to src and decodes the body as a bitmap. The inner finally blocks
     * close the stream and then disconnect even if decoding fails. Any IOException, including a
     * malformed URL, returns null, and decodeStream also returns null for data that is not an
     * image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the popup banner configuration and picks the image matching the stored language key;
     * on a 200 reply it opens the banner dialog 15 seconds later.
     */
    private void getPopUpBanner() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.GET_POPUP_BANNER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("@@Banner001", response);
                try {
                    JSONObject jsonRootObject = new JSONObject(response);

                    int statusCode = jsonRootObject.getInt("status");
                    if (statusCode == 200) {
                        JSONObject jsonObject = jsonRootObject.getJSONObject("data");
                        // If lan is none of "en", "gu" or "hi", bannerImage keeps its previous
                        // value, which may still be null.
                        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                            bannerImage = jsonObject.getString("eng_image");
                        } else {
                            if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                bannerImage = jsonObject.getString("guj_image");
                            } else {
                                if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                    bannerImage = jsonObject.getString("hindi_image");
                                }
                            }
                        }
                        // The runnable reads the bannerImage field when it fires, so a later reply
                        // arriving within those 15 seconds changes which image both dialogs load.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                popupDialogBanner(R.style.DialogTheme, bannerImage);
                            }
                        }, 15000);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Sends the logout request with the bearer token. On a 200 reply it opens IntroLoginActivity
     * in a cleared task, finishes this screen and clears stored session data through both logout
     * helpers.
     */
    private void logoutWS() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonRootObject = new JSONObject(response);

                    int statusCode = jsonRootObject.getInt("status");
                    if (statusCode == 200) {
                        progressDialog.dismiss();
                        // dialog2 still holds the logout confirmation here, since this method is
                        // reached only from its submit button.
                        dialog2.dismiss();
                        Intent intent = new Intent(FreeUnpaidDashboardActivity.this, IntroLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        FreeUnpaidDashboardActivity.this.finish();
                        // Stored values are cleared after the navigation calls; the token used in
                        // this request was already copied into the field at init.
                        AppController.cc.logoutapp();
                        AppController.cc.logoutappNottt();
                        Toasty.success(FreeUnpaidDashboardActivity.this, jsonRootObject.getString("message")).show();
                    } else {
                        progressDialog.dismiss();
                        Toasty.error(FreeUnpaidDashboardActivity.this, jsonRootObject.getString("message")).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toasty.error(FreeUnpaidDashboardActivity.this, getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(FreeUnpaidDashboardActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Loads GST and price configuration and, on a 200 reply, attaches the click handlers of the
     * three purchase cards. Until this succeeds, the cards ignore taps.
     */
    private void getConfigPrice() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.getconfig, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("@@@Configg", response);
                // Dismissed as soon as any reply arrives, before parsing, so a parse failure needs
                // no extra handling for it.
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // "data" is read before the status check, so a reply without that object goes
                    // to the catch block and no card handlers are attached.
                    JSONObject jsonObject = object.getJSONObject("data");
                    int statusCode = object.getInt("status");
                    if (statusCode == 200) {
                        demo_full_price = jsonObject.getString("demo_full_price");
                        demo_save_price = jsonObject.getString("demo_save_price");
                        full_price = jsonObject.getString("full_price");
                        save_price = jsonObject.getString("save_price");
                        demo_gst_per = jsonObject.getString("demo_gst_per");
                        demo_gst_price = jsonObject.getString("demo_gst_price");
                        full_gst_price = jsonObject.getString("full_gst_price");

                        card_demo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppController.cc.isConnectingToInternet()) {
                                    AppController.cc.showToast(getString(R.string.no_internet));
                                } else {
                                    // free_demo_payment is read when the card is tapped, so it
                                    // reflects getTodayCount's reply if that arrived first,
                                    // otherwise the stored preference from init.
                                    if (free_demo_payment.equals("Yes")) {
                                        // Writes back the same "Yes" value; the paid-trial branch
                                        // below stores "No" instead.
                                        AppController.cc.savePrefString13("free_demo_payment", free_demo_payment);

                                        Intent intent = new Intent(getApplicationContext(), ReferalModifiedScreenChanged.class);
                                        // With free_demo_payment "Yes" the trial screen receives
                                        // "Free" as amount_btn; otherwise it receives amount_trial
                                        // from the stored or refreshed price.
                                        intent.putExtra("header_title", "Explore Garbh Sanskar Guru App Free For 3 Days Trial");
                                        intent.putExtra("from_mode", "trial");
                                        intent.putExtra("amount_btn", "Free");
                                        intent.putExtra("demo_gst_per", demo_gst_per);
                                        intent.putExtra("demo_gst_price", demo_gst_price);
                                        intent.putExtra("full_gst_price", full_gst_price);

                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    } else {
                                        AppController.cc.savePrefString13("free_demo_payment", "No");
                                        Intent intent = new Intent(getApplicationContext(), ReferalModifiedScreenChanged.class);
                                        intent.putExtra("header_title", "Explore Garbh Sanskar Guru App For 3 Days Trial");
                                        intent.putExtra("from_mode", "trial");
                                        intent.putExtra("amount_btn", amount_trial);
                                        intent.putExtra("demo_gst_per", demo_gst_per);
                                        intent.putExtra("demo_gst_price", demo_gst_price);
                                        intent.putExtra("full_gst_price", full_gst_price);

                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                }
                            }
                        });

                        card_full.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppController.cc.isConnectingToInternet()) {
                                    AppController.cc.showToast(getString(R.string.no_internet));
                                } else {
                                    // Choosing the full course always stores "No", overriding any
                                    // free-trial flag saved earlier.
                                    AppController.cc.savePrefString13("free_demo_payment", "No");
                                    Intent intent = new Intent(FreeUnpaidDashboardActivity.this, ReferalModifiedScreenChanged.class);
                                    intent.putExtra("header_title", "Explore Garbh Sanskar Guru App");
                                    intent.putExtra("from_mode", "full");
                                    intent.putExtra("amount_btn", amount_full);
                                    intent.putExtra("demo_gst_per", demo_gst_per);
                                    intent.putExtra("demo_gst_price", demo_gst_price);
                                    intent.putExtra("full_gst_price", full_gst_price);

                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            }
                        });

                        card_full_all.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppController.cc.isConnectingToInternet()) {
                                    AppController.cc.showToast(getString(R.string.no_internet));
                                } else {

                                    // The full-access card opens the payment activity directly,
                                    // with no extras.
                                    Intent intent = new Intent(FreeUnpaidDashboardActivity.this, CoursePaymentActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(getApplicationContext(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");

    }


    /**
     * Posts user id, app version and language to learn whether a free trial is offered and whether
     * the demo was used. It then shows one purchase card with a pulsing label and stores the
     * returned prices for later launches.
     */
    private void getTodayCount() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getToday, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("@@@@TODAY", response);
                // Dismissed before parsing, as in getConfigPrice, so every outcome clears the
                // progress dialog.
                progressDialog.dismiss();
                try {
                    JSONObject jsonRootObject = new JSONObject(response);

                    int statusCode = jsonRootObject.getInt("status");
                    if (statusCode == 200) {

                        // These fields overwrite the preference fallbacks read in init; a missing
                        // key throws, skipping the card selection and the preference saves below.
                        usd_price = jsonRootObject.getString("usd_price");
                        demo_app_price_usd = jsonRootObject.getString("demo_app_price_usd");
                        amount_trial = jsonRootObject.getString("demo_app_price_inr");
                        amount_full = jsonRootObject.getString("price");
                        free_demo_payment = jsonRootObject.getString("free_demo_payment");

                        AppController.cc.savePrefString13("free_demo_payment", jsonRootObject.getString("free_demo_payment"));

                        // Free trial offered and demo unused shows the demo card; free trial
                        // offered and demo used shows the full card; no free trial with demo used
                        // shows the full card; no free trial and demo unused shows the full-access
                        // card.
                        if (free_demo_payment.equals("Yes")) {
                            if (jsonRootObject.getString("is_demo_used").trim().equals("0")) {
                                card_demo.setVisibility(View.VISIBLE);
                                card_full.setVisibility(View.GONE);
                                card_full_all.setVisibility(View.GONE);

                                Animation animation = AnimationUtils.loadAnimation(FreeUnpaidDashboardActivity.this,
                                        R.anim.pulse);

                                // reset and clearAnimation let the pulse start from its beginning
                                // even if a previous reply already started one on the same label.
                                animation.reset();
                                tv_trial_free.clearAnimation();
                                tv_trial_free.startAnimation(animation);
                            } else {
                                card_full.setVisibility(View.VISIBLE);
                                card_full_all.setVisibility(View.GONE);
                                card_demo.setVisibility(View.GONE);

                                Animation animation = AnimationUtils.loadAnimation(FreeUnpaidDashboardActivity.this,
                                        R.anim.pulse);

                                animation.reset();
                                tv_full_course.clearAnimation();
                                tv_full_course.startAnimation(animation);
                            }
                        } else {
                            if (!jsonRootObject.getString("is_demo_used").trim().equals("0")) {
                                card_full.setVisibility(View.VISIBLE);
                                card_full_all.setVisibility(View.GONE);
                                card_demo.setVisibility(View.GONE);

                                Animation animation = AnimationUtils.loadAnimation(FreeUnpaidDashboardActivity.this,
                                        R.anim.pulse);

                                animation.reset();
                                tv_full_course.clearAnimation();
                                tv_full_course.startAnimation(animation);
                            } else {
                                card_full_all.setVisibility(View.VISIBLE);
                                card_full.setVisibility(View.GONE);
                                card_demo.setVisibility(View.GONE);

                                Animation animation = AnimationUtils.loadAnimation(FreeUnpaidDashboardActivity.this,
                                        R.anim.pulse);

                                animation.reset();
                                tv_full_course_all.clearAnimation();
                                tv_full_course_all.startAnimation(animation);
                            }
                        }

                        // Saved only after a complete successful parse, so the stored prices are
                        // never a partial mix from one reply.
                        AppController.cc.savePrefString("amount", jsonRootObject.getString("price"));
                        AppController.cc.savePrefString("demo_app_price_inr", jsonRootObject.getString("demo_app_price_inr"));
                        AppController.cc.savePrefString("demo_app_price_usd", jsonRootObject.getString("demo_app_price_usd"));
                        AppController.cc.savePrefString("usd_price", jsonRootObject.getString("usd_price"));

                    } else {
                        Toasty.error(getApplicationContext(), jsonRootObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(getApplicationContext(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("app_version", version_code);
                // lan "hi", "en" and "gu" map to "hindi", "english" and "gujarati"; any other
                // value sends no lang key at all.
                if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                    params.put("lang", "hindi");
                } else {
                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                        params.put("lang", "english");
                    } else {
                        if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                            params.put("lang", "gujarati");
                        }
                    }
                }

                Log.e("@@@FF_Unpaid", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    /**
     * Handles "profile_pic_event" broadcasts, using the "profile_pic" and "fullname" extras to
     * refresh the drawer picture, the drawer name and the toolbar title.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String profilePicture = intent.getStringExtra("profile_pic");
            String fullName = intent.getStringExtra("fullname");
            Glide.with(FreeUnpaidDashboardActivity.this).load(profilePicture).into(iv_profile_pic);
            tv_user_name.setText(fullName);
            getSupportActionBar().setTitle(fullName);
        }
    };

    /**
     * Each "custom-event-garbhh" broadcast shows a new PalanBottomFragment sheet; two broadcasts
     * in a row stack two sheets.
     */
    private BroadcastReceiver mMessageReceiverPalan = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PalanBottomFragment locationBottom = new PalanBottomFragment();

            locationBottom.show(getSupportFragmentManager(), locationBottom.getTag());
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // AlertsPopupBanner is registered in onResume and unregistered in onPause, so it is active
        // only while this screen is in the foreground.
        AlertsPopupBanner.register(this);
        Log.e("@@@GSSTatus", ".....Resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlertsPopupBanner.unregister(this);
        Log.e("@@@GSSTatus", ".....Pause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("@@@GSSTatus", ".....Stop");
    }

    /**
     * The first press shows a hint and arms a 2-second window; only a second press inside that
     * window runs the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toasty.error(this, "Please click BACK again to exit").show();


        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the two receivers registered in init before the activity is destroyed, so
        // they do not keep a reference to it afterwards.
        LocalBroadcastManager.getInstance(FreeUnpaidDashboardActivity.this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(FreeUnpaidDashboardActivity.this).unregisterReceiver(mMessageReceiverPalan);
        super.onDestroy();
    }

    /**
     * Selects the first bottom item right away, which pushes the home fragment, then installs the
     * listener. It is also called after a language change to rebuild the home fragment.
     */
    private void setupNavigationView() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        if (bottomNavigationView != null) {
            Menu menu = bottomNavigationView.getMenu();
            selectFragment(menu.getItem(0));

            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            selectFragment(item);
                            // Returning false tells the view not to mark the item itself;
                            // selectFragment already calls setChecked on it.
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
        item.setChecked(true);

        switch (item.getItemId()) {
            case R.id.action_home:
                // Action to perform when Home Menu item is selected.

                pushFragment(new NewVerticalDashbaordFragment());

                break;
            // This tab opens an activity instead of replacing the fragment, yet the item was still
            // marked checked above.
            case R.id.action_bag:
                // Action to perform when Bag Menu item is selected.
                Intent intent = new Intent(getApplicationContext(), CourseAboutBenefitsActivity.class);
                intent.putExtra("bannerID", "00");
                intent.putExtra("bannerIS", "No");
                startActivity(intent);

                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.action_account:
                // Action to perform when Account Menu item is selected.

                pushFragment(new LiveGsFRagment());
                break;
            case R.id.action_QA:
                // Action to perform when QA Menu item is selected.

                pushFragment(new ForumHomeFragment());
                break;

        }
    }

    /**
     * Method to push any fragment into given id.
     *
     * @param fragment An instance of Fragment to show into the given id.
     */


    protected void pushFragment(Fragment fragment) {
        // Replaces whatever is in container_body with the fragment without adding to the back
        // stack, so back never returns to a previous tab. Each tab change sets the toolbar title
        // to the user's full name.
        if (fragment == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                ft.replace(R.id.container_body, fragment);

                title = full_name;
                getSupportActionBar().setTitle(title);

                // Complete the changes added above
                ft.commit();
            }
        }
    }
}
