/*
 * Runs the day-by-day dashboard screen. It asks the server for the user's current day, shows a
 * strip of recent day numbers and a two-column grid of that day's activities, and lets the user
 * step back and forward between days. The shown day lives in the static eventNum and the saved
 * current_day2 preference: getTodayCount sets it, and setEventData and the day-indicator broadcast
 * reload the grid through getMainCategory. The same responses choose menu rows, demo-trial texts
 * and alarms, and may move the user to another activity, while dialogs cover logout elsewhere,
 * feedback with photos, the trial-over video and the all-done message.
 */
package com.gs.garbhsanskarguru.fragment;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.FreeGarbhSanskarInfoActivity;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.activity.IntroLoginActivity;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.activity.VolleyMultipartRequest;
import com.gs.garbhsanskarguru.adapter.DashboardAdapter;
import com.gs.garbhsanskarguru.adapter.DayIndicatorAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.DashBoardModel;
import com.gs.garbhsanskarguru.model.DayIndicator;
import com.gs.garbhsanskarguru.receiver.AlarmReceiver;
import com.gs.garbhsanskarguru.receiver.AlarmReceiverDemoUser;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must be a MenuHomeActivity: onCreateView casts getActivity() to it, and
 * getTodayCount writes its static lin_change_days and lin_stop_app rows directly.
 */
public class DashboardFragment extends Fragment implements ExoPlayer.EventListener {
    /**
     * Player for the trial-over video. downloadYoutubeVideo creates it on demand, and it is
     * released by either trial dialog button or by onDestroy, which also set it back to null.
     */
    private SimpleExoPlayer mExoPlayer;

    TextView tv_day_count, tv_remaining_day, tv_completed_activity, tv_day_choose;
    /**
     * Day now on screen. It is static, so every instance shares it and it survives the view being
     * recreated. getTodayCount sets it to the server's current day, and the arrow buttons move it
     * by one.
     */
    public static int eventNum;
    /**
     * One more than the server's current day, so the next arrow stops at that day. With
     * current_day 10, maxEvents is 11 and eventNum can rise only while it is below 10.
     */
    int maxEvents;
    ImageView iv_previous, iv_next;
    RecyclerView rc_dashboard, rc_day_indicator;
    DashboardAdapter dAdapter;
    /**
     * Static, so it always points at the bar in the view created last. Each StringRequest here
     * shows it before queueing and hides it on every response and error path.
     */
    public static ProgressBar progress;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The list object handed to DashboardAdapter in onCreateView. getMainCategory clears and
     * refills this same object and then calls notifyDataSetChanged, so replacing it with a new
     * list would leave the adapter showing the old one.
     */
    ArrayList<DashBoardModel> dashItemList = new ArrayList<DashBoardModel>();
    /**
     * Holds the modules with id 13 and 14 while a response is read, so they can be appended after
     * all the others and always appear last in the grid.
     */
    ArrayList<DashBoardModel> lastIndexList = new ArrayList<DashBoardModel>();
    /**
     * Rebuilt from dayIndicatorList on each getTodayCount response and handed to a new
     * DayIndicatorAdapter, so entries never pile up across refreshes.
     */
    ArrayList<DayIndicator> dList;
    int remaining_day;
    String android_id;
    String token;
    /**
     * The length filter that currently locks the feedback box, or null when the box is unlocked.
     * removeFilter checks it so it touches the box's filters only when a lock is in place.
     */
    private InputFilter filter;
    ArrayList<Integer> dayIndicatorList;
    DayIndicatorAdapter dayAdapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * listBabyPhoto holds the photos picked in the feedback dialog, and listBase64 holds their
     * encodings in completion order. A new pick clears listBase64, and addFeedback reads it when
     * its request body is built.
     */
    ArrayList<AlbumFile> listBabyPhoto;
    ArrayList<String> listBase64 = new ArrayList<>();
    String free_demo_payment;
    /**
     * imagePath is the prefix from the payment-video response that is joined to each image_name
     * for the thumbnail. videoUrl is the link handed to the extractor when the video is played.
     */
    String photoPath = "", imagePath = "", youtubeID = "", videoUrl = "";
    LinearLayoutManager horizontalLayoutManager;
    /**
     * Back steps taken since the last forward step. The previous arrow ignores taps once this
     * reaches 3.
     */
    int previousCount = 0;
    /**
     * Number of modules in the latest getMainCategory response whose activity_status is anything
     * but Undone. It is reset to 0 before each parse.
     */
    int activitycountcomplete = 0;
    /**
     * Word limit for the feedback text. Reaching it locks the box at its current length.
     */
    int MAX_WORDS = 200;
    /**
     * Set when the user leaves for the store from the parenting dialog, so that onResume moves the
     * user to FreeUnpaidDashboardActivity on return.
     */
    boolean isOpenParenting = false;
    /**
     * Tells whether the trial-over video should be playing. The play image toggles it, and the
     * dialog buttons clear it when they release the player.
     */
    public boolean isPlayingVideo = false;
    /**
     * dialog2 is reused by the logout, feedback and review dialogs, so a dismiss through this
     * field closes whichever of those was created last.
     */
    Dialog dialog2, dialog3, dialogDemoStart, dialogTen;
    /**
     * Stream URL picked by the extractor. An empty value means the video has not yet been
     * extracted for the current trial-over dialog.
     */
    String downloadUrl = "";

    public DashboardFragment() {

    }

    /**
     * Set by onCreateView. setUserVisibleHint checks it to tell whether the view exists yet.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dashboard_fragment, container, false);
        // Registered here and unregistered in onDestroy. Broadcasts on custom-event-dayindicator
        // carry a daycount extra that mMessageReceiver uses to reload the grid for that day.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-dayindicator"));
        // Compared with the device_id in the today response. A mismatch opens the logout dialog.
        android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Read only here. Every request in this fragment sends it as a Bearer token, so a token
        // saved later is not used until the view is created again.
        token = AppController.cc.loadPrefString("token");
        free_demo_payment = AppController.cc.loadPrefString("free_demo_payment");
        progress = (ProgressBar) rootView.findViewById(R.id.progress);
        iv_previous = (ImageView) rootView.findViewById(R.id.iv_previous);
        iv_next = (ImageView) rootView.findViewById(R.id.iv_next);
        tv_day_count = (TextView) rootView.findViewById(R.id.tv_day_count);
        tv_remaining_day = (TextView) rootView.findViewById(R.id.tv_remaining_day);
        tv_completed_activity = (TextView) rootView.findViewById(R.id.tv_completed_activity);
        tv_day_choose = (TextView) rootView.findViewById(R.id.tv_day_choose);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        // The lan preference sets the resource locale before the string is read, so tv_day_choose
        // shows that language. Any value other than en, gu or hi leaves the layout's own text.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            changeLanguage("en");
            tv_day_choose.setText(getString(R.string.daychoose));
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            changeLanguage("gu");
            tv_day_choose.setText(getString(R.string.daychoose));
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            changeLanguage("hi");
            tv_day_choose.setText(getString(R.string.daychoose));
        }
        rc_day_indicator = (RecyclerView) rootView.findViewById(R.id.rc_day_indicator);
        rc_day_indicator.setHasFixedSize(true);
        horizontalLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rc_day_indicator.setLayoutManager(horizontalLayoutManager);
        rc_dashboard = (RecyclerView) rootView.findViewById(R.id.rc_dashboard);
        // Two columns of activity cards.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rc_dashboard.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views cached, so scrolling back to them does not rebind
        // them.
        rc_dashboard.setItemViewCacheSize(100);
        rc_dashboard.setDrawingCacheEnabled(true);
        rc_dashboard.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rc_dashboard.setLayoutManager(layoutManager);

        // Change animations are off, so the notifyDataSetChanged after each day load redraws cards
        // in place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = rc_dashboard.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The adapter shares dashItemList by reference, and getMainCategory mutates that list in
        // place.
        dAdapter = new DashboardAdapter(dashItemList, R.layout.rc_dashboard_item, getActivity());
        rc_dashboard.setAdapter(dAdapter);
        // Steps one day back, never below day 1, and at most three times in a row. On day 10,
        // three taps give day 7 and a fourth tap is ignored until the next arrow resets
        // previousCount.
        iv_previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (previousCount < 3) {
                    if (eventNum > 1) {
                        eventNum--;
                        previousCount = previousCount + 1;
                        setEventData(false);
                    }
                }
            }
        });

        // Steps forward while below the server's current day. It resets previousCount, so three
        // more back steps are allowed from the new day.
        iv_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (eventNum < maxEvents - 1) {
                    eventNum++;
                    previousCount = 0;
                    setEventData(true);
                }
            }
        });
        // Without a connection nothing is loaded and no alarm is set. With one, the today request
        // runs, and the two daily alarms are set unless the isNott preference is true.
        if (!AppController.cc.isConnectingToInternet()) {
            AppController.cc.showToast("No Internet Connection");
        } else {
            getTodayCount();
            if (!AppController.cc.loadPrefBooleanLocalNot("isNott")) {
                scheduleRepeatingRTCNotification("5", "45");
            }

        }
        ((MenuHomeActivity) getActivity()).showBackStackMenu();
        // Pull-to-refresh only runs the today request again. The swipe spinner is cleared at once,
        // and the fragment's own progress bar shows the load.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    getTodayCount();
                }

            }
        });
        return rootView;
    }

    /**
     * Shows eventNum, saves it as current_day2 and loads that day's modules. The number goes
     * through the label and back through parseInt, so the saved value is exactly the one
     * displayed.
     */
    private void setEventData(boolean isNext) {
        tv_day_count.setText(String.valueOf(eventNum));
        AppController.cc.savePrefInt("current_day2", Integer.parseInt(tv_day_count.getText().toString().trim()));

        if (isNext) {
            tv_day_count.startAnimation(
                    AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));

        } else {
            tv_day_count.startAnimation(
                    AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
        }
        // getMainCategory is given the day from the preference just written, not eventNum itself.
        if (!AppController.cc.isConnectingToInternet()) {
            AppController.cc.showToast("No Internet Connection");
        } else {
            getMainCategory(AppController.cc.loadPrefInt("current_day2"));
        }
    }

    /**
     * Only updates the label. After the today response, isCategorycall decides separately whether
     * the modules are loaded.
     */
    private void setEventDataFirst(boolean isNext) {
        tv_day_count.setText(String.valueOf(eventNum));
    }

    /**
     * Fetches the user's status and current day and applies them to the screen. Day 281 is handled
     * on its own: with feedback already given the user moves to FreeUnpaidDashboardActivity,
     * otherwise the feedback dialog opens. For any other day it sets eventNum and maxEvents,
     * stores the day, change_day and app_stop strings, sets the menu rows, builds the day strip
     * and the days-left text, and may load modules, send demo and pregnancy broadcasts, ask for a
     * logout, schedule demo alarms or leave for FreeGarbhSanskarInfoActivity.
     */
    private void getTodayCount() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strRequest1 = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getToday,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Fresh lists for each response, so repeated refreshes do not add
                        // duplicate indicator entries.
                        dList = new ArrayList<>();
                        dayIndicatorList = new ArrayList<>();
                        progress.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is read as a number here, and a non-200 status shows the
                            // server's message. A missing key throws JSONException, which is only
                            // logged: the remaining steps are skipped, and the updates already
                            // made stay in place.
                            if (jsonObject.getInt("status") == 200) {
                                if (jsonObject.getInt("current_day") == 281) {
                                    // optInt gives 0 when feedback is absent or not a number, and
                                    // 0 opens the feedback dialog.
                                    int feedbackExist = jsonObject.optInt("feedback");
                                    if (feedbackExist > 0) {
                                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                                        Intent i = new Intent(getActivity(), FreeUnpaidDashboardActivity.class);
                                        AppController.cc.savePrefBoolean("isFromLocal", false);
                                        // NEW_TASK with CLEAR_TASK drops the whole back stack, so
                                        // pressing back cannot return to this dashboard.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        AppController.cc.savePrefBoolean("isLogin", true);
                                        AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        getActivity().finish();
                                    } else {
                                        feedbackDialog();
                                    }
                                } else {
                                    // eventNum starts at the server's current day, and maxEvents
                                    // one above it caps the next arrow there.
                                    eventNum = jsonObject.getInt("current_day");
                                    maxEvents = jsonObject.getInt("current_day") + 1;

                                    AppController.cc.savePrefString("day_for_report", jsonObject.getString("current_day"));
                                    AppController.cc.savePrefString("change_day", jsonObject.getString("change_day"));
                                    AppController.cc.savePrefString("app_stop", jsonObject.getString("app_stop"));
                                    // The key is looked up with its trailing space, exactly as
                                    // written, and its value is trimmed before the comparison.
                                    // Demo users never see the change-day or stop-app rows.
                                    if (jsonObject.getString("which_user ").trim().equals("demo_user")) {
                                        MenuHomeActivity.lin_change_days.setVisibility(View.GONE);
                                        MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                    } else {
                                        // For other users the change-day row is hidden after day
                                        // 240 or once change_day is Yes, and shown otherwise. For
                                        // example, day 100 with change_day No shows it.
                                        if (jsonObject.getInt("current_day") > 240) {
                                            MenuHomeActivity.lin_change_days.setVisibility(View.GONE);
                                        } else {
                                            if (AppController.cc.loadPrefString("change_day").equals("Yes")) {
                                                MenuHomeActivity.lin_change_days.setVisibility(View.GONE);
                                            } else {
                                                MenuHomeActivity.lin_change_days.setVisibility(View.VISIBLE);
                                            }
                                        }


                                        // "Completed" hides the stop entry. "Pause" also leaves
                                        // for FreeGarbhSanskarInfoActivity and finishes this activity.
                                        // Any other value shows it up to day 240.
                                        if (AppController.cc.loadPrefString("app_stop").equals("Completed")) {
                                            MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                        } else if (AppController.cc.loadPrefString("app_stop").equals("Pause")) {
                                            MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                            Intent i = new Intent(getActivity(), FreeGarbhSanskarInfoActivity.class);
                                            startActivity(i);
                                            getActivity().finish();
                                        } else {
                                            if (eventNum > 240) {
                                                MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                            } else {
                                                MenuHomeActivity.lin_stop_app.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                    // The review day is set only once. On the first response with
                                    // is_review No while firstTimeReviews is true, reviewDays
                                    // becomes the current day plus five (day 70 gives 75), and
                                    // clearing the flag makes later responses skip this step.
                                    if (jsonObject.getString("is_review").equals("No") && AppController.cc.loadPrefBoolean("firstTimeReviews")) {
                                        int after75daysOne;
                                        after75daysOne = eventNum + 5;
                                        AppController.cc.savePrefInt("reviewDays", after75daysOne);
                                        AppController.cc.savePrefBoolean("firstTimeReviews", false);
                                    }
                                    // Days 1 to 3 get a strip with that many entries, so no day
                                    // below 1 appears. Any other day shows itself and the three
                                    // days before it; day 10 gives 7, 8, 9, 10.
                                    if (eventNum == 1) {
                                        dayIndicatorList = getPreviousNumbersOne(eventNum);

                                        for (int i = 0; i < dayIndicatorList.size(); i++) {
                                            DayIndicator dayList = new DayIndicator();
                                            dayList.setDayCouunt(dayIndicatorList.get(i));
                                            dList.add(dayList);
                                        }

                                        // The adapter also gets eventNum, the day as it stood when
                                        // this response arrived.
                                        dayAdapter = new DayIndicatorAdapter(getActivity(), dList, eventNum);
                                        rc_day_indicator.setAdapter(dayAdapter);
                                    } else if (eventNum == 2) {
                                        dayIndicatorList = getPreviousNumbersTwo(eventNum);

                                        for (int i = 0; i < dayIndicatorList.size(); i++) {
                                            DayIndicator dayList = new DayIndicator();
                                            dayList.setDayCouunt(dayIndicatorList.get(i));
                                            dList.add(dayList);
                                        }
                                        dayAdapter = new DayIndicatorAdapter(getActivity(), dList, eventNum);
                                        rc_day_indicator.setAdapter(dayAdapter);
                                    } else if (eventNum == 3) {
                                        dayIndicatorList = getPreviousNumbersThree(eventNum);

                                        for (int i = 0; i < dayIndicatorList.size(); i++) {
                                            DayIndicator dayList = new DayIndicator();
                                            dayList.setDayCouunt(dayIndicatorList.get(i));
                                            dList.add(dayList);
                                        }
                                        dayAdapter = new DayIndicatorAdapter(getActivity(), dList, eventNum);
                                        rc_day_indicator.setAdapter(dayAdapter);
                                    } else {
                                        dayIndicatorList = getPreviousNumbers(eventNum);

                                        for (int i = 0; i < dayIndicatorList.size(); i++) {
                                            DayIndicator dayList = new DayIndicator();
                                            dayList.setDayCouunt(dayIndicatorList.get(i));
                                            dList.add(dayList);
                                        }
                                        dayAdapter = new DayIndicatorAdapter(getActivity(), dList, eventNum);
                                        rc_day_indicator.setAdapter(dayAdapter);
                                    }

                                    // Counts down from 280: day 100 gives 180 Days left. For demo
                                    // users this text is replaced below.
                                    remaining_day = 280 - eventNum;
                                    tv_remaining_day.setText(String.valueOf(remaining_day) + " Days left");
                                    setEventDataFirst(true);
                                    // isCategorycall decides who loads the modules. When it is
                                    // true, this response loads today's modules and clears the
                                    // flag. When it is false, onStart has already loaded the day
                                    // saved in current_day2.
                                    if (AppController.cc.loadPrefBoolean("isCategorycall")) {
                                        getMainCategory(eventNum);
                                        AppController.cc.savePrefBoolean("isCategorycall", false);
                                    }

                                    // Demo users trigger an alert_demo_to_full broadcast and a
                                    // trial countdown: demo_day 0, 1 and 2 show 3, 2 and 1 days
                                    // left. Other demo_day values keep the days-left text set
                                    // above.
                                    if (jsonObject.getString("which_user ").trim().equals("demo_user")) {
                                        Intent in = new Intent("alert_demo_to_full");
                                        in.putExtra("message", "This is my message!");
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(in);
                                        int days = jsonObject.getInt("demo_day");
                                        if (days == 0) {
                                            tv_remaining_day.setText("Trial expires in 3 days");
                                        } else if (days == 1) {
                                            tv_remaining_day.setText("Trial expires in 2 days");
                                        } else if (days == 2) {
                                            tv_remaining_day.setText("Trial expires in 1 day");
                                        }
                                    } else {
                                        tv_remaining_day.setText(String.valueOf(remaining_day) + " Days left");
                                    }
                                    // Any section_type other than pregnent is announced on
                                    // alert_preg_status, with the trimmed user type as the
                                    // which_usertwo extra.
                                    String sectionType = jsonObject.getString("section_type");
                                    String whichUser = jsonObject.getString("which_user ").trim();
                                    if (!sectionType.equals("pregnent")) {
                                        Intent in = new Intent("alert_preg_status");
                                        in.putExtra("which_usertwo", whichUser);
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(in);
                                    }

                                    // The server's recorded device must equal this device's
                                    // ANDROID_ID. Otherwise the user is asked to log out of the
                                    // other device.
                                    String device_id = jsonObject.getString("device_id");
                                    if (!android_id.equals(device_id)) {
                                        logoutDialog(R.style.DialogTheme);
                                    }

                                    // Once demo_day is above 2, the trial-over video content is
                                    // fetched. The demo reminder is scheduled for 22:00 only when
                                    // the stored notificationDone value differs from demo_day.
                                    if (jsonObject.getString("which_user ").trim().equals("demo_user")) {
                                        int days = jsonObject.getInt("demo_day");
                                        if (days > 2) {
                                            getPaymentVideoTrialOver();
                                        }

                                        if (AppController.cc.loadPrefInt("notificationDone") != days) {
                                            notificationDemoUser(22, 0, days);
                                        }
                                    }

                                    // A planning_app_stop of Pause sends the user to
                                    // FreeGarbhSanskarInfoActivity and finishes this activity.
                                    // This check runs after every step above has already been
                                    // applied.
                                    if (AppController.cc.loadPrefString("planning_app_stop").equals("Pause")) {
                                        Intent i = new Intent(getActivity(), FreeGarbhSanskarInfoActivity.class);
                                        startActivity(i);
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                progress.setVisibility(View.GONE);
                                AppController.cc.showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            progress.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only shows a toast, and the screen keeps what
                        // it had.
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };

        // The first timeout is 5000 ms, with Volley's default retry count and backoff multiplier.
        // Every request in this fragment is queued under the tag Temp.
        strRequest1.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest1, "Temp");
    }

    /**
     * Returns the four days ending at current, oldest first, by inserting each value at the front:
     * current 10 gives [7, 8, 9, 10]. It applies no lower bound, which is why getTodayCount sends
     * days 1 to 3 to the shorter variants.
     */
    private static ArrayList<Integer> getPreviousNumbers(int current) {
        ArrayList<Integer> previousNumbers = new ArrayList<Integer>(4);
        int n = 0;
        while (previousNumbers.size() < 4) {
            previousNumbers.add(0, current - n);
            n++;
        }
        return previousNumbers;
    }

    /**
     * Single-entry form for day 1: returns [current].
     */
    private static ArrayList<Integer> getPreviousNumbersOne(int current) {
        ArrayList<Integer> previousNumbers = new ArrayList<Integer>(1);
        int n = 0;
        while (previousNumbers.size() < 1) {
            previousNumbers.add(0, current - n);
            n++;
        }
        return previousNumbers;
    }

    /**
     * Two-entry form for day 2: current 2 gives [1, 2].
     */
    private static ArrayList<Integer> getPreviousNumbersTwo(int current) {
        ArrayList<Integer> previousNumbers = new ArrayList<Integer>(2);
        int n = 0;
        while (previousNumbers.size() < 2) {
            previousNumbers.add(0, current - n);
            n++;
        }
        return previousNumbers;
    }

    /**
     * Three-entry form for day 3: current 3 gives [1, 2, 3].
     */
    private static ArrayList<Integer> getPreviousNumbersThree(int current) {
        ArrayList<Integer> previousNumbers = new ArrayList<Integer>(3);
        int n = 0;
        while (previousNumbers.size() < 3) {
            previousNumbers.add(0, current - n);
            n++;
        }
        return previousNumbers;
    }

    /**
     * Sets a daily repeating wakeup alarm to AlarmReceiverDemoUser at the given hour and minute of
     * today, with demoUser and demoDay extras; seconds and milliseconds stay those of the current
     * moment. The component differs from AlarmReceiver, so request code 0 here does not match the
     * first alarm in scheduleRepeatingRTCNotification. FLAG_UPDATE_CURRENT puts the new demoDay
     * into an existing alarm instead of adding a second one. A time already past today makes the
     * alarm manager fire at once and then every day.
     */
    public void notificationDemoUser(int hours, int mints, int demodays) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, mints);

        Intent intent = new Intent(getActivity(), AlarmReceiverDemoUser.class);
        intent.putExtra("demoUser", true);
        intent.putExtra("demoDay", demodays);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        // 24 * 60 * 60 * 1000 is one day in milliseconds, 86,400,000.
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);

    }

    /**
     * Schedules two daily alarms to AlarmReceiver, at the next 10:15 and 21:10 local time. Request
     * codes 0 and 1 keep the two PendingIntents distinct. Calling this again replaces both alarms
     * instead of adding more.
     */
    public void scheduleRepeatingRTCNotification(String hours, String mints) {
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.HOUR_OF_DAY, 10);
        calendar2.set(Calendar.MINUTE, 15);
        // Moving the date on by one keeps the first trigger in the future. At 11:00, the 10:15
        // alarm first fires tomorrow while the 21:10 alarm below still fires today.
        if (calendar2.before(Calendar.getInstance())) {
            calendar2.add(Calendar.DATE, 1);
        }

        Intent intent1 = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(getActivity(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent1);

        Calendar calendar4 = Calendar.getInstance();
        calendar4.set(Calendar.HOUR_OF_DAY, 21);
        calendar4.set(Calendar.MINUTE, 10);
        if (calendar4.before(Calendar.getInstance())) {
            calendar4.add(Calendar.DATE, 1);
        }

        Intent intent2 = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getActivity(), 1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager2 = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar4.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent2);
    }

    /**
     * Loads the modules for one day and refreshes the grid and the completed count. Modules with
     * id 3 or 6 are left out, ids 13 and 14 are moved to the end, and all others keep the server's
     * order. A module counts as completed unless its activity_status is exactly Undone, and its
     * title comes from module_name, guj_name or hindi_name according to the lan preference.
     */
    private void getMainCategory(int day) {
        progress.setVisibility(View.VISIBLE);
        StringRequest strRequest1 = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getupdatemodule,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        // The parse and the list update run as a task posted to the main looper,
                        // so dashItemList and the adapter change on the UI thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                activitycountcomplete = 0;
                                try {
                                    JSONObject jsonObject1 = new JSONObject(response);

                                    // Unlike getTodayCount, this response signals success through
                                    // the success key, compared as a string.
                                    if (jsonObject1.getString("success").equals("200")) {
                                        JSONArray array = jsonObject1.getJSONArray("data");

                                        dashItemList.clear();
                                        lastIndexList.clear();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jobj = array.getJSONObject(i);
                                            // Ids are compared as strings, so an id sent as "03"
                                            // would not match "3".
                                            if (!jobj.getString("id").equals("3") && !jobj.getString("id").equals("6")) {
                                                if (jobj.getString("id").equals("13")) {
                                                    DashBoardModel model = new DashBoardModel();
                                                    model.setId(jobj.getString("id"));
                                                    model.setActivity_status(jobj.getString("activity_status"));
                                                    if (!jobj.getString("activity_status").equals("Undone")) {
                                                        activitycountcomplete = activitycountcomplete + 1;
                                                    }
                                                    // With a lan value other than en, gu or hi, setTitle
                                                    // is never called for this model.
                                                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                                        model.setTitle(jobj.getString("module_name"));
                                                    } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                                        model.setTitle(jobj.getString("guj_name"));
                                                    } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                                        model.setTitle(jobj.getString("hindi_name"));
                                                    }
                                                    lastIndexList.add(model);
                                                } else if (jobj.getString("id").equals("14")) {
                                                    DashBoardModel model = new DashBoardModel();
                                                    model.setId(jobj.getString("id"));
                                                    model.setActivity_status(jobj.getString("activity_status"));
                                                    if (!jobj.getString("activity_status").equals("Undone")) {
                                                        activitycountcomplete = activitycountcomplete + 1;
                                                    }
                                                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                                        model.setTitle(jobj.getString("module_name"));
                                                    } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                                        model.setTitle(jobj.getString("guj_name"));
                                                    } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                                        model.setTitle(jobj.getString("hindi_name"));
                                                    }
                                                    lastIndexList.add(model);
                                                } else {
                                                    DashBoardModel model = new DashBoardModel();
                                                    model.setId(jobj.getString("id"));
                                                    model.setActivity_status(jobj.getString("activity_status"));
                                                    if (!jobj.getString("activity_status").equals("Undone")) {
                                                        activitycountcomplete = activitycountcomplete + 1;
                                                    }
                                                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                                        model.setTitle(jobj.getString("module_name"));
                                                    } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                                        model.setTitle(jobj.getString("guj_name"));
                                                    } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                                        model.setTitle(jobj.getString("hindi_name"));
                                                    }
                                                    dashItemList.add(model);
                                                }

                                            }

                                        }
                                        // Appending lastIndexList after the loop is what puts
                                        // modules 13 and 14 last, wherever they stood in the
                                        // response.
                                        dashItemList.addAll(lastIndexList);
                                        dAdapter.notifyDataSetChanged();
                                        progress.setVisibility(View.GONE);
                                        // The count is shown over a fixed 12 and saved under
                                        // isCountIs; 7 completed gives "7/12 Activities
                                        // completed".
                                        String iscount = String.valueOf(activitycountcomplete);
                                        AppController.cc.savePrefStringNotificationCount("isCountIs", iscount);

                                        tv_completed_activity.setText(iscount + "/12 Activities completed");
                                        // 12 out of 12 dialog
                                        if (iscount.equals("12")) {
                                            if (!AppController.cc.loadPrefBoolean("isTenVisible")) {
                                                tenoutoftendialog(R.style.DialogTheme);
                                            }
                                        }
                                    } else {
                                        progress.setVisibility(View.GONE);
                                        AppController.cc.showToast(jsonObject1.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    // On malformed JSON the grid is redrawn from whatever the list
                                    // holds at that moment, which may be a partly refilled day.
                                    dAdapter.notifyDataSetChanged();
                                    progress.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error only hides the spinner, and the grid keeps its current items.
                        progress.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The day is sent as decimal text, so 12 is sent as "12".
                params.put("day", String.valueOf(day));
                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        strRequest1.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest1, "Temp");
    }

    /**
     * Shows the all-done dialog, which cannot be cancelled. The animation argument is a style
     * resource set as the window animation just before show.
     */
    private void tenoutoftendialog(int animation) {
        dialogTen = new Dialog(getActivity());
        dialogTen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTen.setCancelable(false);
        dialogTen.setContentView(R.layout.ten_out_of_ten_dialog);
        dialogTen.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // The width is six sevenths of the screen in whole pixels: 1080 px gives 6480 / 7 = 925.
        // The height wraps the content.
        dialogTen.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        ImageView iv_ok = (ImageView) dialogTen.findViewById(R.id.iv_ok);
        TextView tv_head_logout = (TextView) dialogTen.findViewById(R.id.tv_head_logout);
        TextView tv_log_head = (TextView) dialogTen.findViewById(R.id.tv_log_head);
        ImageView iv_close = (ImageView) dialogTen.findViewById(R.id.iv_close);

        // set local language
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            changeLanguage("en");
            tv_head_logout.setText(getString(R.string.ten_ten));
            tv_log_head.setText(getString(R.string.thankyou));
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            changeLanguage("gu");
            tv_head_logout.setText(getString(R.string.ten_ten));
            tv_log_head.setText(getString(R.string.thankyou));
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            changeLanguage("hi");
            tv_head_logout.setText(getString(R.string.ten_ten));
            tv_log_head.setText(getString(R.string.thankyou));
        }
        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons record isTenVisible before dismissing, so closing either way counts
                // as seen.
                AppController.cc.savePrefBoolean("isTenVisible", true);
                dialogTen.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.cc.savePrefBoolean("isTenVisible", true);
                dialogTen.dismiss();
            }
        });
        dialogTen.getWindow().getAttributes().windowAnimations = animation;
        dialogTen.show();
    }

    /**
     * Changes the locale in the activity's Resources configuration in place. Later getString calls
     * through these resources, both here and in the host activity, then return text in that
     * language.
     */
    private void changeLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getActivity().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Trial-end dialog that cannot be cancelled and whose close icon is hidden. The full-course
     * button, which calls reapp_perchaseWS when online, is its only control.
     */
    private void trialoverDialog(int animation) {
        dialog3 = new Dialog(getActivity());
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(false);
        dialog3.setContentView(R.layout.trial_end_dialog);
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog3.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btn_full_course = (Button) dialog3.findViewById(R.id.btn_full_course);
        ImageView iv_close = (ImageView) dialog3.findViewById(R.id.iv_close);
        iv_close.setVisibility(View.GONE);

        btn_full_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    reapp_perchaseWS();
                }
            }
        });

        dialog3.getWindow().getAttributes().windowAnimations = animation;
        dialog3.show();
    }

    /**
     * Asks the server to restart the user on the full course. On success it calls logoutapp2,
     * opens FreeUnpaidDashboardActivity with a cleared task, finishes this activity and saves the
     * returned profile, price and day fields to preferences.
     */
    private void reapp_perchaseWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strRequest1 = new StringRequest(Request.Method.POST, WsUrl.ServiceType.reapp_perchase,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is compared as a string here.
                            if ((jsonObject.getString("status").equals("200"))) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                AppController.cc.logoutapp2();
                                progress.setVisibility(View.GONE);
                                AppController.cc.savePrefBoolean12("isAnnounce", true);
                                Intent i = new Intent(getActivity(), FreeUnpaidDashboardActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", false);
                                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                getActivity().finish();
                                // The fields are saved after logoutapp2 and after the new activity
                                // has started. finish does not stop this callback. A missing key
                                // throws partway through, which leaves the keys before it saved
                                // and the rest unwritten.
                                AppController.cc.savePrefString("user_id", jsonData.getString("user_id"));
                                AppController.cc.savePrefString("full_name", jsonData.getString("full_name"));
                                AppController.cc.savePrefString("email", jsonData.getString("email"));
                                AppController.cc.savePrefString("phone_number", jsonData.getString("phone_number"));
                                AppController.cc.savePrefString("country", jsonData.getString("country"));
                                AppController.cc.savePrefString("state", jsonData.getString("state"));
                                AppController.cc.savePrefString("city", jsonData.getString("city"));

                                AppController.cc.savePrefString("amount", jsonData.getString("amount"));
                                AppController.cc.savePrefString("demo_app_price_inr", jsonData.getString("demo_app_price_inr"));
                                AppController.cc.savePrefString("demo_app_price_usd", jsonData.getString("demo_app_price_usd"));
                                AppController.cc.savePrefString("usd_price", jsonData.getString("usd_price"));
                                AppController.cc.savePrefString("section_type", jsonData.getString("section_type"));
                                AppController.cc.savePrefString("payment_status", jsonData.getString("payment_status"));
                                AppController.cc.savePrefString("activity", jsonData.getString("activity"));
                                AppController.cc.savePrefString("select_baby_date", jsonData.getString("select_baby_date"));
                                AppController.cc.savePrefString("gender", jsonData.getString("gender"));
                                AppController.cc.savePrefString("profile_picture", jsonData.getString("profile_picture"));
                                AppController.cc.savePrefString("current_day", jsonData.getString("current_day"));
                                AppController.cc.savePrefString("skip_payment", jsonData.getString("skip_payment"));
                                AppController.cc.savePrefString_3("unique_id", jsonData.getString("unique_id"));

                            } else {
                                progress.setVisibility(View.GONE);
                                AppController.cc.showToast(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            progress.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };

        // This request keeps Volley's default timeout instead of the 5000 ms used by the other
        // calls.
        strRequest1.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest1, "Temp");
    }

    /**
     * Dialog shown when another device holds the session; it cannot be cancelled. Okay runs
     * logoutWS when online, and the close button only dismisses it.
     */
    private void logoutDialog(int animation) {
        dialog2 = new Dialog(getActivity());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.signout_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog2.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout ln_later = (LinearLayout) dialog2.findViewById(R.id.ln_later);
        Button btn_submit = (Button) dialog2.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialog2.findViewById(R.id.btn_close);
        TextView tv_head_logout = (TextView) dialog2.findViewById(R.id.tv_head_logout);
        btn_submit.setText("Okay");
        ln_later.setVisibility(View.GONE);
        tv_head_logout.setText("You are login to other device. Please logout from other device.");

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
        dialog2.getWindow().getAttributes().windowAnimations = animation;
        dialog2.show();
    }

    /**
     * Logs this session out, sending only the token and is_login Yes. On status 200 it dismisses
     * dialog2, goes to IntroLoginActivity with a cleared task, then calls logoutapp and
     * logoutappNottt. Any other status, bad JSON or a network error leaves the user here with a
     * toast.
     */
    private void logoutWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strRequest1 = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ((jsonObject.getInt("status") == 200)) {
                                progress.setVisibility(View.GONE);
                                dialog2.dismiss();
                                Intent i = new Intent(getActivity(), IntroLoginActivity.class);

                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                getActivity().finish();
                                // These run after finish, which does not stop the callback, so
                                // both calls still take place.
                                AppController.cc.logoutapp();
                                AppController.cc.logoutappNottt();
                                AppController.cc.showToast(jsonObject.getString("message"));
                            } else {
                                progress.setVisibility(View.GONE);
                                AppController.cc.showToast(jsonObject.getString("message"));

                            }

                        } catch (JSONException e) {
                            progress.setVisibility(View.GONE);
                            AppController.cc.showToast(getString(R.string.ws_error));
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("is_login", "Yes");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };

        strRequest1.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest1, "Temp");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            onResume();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppController.cc.loadPrefBoolean("isCategorycall")) {
        } else {
            getMainCategory(AppController.cc.loadPrefInt("current_day2"));
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView, and frees the player if the trial video was
        // still held.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the grid for the day in the daycount extra; the label and eventNum stay as they are.
     * A missing or non-numeric extra makes parseInt throw NumberFormatException.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String day_count = intent.getStringExtra("daycount");
            if (!AppController.cc.isConnectingToInternet()) {
                AppController.cc.showToast("No Internet Connection");
            } else {
                getMainCategory(Integer.parseInt(day_count));
            }

        }
    };

    /**
     * Builds the feedback dialog: a description held to 200 words and up to two photos, each
     * encoded in the background after it is picked. Submit needs non-blank text, then closes the
     * dialog and calls addFeedback. Album is initialised with MediaLoader each time, so the picker
     * can draw its thumbnails.
     */
    private void feedbackDialog() {
        Album.initialize(AlbumConfig.newBuilder(getActivity())
                .setAlbumLoader(new MediaLoader())
                .build());

        dialog2 = new Dialog(getActivity());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.dialog_feedback);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog2.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btn_submit = (Button) dialog2.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialog2.findViewById(R.id.btn_close);
        LinearLayout lin_select_photo = (LinearLayout) dialog2.findViewById(R.id.lin_select_photo);
        TextView tv_title = (TextView) dialog2.findViewById(R.id.tv_title);
        EditText edt_description = (EditText) dialog2.findViewById(R.id.edt_description);
        TextView tv_word_count = (TextView) dialog2.findViewById(R.id.tv_word_count);
        TextView tv_select_image = (TextView) dialog2.findViewById(R.id.tv_select_image);

        tv_title.setText(getResources().getString(R.string.feedback_title));

        edt_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                // beforeTextChanged sees the text as it was before the edit. When the edit
                // replaces nothing (before is 0) and that text already has 200 words, the box is
                // locked at its current length, so it can no longer grow. Any other edit, such as
                // a deletion, lifts the lock. The counter shows the word count before the edit.
                int wordCount = countWords(s.toString());
                if (before == 0 && wordCount >= MAX_WORDS) {
                    setCharLimit(edt_description, edt_description.getText().length());
                } else {
                    removeFilter(edt_description);
                }
                tv_word_count.setText(String.valueOf(wordCount) + "/" + MAX_WORDS);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {

                    // Text made only of whitespace counts as empty.
                    if ((edt_description.getText().toString()).trim().equals("")) {
                        AppController.cc.showToast("Please enter your feedback");
                    } else {
                        dialog2.dismiss();
                        addFeedback(edt_description.getText().toString());
                    }
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        lin_select_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Album.image(view.getContext())
                        .multipleChoice()
                        .camera(true)
                        .columnCount(3)
                        .selectCount(2)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // A new pick replaces the earlier one and clears its encodings.
                                // Each photo gets its own AsyncBase64 after 500 ms, and all the
                                // delays start together, so encodings arrive in completion order
                                // rather than pick order.
                                if (result.size() > 0) {
                                    listBabyPhoto = result;
                                    listBase64.clear();
                                    tv_select_image.setText(result.size() + " Baby photo selected");

                                    // The handler is bound to the thread that delivers the picker
                                    // result.
                                    Handler handler = new Handler();
                                    for (int i = 0; i < result.size(); i++) {
                                        photoPath = listBabyPhoto.get(i).getPath();
                                        // each delayed task encodes its own photo
                                        final String path = photoPath;
                                        Runnable myRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                new AsyncBase64().execute(path);
                                            }
                                        };
                                        handler.postDelayed(myRunnable, 500);  // 2nd argument is delay
                                    }
                                }
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {

                            }
                        })
                        .start();
            }
        });
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    /**
     * Counts runs of non-whitespace: "  a  b " gives 2. The empty check is needed because
     * splitting an empty string yields one empty element, which would count as 1.
     */
    private int countWords(String s) {
        s = s.trim();
        if (s.isEmpty()) {
            return 0;
        }
        String[] words = s.split("\\s+");
        return words.length;
    }

    /**
     * new InputFilter[0] removes every filter on the box, not only the length filter.
     */
    private void removeFilter(EditText et_enter_feedback) {
        if (filter != null) {
            et_enter_feedback.setFilters(new InputFilter[0]);
            filter = null;
        }
    }

    /**
     * Caps the box at max characters. Passing the current length stops the text from growing while
     * still allowing deletions.
     */
    private void setCharLimit(EditText et_enter_feedback, int max) {
        filter = new InputFilter.LengthFilter(max);
        et_enter_feedback.setFilters(new InputFilter[]{filter});
    }

    /**
     * Image loader given to Album. Both overloads load the file path into the picker's view
     * through Glide.
     */
    public class MediaLoader implements AlbumLoader {
        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Encodes losslessly as PNG, for which the quality value of 100 has no effect. Base64.DEFAULT
     * breaks the output into lines.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Decodes one file path into a Bitmap in doInBackground, then encodes it and appends the
     * result to listBase64 in onPostExecute on the main thread.
     */
    private class AsyncBase64 extends AsyncTask<String, String, Bitmap> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Default options decode at full size. decodeFile returns null for a file it cannot
            // read or decode.
            bitmap = BitmapFactory.decodeFile(args[0], bmOptions);
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A photo that failed to decode is skipped, so listBase64 can hold fewer entries than
            // were picked.
            if (bitmap != null) {
                listBase64.add(bitmapToBase64(bitmap));
            }
        }
    }

    /**
     * Images are sent as ordinary form fields image[0], image[1] and so on. getByteData returns no
     * file parts. The request goes through the app's shared queue.
     */
    private void addFeedback(final String description) {
        // A progress dialog that cannot be cancelled. It is dismissed on every outcome: success,
        // error status, bad JSON or a network error.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WsUrl.ServiceType.feed_back,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // On status 200 the feedback dialog is closed, the message is shown
                            // and the parenting dialog follows.
                            JSONObject jsonObject = new JSONObject(new String(response.data));
                            if ((jsonObject.getInt("status") == 200)) {
                                progressDialog.dismiss();
                                dialog2.dismiss();
                                AppController.cc.showToast(jsonObject.getString("message"));
                                showParenting();
                            } else {
                                progressDialog.dismiss();
                                AppController.cc.showToast(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }) {

            // Built when Volley prepares the request body, so only photos encoded by then are
            // sent. Each is sent with a data:image/jpeg;base64, prefix.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("description", description);
                if (listBase64.size() > 0) {
                    for (int i = 0; i < listBase64.size(); i++) {
                        params.put("image[" + i + "]", "data:image/jpeg;base64," + listBase64.get(i));
                    }
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(volleyMultipartRequest, "Temp");
    }

    /**
     * Parenting dialog that cannot be cancelled; its only action opens a store listing.
     * isOpenParenting is set before leaving, so onResume moves the user on when they come back.
     */
    private void showParenting() {
        Dialog dialogParenting = new Dialog(getActivity());
        dialogParenting.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogParenting.setCancelable(false);
        dialogParenting.setContentView(R.layout.parenting_dialog);
        dialogParenting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogParenting.onWindowFocusChanged(false);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialogParenting.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btn_click_download = (Button) dialogParenting.findViewById(R.id.btn_click_download);

        btn_click_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenParenting = true;
                Uri uri = Uri.parse("market://details?id=com.gs.parentingguru");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.gs.parentingguru")));
                }
            }
        });

        dialogParenting.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialogParenting.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a trip to the store from the parenting dialog, this sets the same preferences as
        // the feedback-given branch of getTodayCount and replaces the task with
        // FreeUnpaidDashboardActivity.
        if (isOpenParenting) {
            AppController.cc.savePrefBoolean12("isAnnounce", true);
            AppController.cc.savePrefBoolean("isFromLocal", false);
            AppController.cc.savePrefBoolean("isLogin", true);
            AppController.cc.savePrefBoolean_2("isReferalDone", true);

            Intent i = new Intent(getActivity(), FreeUnpaidDashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            getActivity().finish();
        }
    }

    /**
     * Review prompt that can be cancelled. Yes sends addReview when online and closes the prompt;
     * cancel only closes it.
     */
    private void reviewDialog() {
        dialog2 = new Dialog(getActivity());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.review_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog2.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btn_yes = (Button) dialog2.findViewById(R.id.btn_yes);
        Button btn_cancel = (Button) dialog2.findViewById(R.id.btn_cancel);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    addReview();
                    dialog2.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    /**
     * Opens this app's own store listing, trying the market: scheme first and the web page second.
     * Any other exception is swallowed.
     */
    private void openPlayStore() {
        try {
            String myAppPackageName = getActivity().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myAppPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myAppPackageName)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records the review on the server and then opens the store listing whatever the status. Only
     * bad JSON or a network error stop the store from opening.
     */
    private void addReview() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strRequest1 = new StringRequest(Request.Method.POST, WsUrl.ServiceType.REVIEW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ((jsonObject.getString("status").equals("200"))) {
                                progress.setVisibility(View.GONE);
                                openPlayStore();
                            } else {
                                openPlayStore();
                                progress.setVisibility(View.GONE);
                                AppController.cc.showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            progress.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("review", "Yes");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        strRequest1.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest1, "Temp");
    }

    /**
     * Fetches the trial-over content, posting the same fields as addReview. The image field of the
     * response goes into imagePath, and the data array is passed to trialOverDialog only when it
     * has entries.
     */
    private void getPaymentVideoTrialOver() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strRequest1 = new StringRequest(Request.Method.POST, WsUrl.ServiceType.GET_PAYMENT_VIDEO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ((jsonObject.getString("status").equals("200"))) {
                                progress.setVisibility(View.GONE);
                                imagePath = jsonObject.getString("image");
                                JSONArray arrayFor = jsonObject.getJSONArray("data");
                                // An empty data array opens no dialog.
                                if (arrayFor != null && arrayFor.length() > 0) {
                                    trialOverDialog(R.style.DialogTheme, arrayFor);
                                }
                            } else {
                                progress.setVisibility(View.GONE);
                                AppController.cc.showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            progress.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("review", "Yes");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        strRequest1.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest1, "Temp");
    }

    /**
     * Builds the trial-over dialog with its video. Both buttons stop and release any player, clear
     * isPlayingVideo, call reapp_perchaseWS when online and dismiss the dialog. downloadUrl is
     * reset here, so each new dialog extracts the video again on the first play.
     */
    private void trialOverDialog(int animation, JSONArray jsonArray) {
        downloadUrl = "";
        dialogDemoStart = new Dialog(getActivity());
        dialogDemoStart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDemoStart.setCancelable(false);
        dialogDemoStart.setContentView(R.layout.days_demo_complete_dialog);
        dialogDemoStart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialogDemoStart.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        final Button btnOK = (Button) dialogDemoStart.findViewById(R.id.btnOK);
        Button btnSubscribeFullCourse = (Button) dialogDemoStart.findViewById(R.id.btnSubscribeFullCourse);
        TextView tvMessage = (TextView) dialogDemoStart.findViewById(R.id.tvMessage);
        final ImageView imgVideoThumb = (ImageView) dialogDemoStart.findViewById(R.id.imgVideoThumb);
        final ImageView imgPlay = (ImageView) dialogDemoStart.findViewById(R.id.imgPlay);
        final SimpleExoPlayerView mPlayerView = (SimpleExoPlayerView) dialogDemoStart.findViewById(R.id.playerView);
        mPlayerView.setHorizontalScrollBarEnabled(true);
        mPlayerView.hideController();

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is stopped and released before the dialog closes. An exception during
                // release is ignored, and the field is cleared either way.
                if (mExoPlayer != null) {
                    try {
                        mExoPlayer.stop();
                        mExoPlayer.release();
                    } catch (Exception e) {
                    }
                    mExoPlayer = null;
                    isPlayingVideo = false;
                }
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    reapp_perchaseWS();
                }
                dialogDemoStart.dismiss();
            }
        });

        btnSubscribeFullCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExoPlayer != null) {
                    try {
                        mExoPlayer.stop();
                        mExoPlayer.release();
                    } catch (Exception e) {
                    }
                    mExoPlayer = null;
                    isPlayingVideo = false;
                }
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast("No Internet Connection");
                } else {
                    reapp_perchaseWS();
                }
                dialogDemoStart.dismiss();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgVideoThumb.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                // A tap while playing pauses the player. Otherwise the first play starts
                // extraction, and later plays resume the prepared player once downloadUrl is set.
                // The play image is hidden in every branch.
                if (isPlayingVideo) {
                    isPlayingVideo = false;
                    imgPlay.setVisibility(View.GONE);
                    mExoPlayer.setPlayWhenReady(false);
                    int state = mExoPlayer.getPlaybackState();
                } else {
                    isPlayingVideo = true;
                    if (downloadUrl.equals("")) {
                        imgPlay.setVisibility(View.GONE);
                        downloadYoutubeVideo(mPlayerView);
                    } else {
                        imgPlay.setVisibility(View.GONE);
                        mExoPlayer.setPlayWhenReady(true);
                        int state = mExoPlayer.getPlaybackState();
                    }
                }
            }
        });

        // Only demo_completed entries are used. videoUrl is taken from each such entry, so the
        // last one wins, while the message and thumbnail come only from the entry whose language
        // (english, gujrati or hindi) matches lan. A broken entry is logged and skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("type").equals("demo_completed")) {
                    String language = jsonObject.getString("language");
                    String text = jsonObject.getString("text");
                    String imageName = jsonObject.getString("image_name");
                    videoUrl = jsonObject.getString("video_url");

                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                        if (language.equals("english")) {
                            tvMessage.setText(text);
                            Glide.with(getActivity()).load(imagePath + imageName).into(imgVideoThumb);
                        }
                    } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                        if (language.equals("gujrati")) {
                            tvMessage.setText(text);
                            Glide.with(getActivity()).load(imagePath + imageName).into(imgVideoThumb);
                        }
                    } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                        if (language.equals("hindi")) {
                            tvMessage.setText(text);
                            Glide.with(getActivity()).load(imagePath + imageName).into(imgVideoThumb);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dialogDemoStart.getWindow().getAttributes().windowAnimations = animation;
        dialogDemoStart.show();
    }

    public void downloadYoutubeVideo(final SimpleExoPlayerView mPlayerView) {
        // This local ProgressDialog hides the fragment's progress field inside this method.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Please wait...");
        progress.setCancelable(false);
        progress.show();
        // onExtractionComplete receives the formats found, keyed by itag, or null, which is
        // handled below the same way as no video.
        YouTubeExtractor extractor = new YouTubeExtractor(getActivity()) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                if (sparseArray != null) {
                    // Formats are tried in the order 22, 18, 137. Only the first one present
                    // builds the player, because later iterations find mExoPlayer already set.
                    for (Integer itag : Arrays.asList(22, 18, 137)) {
                        YtFile ytFile = sparseArray.get(itag);
                        if (ytFile != null) {
                            // downloadUrl is overwritten for each format found, so it ends holding
                            // the last one even though the player keeps the first.
                            downloadUrl = ytFile.getUrl();
                            Uri uri = Uri.parse(downloadUrl);
                            progress.dismiss();
                            if (mExoPlayer == null) {
                                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                                DefaultLoadControl loadControl = new DefaultLoadControl();
                                mExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
                                mPlayerView.setPlayer(mExoPlayer);
                                String userAgent = Util.getUserAgent(getActivity(), "VideoPlayBack");
                                // The media source reads the picked URL through a default data
                                // source with a VideoPlayBack user agent. The null arguments pass
                                // no event handler and no listener.
                                ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, new DefaultDataSourceFactory(getActivity(), userAgent), new DefaultExtractorsFactory(), null, null);
                                mExoPlayer.prepare(mediaSource);
                                mExoPlayer.setPlayWhenReady(true);
                            }
                        }
                    }
                    // An empty downloadUrl means none of the three formats was present.
                    if (downloadUrl.equals("")) {
                        progress.dismiss();
                        AppController.cc.showToast("Video will be available soon, kindly complete other activities.");
                    }
                } else {
                    progress.dismiss();
                    AppController.cc.showToast("Video will be available soon, kindly complete other activities.");
                }
            }
        };
        // Uses the videoUrl set by trialOverDialog, so that dialog must have read its data before
        // play is tapped.
        extractor.extract(videoUrl, true, true);
    }

    /**
     * Player events need no handling here; these empty bodies satisfy ExoPlayer.EventListener.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }
}
