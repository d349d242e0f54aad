/*
 * Shows a day-by-day dashboard driven by the server's day count. getTodayCount posts the stored
 * user id, saves the returned day and flags in preferences, sets menu visibility on the host,
 * builds the horizontal day strip and then calls getAppDashBoard to fetch that day's image, HTML
 * messages and image, video or text block in the saved language. A local broadcast named
 * custom-event-dayindicator, onStart and swipe-to-refresh reload content for a chosen or stored
 * day. Day 281 leads to a feedback dialog, then a store-link dialog, after which onResume switches
 * to another dashboard; a device-id mismatch opens a re-login dialog, and demo users past demo day
 * 2 get a trial-over video dialog whose buttons call the re-purchase service. Daily reminders go
 * through AlarmManager, and an ExoPlayer fed by YouTube stream extraction is tied to a static
 * MediaSessionCompat so media buttons and controllers reach it.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.youtube.player.YouTubePlayer;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.FreeGarbhSanskarInfoActivity;
import com.gs.garbhsanskarguru.activity.FreeUnpaidDashboardActivity;
import com.gs.garbhsanskarguru.activity.LoginActivity;
import com.gs.garbhsanskarguru.activity.MenuHomeActivity;
import com.gs.garbhsanskarguru.activity.VideoPlayerActivity;
import com.gs.garbhsanskarguru.activity.VolleyMultipartRequest;
import com.gs.garbhsanskarguru.adapter.IntroDayIndicatorAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.DashboardIntroFragmentBinding;
import com.gs.garbhsanskarguru.model.DayIndicator;
import com.gs.garbhsanskarguru.receiver.AlarmReceiver;
import com.gs.garbhsanskarguru.receiver.AlarmReceiverDemoUser;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroDashboardFragment extends Fragment implements ExoPlayer.EventListener {
    /**
     * Used as the log tag and as the tag given to the MediaSessionCompat constructor; it holds
     * VideoPlayerActivity's class name, so the session and logs carry that name rather than this
     * fragment's.
     */
    private static final String TAG = VideoPlayerActivity.class.getName();
    /**
     * Static, so every instance shares one session, and MediaReceiver reaches it without a
     * fragment reference. Each onCreateView releases and replaces it, and onDestroy deactivates
     * and releases whichever session is current.
     */
    private static MediaSessionCompat mMediaSession;
    /**
     * Holds the action mask set in initializeMediaSession; onPlayerStateChanged only changes its
     * state and position and republishes it, so the allowed actions stay fixed for the session's
     * life.
     */
    private PlaybackStateCompat.Builder mStateBuilder;
    /**
     * Assigned in onCreateView; every network callback and the broadcast receiver write to it, so
     * they rely on the view having been created before they run.
     */
    DashboardIntroFragmentBinding binding;
    /**
     * token is read once in onCreateView and sent as a Bearer header by every request here;
     * android_id is the device's secure id, compared with the server's device_id to decide whether
     * the re-login dialog opens.
     */
    String token, android_id;
    /**
     * dList is rebuilt on each successful day-count response and handed to a new
     * IntroDayIndicatorAdapter, so the strip is replaced rather than updated in place.
     */
    IntroDayIndicatorAdapter dayAdapter;
    ArrayList<DayIndicator> dList;
    Dialog logoutDialog, trialOverDialog;
    /**
     * Current day from the last day-count response. Static, so it is shared by every instance and
     * readable without a fragment reference. A day of 281 never reaches it, because that response
     * is handled before this assignment.
     */
    public static int eventNum;
    /**
     * Set to 280 minus the current day; for day 100 it becomes 180.
     */
    int remainingDay;
    YouTubePlayer player;
    /**
     * One more than the current day, for example 11 when the server reports day 10.
     */
    int maxEvents;
    /**
     * Day numbers from the getPreviousNumbers helpers before they are wrapped into DayIndicator
     * items.
     */
    ArrayList<Integer> dayIndicatorList;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * Preference value read once in onCreateView; when it equals Yes, a demo user on day 1 or 2
     * gets extra indicators for the following days.
     */
    String free_demo_payment;
    /**
     * The LengthFilter installed by setCharLimit; non-null only while the feedback box is capped,
     * which lets removeFilter skip work when no cap is active.
     */
    private InputFilter filter;
    Dialog feedbackDialog;
    /**
     * listBabyPhoto keeps the last album selection; listBase64 collects the encoded photos and is
     * read by addFeedback when its request body is built, so it must be filled before submitting
     * for the photos to be sent.
     */
    ArrayList<AlbumFile> listBabyPhoto;
    ArrayList<String> listBase64 = new ArrayList<>();
    /**
     * Word cap for the feedback description, used both to trigger the length filter and in the
     * counter text, which reads like 12/200.
     */
    int MAX_WORDS = 200;
    /**
     * Set when the download button in the post-feedback dialog is tapped; onResume checks it so
     * returning from the store moves the user to the unpaid dashboard.
     */
    boolean isOpenParenting = false;
    public boolean isPlayingVideo = false;
    /**
     * Set by playYoutubeVideo once any stream URL was found; it gates the call to
     * initializePlayer.
     */
    boolean isExtracted = false;
    String photoPath = "";
    String imagePath = "";
    /**
     * Stream URL picked from the last extraction result; trialOverDialog clears it before building
     * a new trial-over dialog.
     */
    String downloadUrl = "";
    /**
     * Video link taken from the trial-over data; downloadYoutubeVideo extracts from this field, so
     * trialOverDialog must have filled it first.
     */
    String videoUrl = "";
    /**
     * Copy of the stream URL chosen by playYoutubeVideo.
     */
    String mCurrentVideo = "";
    /**
     * Id parsed from the language-specific video URL in getAppDashBoard and appended to the embed
     * address; null when the URL does not match the pattern.
     */
    String youtubeID = "";
    private static final int RECOVERY_REQUEST = 1;
    /**
     * Created lazily by initializePlayer or downloadYoutubeVideo and only while null, so a second
     * call with a new URI keeps the first source; releasePlayer nulls it in onDestroy so a later
     * call can build a new one.
     */
    private SimpleExoPlayer mExoPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_intro_fragment, container, false);
        // Registered here and unregistered in onDestroy, so day choices broadcast by other screens
        // reach mMessageReceiver for the whole life of the fragment, including while it is
        // stopped.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-dayindicator"));
        android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        token = AppController.cc.loadPrefString("token");
        free_demo_payment = AppController.cc.loadPrefString13("free_demo_payment");
        AppController.cc.savePrefInt("selectedDays", 0);

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter is
        // replaced; the layout manager lays the day indicators out left to right in one row.
        binding.rvDayIndicator.setHasFixedSize(true);
        horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvDayIndicator.setLayoutManager(horizontalLayoutManager);

        // The saved language code switches the locale before any string is read, so getString
        // below returns the localized label; a code other than en, gu or hi leaves the current
        // locale and the layout's default text.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            changeLanguage("en");
            binding.tvDayChoose.setText(getString(R.string.daychoose));
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            changeLanguage("gu");
            binding.tvDayChoose.setText(getString(R.string.daychoose));
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            changeLanguage("hi");
            binding.tvDayChoose.setText(getString(R.string.daychoose));
        }
        // Start blink in background.
        Animation startAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Alpha runs from 0 to 1 over 1000 ms, and REVERSE with INFINITE repeats fades it back, so
        // the start button pulses once every two seconds after a 20 ms offset.
        startAnimation.setDuration(1000);
        startAnimation.setStartOffset(20);
        startAnimation.setRepeatMode(Animation.REVERSE);
        startAnimation.setRepeatCount(Animation.INFINITE);
        binding.tvBtnStartActivity.startAnimation(startAnimation);

        // All server work waits on the connectivity check; offline, only a toast appears, and
        // neither the day count nor any reminder changes.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(getActivity(), "No Internet Connection").show();
        } else {
            getTodayCount();
            // A paused plan sends the user to the info screen, finishes the host and cancels both
            // daily reminders; isNott is cleared so the reminders are scheduled again on a later
            // view creation once the plan is no longer paused.
            if (AppController.cc.loadPrefString("planning_app_stop").equals("Pause")) {
                Intent i = new Intent(getActivity(), FreeGarbhSanskarInfoActivity.class);
                startActivity(i);
                getActivity().finish();
                // finish only schedules the host's teardown, so getActivity still returns it for
                // the alarm cancel that follows.
                scheduleRepeatingRTCNotificationCancel();
                AppController.cc.savePrefBooleanLocalNot("isNott", false);
            } else if (!AppController.cc.loadPrefBooleanLocalNot("isNott")) {
                AppController.cc.savePrefBooleanLocalNot("isNott", true);
                scheduleRepeatingRTCNotification("5", "45");
            }
        }

        // The click handler casts the host to MenuHomeActivity, so this fragment must be hosted by
        // that activity or the click throws ClassCastException.
        binding.tvBtnStartActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MenuHomeActivity) getActivity()).dashBoardLoad();
                binding.youtubeView.onPause();
                binding.youtubeView.onResume();
            }
        });

        // The media session is set up on every view creation, replacing any session left by an
        // earlier instance.
        initializeMediaSession();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the progress view shown by getTodayCount
                // indicates the reload instead.
                binding.swipeRefresh.setRefreshing(false);
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    getTodayCount();
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Feeds player state into the media session. Only STATE_READY updates the builder: ready with
     * playWhenReady maps to PLAYING, ready without it to PAUSED, both at speed 1 and the current
     * position. Buffering, idle and ended keep the previous state, though a fresh copy is still
     * published.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        if ((playbackState == ExoPlayer.STATE_READY) && playWhenReady) {
            mStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                    mExoPlayer.getCurrentPosition(), 1f);
        } else if ((playbackState == ExoPlayer.STATE_READY)) {
            mStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                    mExoPlayer.getCurrentPosition(), 1f);
        }
        // This fires only for a player that added this fragment as listener, as initializePlayer
        // does, and relies on mStateBuilder and the session already existing from onCreateView.
        mMediaSession.setPlaybackState(mStateBuilder.build());
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stopping halts playback and loading when the fragment leaves the screen but keeps the
        // player object; onDestroy frees it. Any exception from stop is ignored.
        if (mExoPlayer != null) {
            try {
                mExoPlayer.stop();
            }catch (Exception e){

            }
        }
    }

    /**
     * Builds a fresh session on each call and points the static field at it. Flags, media button
     * receiver, initial state and callback are all set before setActive(true), so the session is
     * fully configured when it becomes active.
     */
    private void initializeMediaSession() {

        // Create a MediaSessionCompat.
        if (mMediaSession != null) {
            mMediaSession.release();
        }
        mMediaSession = new MediaSessionCompat(getActivity(), TAG);

        // Enable callbacks from MediaButtons and TransportControls.
        mMediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Do not let MediaButtons restart the player when the app is not visible.
        mMediaSession.setMediaButtonReceiver(null);

        // Set an initial PlaybackState with ACTION_PLAY, so media buttons can start the player.
        mStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY |
                                PlaybackStateCompat.ACTION_PAUSE |
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                PlaybackStateCompat.ACTION_PLAY_PAUSE);

        // The first published state carries only the action mask and no playback state;
        // onPlayerStateChanged supplies real states later.
        mMediaSession.setPlaybackState(mStateBuilder.build());


        // MySessionCallback has methods that handle callbacks from a media controller.
        mMediaSession.setCallback(new MySessionCallback());

        // Start the Media Session since the activity is active.
        mMediaSession.setActive(true);

    }

    /**
     * Replaces the locale in the fragment's Resources configuration in place and pushes it back
     * with updateConfiguration, so later getString calls through these Resources use the new
     * language. Nothing is persisted here; the saved lan preference drives it on each view
     * creation.
     */
    private void changeLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Registers two daily wake-up alarms for AlarmReceiver, told apart by request codes 0 and 1.
     * FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so calling this again replaces the two
     * alarms instead of adding more; scheduleRepeatingRTCNotificationCancel rebuilds the same
     * PendingIntents to remove them.
     */
    public void scheduleRepeatingRTCNotification(String hr, String min) {
        Log.e("@@@NOTTT", "Caleed.....");

        //---set the time to 10:15 a.m.---
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are set. Seconds and milliseconds keep their current values. If
        // 10:15 has already passed today, the first trigger moves to tomorrow, because AlarmManager
        // delivers an alarm set in the past at once.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 15);
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        //---set the time to 9:10 p.m.---
        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.HOUR_OF_DAY, 21);
        calendar3.set(Calendar.MINUTE, 10);
        if (calendar3.before(Calendar.getInstance())) {
            calendar3.add(Calendar.DATE, 1);
        }
        Intent alarmIntent2 = new Intent(getActivity(), AlarmReceiver.class);
        // Request code 1 keeps this PendingIntent separate from the first one, since both carry an
        // identical intent to AlarmReceiver and would otherwise be the same PendingIntent.
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getActivity(), 1, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager2 = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, calendar3.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);
    }

    /**
     * Removes both reminders. AlarmManager.cancel matches by PendingIntent, and these are built
     * from the same receiver class and request codes 0 and 1 as in
     * scheduleRepeatingRTCNotification, so they match the live alarms. Each setRepeating is
     * followed at once by cancel on the same PendingIntent, which removes that registration too.
     */
    public void scheduleRepeatingRTCNotificationCancel() {
        Log.e("@@@NOTTT", "Caleed.....CCC");

        //---set the time to 10:15 a.m.---
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 15);
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        alarmManager.cancel(pendingIntent);

        //---set the time to 9:10 p.m.---
        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.HOUR_OF_DAY, 21);
        calendar3.set(Calendar.MINUTE, 10);
        Intent alarmIntent2 = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getActivity(), 1, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager2 = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, calendar3.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);
        alarmManager2.cancel(pendingIntent2);
    }


    /**
     * Fetches the server's day state and drives most of the screen from it: preferences, host menu
     * visibility, the day strip, the day's content, broadcasts to the host, and the device and
     * demo checks. getInt and getString throw on a missing key, so processing stops at the first
     * absent field and the catch only hides the progress view.
     */
    private void getTodayCount() {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getToday, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("@@Today", response);

                // Both lists are recreated before parsing, so after a failed or non-200 response
                // they are empty while the strip still shows the adapter built from the previous
                // list.
                dList = new ArrayList<>();
                dayIndicatorList = new ArrayList<>();
                binding.progress.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {

                        // Day 281 is handled before any other field is read. A positive feedback
                        // value sends the user to the unpaid dashboard; otherwise the feedback
                        // dialog opens. optInt returns 0 when feedback is missing, which selects
                        // the dialog.
                        if (jsonObject.getInt("current_day") == 281) {

                            if (jsonObject.optInt("feedback") > 0) {
                                Log.e("@@@CCFeedback", ".....");
                                AppController.cc.savePrefBoolean12("isAnnounce", true);
                                Intent freeDashboardIntent = new Intent(getActivity(), FreeUnpaidDashboardActivity.class);
                                AppController.cc.savePrefBoolean("isFromLocal", false);

                                // NEW_TASK with CLEAR_TASK removes every activity of the old task,
                                // so back cannot return here.
                                freeDashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                freeDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(freeDashboardIntent);
                                AppController.cc.savePrefBoolean("isLogin", true);
                                AppController.cc.savePrefBoolean_2("isReferalDone", true);
                                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                getActivity().finish();
                            } else {
                                feedbackDialog();
                            }
                        } else {

                            // From here each field is required. The day is also stored as
                            // day_for_report and current_day2, the latter being the day onStart
                            // reloads.
                            eventNum = jsonObject.getInt("current_day");
                            maxEvents = jsonObject.getInt("current_day") + 1;
                            AppController.cc.savePrefString("day_for_report", jsonObject.getString("current_day"));
                            AppController.cc.savePrefString("change_day", jsonObject.getString("change_day"));
                            AppController.cc.savePrefString("app_stop", jsonObject.getString("app_stop"));
                            AppController.cc.savePrefInt("current_day2", eventNum);
                            // The lookup key ends with a space and must match the response
                            // exactly; the value is trimmed before every comparison below.
                            String which_user = jsonObject.getString("which_user ").trim();

                            // Demo users never see the change-days or stop-app entries. For other
                            // users change-days hides past day 240 or once change_day is Yes;
                            // stop-app hides when app_stop is Completed or the day passes 240, and
                            // Pause redirects as in onCreateView. Day 241 with any other app_stop
                            // hides both.
                            if (which_user.equals("demo_user")) {
                                // These are static views on the host activity class, so the host
                                // must have assigned them before this response arrives.
                                MenuHomeActivity.lin_change_days.setVisibility(View.GONE);
                                MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                            } else {
                                if (jsonObject.getInt("current_day") > 240) {
                                    MenuHomeActivity.lin_change_days.setVisibility(View.GONE);
                                } else {
                                    // Reads back the change_day value saved from this same
                                    // response above.
                                    if (AppController.cc.loadPrefString("change_day").equals("Yes")) {
                                        MenuHomeActivity.lin_change_days.setVisibility(View.GONE);
                                    } else {
                                        MenuHomeActivity.lin_change_days.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (AppController.cc.loadPrefString("app_stop").equals("Completed")) {
                                    MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                } else if (AppController.cc.loadPrefString("app_stop").equals("Pause")) {
                                    MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                    Intent i = new Intent(getActivity(), FreeGarbhSanskarInfoActivity.class);
                                    startActivity(i);
                                    getActivity().finish();
                                    scheduleRepeatingRTCNotificationCancel();
                                    AppController.cc.savePrefBooleanLocalNot("isNott", false);
                                } else {
                                    if (eventNum > 240) {
                                        MenuHomeActivity.lin_stop_app.setVisibility(View.GONE);
                                    } else {
                                        MenuHomeActivity.lin_stop_app.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                            // The review day is fixed once: when the server reports no review and
                            // firstTimeReviews is still true, reviewDays becomes today plus five,
                            // for example 17 on day 12, and the flag is cleared so later responses
                            // leave it alone.
                            if (jsonObject.getString("is_review").equals("No")) {
                                if (AppController.cc.loadPrefBoolean("firstTimeReviews")) {
                                    int num = eventNum + 5;
                                    AppController.cc.savePrefInt("reviewDays", num);
                                    AppController.cc.savePrefBoolean("firstTimeReviews", false);
                                }
                            }


                            // The strip shows up to four days ending at today, followed by later
                            // days where allowed. Days 1 to 3 use the shorter helpers because
                            // fewer earlier days exist: day 1 gives [1], day 2 gives [1, 2], day 3
                            // gives [1, 2, 3].
                            if (eventNum == 1) {

                                dayIndicatorList = getPreviousNumbersOne(1);
                                for (int i = 0; i < dayIndicatorList.size(); i++) {
                                    DayIndicator dayIndicator = new DayIndicator();
                                    dayIndicator.setDayCouunt(dayIndicatorList.get(i));
                                    dayIndicator.setWhichuser(which_user);
                                    dayIndicator.setFree_demo_payment("No");
                                    dList.add(dayIndicator);
                                }

                                // On day 1, a demo user whose free_demo_payment is Yes also gets
                                // days 2 and 3, each tagged with that value while the ordinary
                                // items carry No.
                                if (which_user.equals("demo_user")) {
                                    if (free_demo_payment.equals("Yes")) {
                                        int num2 = eventNum;

                                        DayIndicator dayIndicator1 = new DayIndicator();
                                        dayIndicator1.setDayCouunt(2);
                                        dayIndicator1.setWhichuser(which_user);
                                        dayIndicator1.setFree_demo_payment(free_demo_payment);
                                        dList.add(dayIndicator1);

                                        DayIndicator dayIndicator2 = new DayIndicator();
                                        dayIndicator2.setDayCouunt(3);
                                        dayIndicator2.setWhichuser(which_user);
                                        dayIndicator2.setFree_demo_payment(free_demo_payment);
                                        dList.add(dayIndicator2);
                                    }
                                }

                                dayAdapter = new IntroDayIndicatorAdapter(getActivity(), dList, eventNum);
                                binding.rvDayIndicator.setAdapter(dayAdapter);

                            } else if (eventNum == 2) {
                                dayIndicatorList = getPreviousNumbersTwo(2);
                                for (int i = 0; i < dayIndicatorList.size(); i++) {
                                    DayIndicator dayIndicator = new DayIndicator();
                                    dayIndicator.setDayCouunt(dayIndicatorList.get(i));
                                    dayIndicator.setWhichuser(which_user);
                                    dayIndicator.setFree_demo_payment("No");
                                    dList.add(dayIndicator);
                                }

                                // On day 2 the same condition adds only day 3.
                                if (which_user.equals("demo_user")) {
                                    if (free_demo_payment.equals("Yes")) {
                                        int num2 = eventNum + 1;
                                        DayIndicator dayIndicator3 = new DayIndicator();
                                        dayIndicator3.setDayCouunt(num2);
                                        dayIndicator3.setWhichuser(which_user);
                                        dayIndicator3.setFree_demo_payment(free_demo_payment);
                                        dList.add(dayIndicator3);
                                    }
                                }

                                dayAdapter = new IntroDayIndicatorAdapter(getActivity(), dList, eventNum);
                                binding.rvDayIndicator.setAdapter(dayAdapter);

                            } else if (eventNum == 3) {
                                // Day 3 adds no later day for any user.
                                dayIndicatorList = getPreviousNumbersThree(3);
                                for (int i = 0; i < dayIndicatorList.size(); i++) {
                                    DayIndicator dayIndicator = new DayIndicator();
                                    dayIndicator.setDayCouunt(dayIndicatorList.get(i));
                                    dayIndicator.setWhichuser(which_user);
                                    dayIndicator.setFree_demo_payment("No");
                                    dList.add(dayIndicator);
                                }

                                dayAdapter = new IntroDayIndicatorAdapter(getActivity(), dList, eventNum);
                                binding.rvDayIndicator.setAdapter(dayAdapter);

                            } else {
                                // From day 4 on, the four days ending at today are followed by
                                // tomorrow for every user: day 10 gives 7, 8, 9, 10, 11. A day of
                                // 0 or less also lands here, so day 0 gives -3, -2, -1, 0 and then
                                // 1.
                                dayIndicatorList = getPreviousNumbers(eventNum);
                                for (int i = 0; i < dayIndicatorList.size(); i++) {
                                    DayIndicator dayIndicator = new DayIndicator();
                                    dayIndicator.setDayCouunt(dayIndicatorList.get(i));
                                    dayIndicator.setWhichuser(which_user);
                                    dayIndicator.setFree_demo_payment("No");
                                    dList.add(dayIndicator);
                                }

                                int num2 = eventNum + 1;
                                DayIndicator dayIndicator = new DayIndicator();
                                dayIndicator.setDayCouunt(num2);
                                dayIndicator.setWhichuser(which_user);
                                dayIndicator.setFree_demo_payment("No");
                                dList.add(dayIndicator);

                                dayAdapter = new IntroDayIndicatorAdapter(getActivity(), dList, eventNum);
                                binding.rvDayIndicator.setAdapter(dayAdapter);

                            }
                            // Saved again after the strip is built; onStart reloads content for
                            // this stored day.
                            AppController.cc.savePrefInt("current_day2", eventNum);
                            remainingDay = 280 - eventNum;
                            setEventDataFirst();

                            // With isCategorycall set, the dashboard is requested here and the
                            // flag cleared, and the unconditional call below requests it again, so
                            // two requests for the same day go out. onStart skips its own load
                            // while the flag is set.
                            if (AppController.cc.loadPrefBoolean("isCategorycall")) {
                                getAppDashBoard(eventNum);
                                AppController.cc.savePrefBoolean("isCategorycall", false);
                                binding.youtubeView.onPause();
                                binding.youtubeView.onResume();

                            }
                            getAppDashBoard(eventNum);
                            binding.youtubeView.onPause();
                            binding.youtubeView.onResume();

                            // Each successful response for a demo user sends an alert_demo_to_full
                            // local broadcast; its message extra is fixed text.
                            if (jsonObject.getString("which_user ").trim().equals("demo_user")) {
                                Intent intent = new Intent("alert_demo_to_full");
                                intent.putExtra("message", "This is my message!");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            }

                            String sectionType = jsonObject.getString("section_type");
                            String which_userTwo = jsonObject.getString("which_user ").trim();

                            // Any section_type other than the exact string pregnent sends
                            // alert_preg_status carrying the trimmed user type.
                            if (!sectionType.equals("pregnent")) {
                                Intent intent = new Intent("alert_preg_status");
                                intent.putExtra("which_usertwo", which_userTwo);
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            }

                            String device_id = jsonObject.getString("device_id");
                            // A device_id different from this device's secure id opens the
                            // re-login dialog; the rest of the response is still processed.
                            if (!android_id.equals(device_id)) {
                                logoutDialog(R.style.DialogTheme);
                            }

                            if (jsonObject.getString("which_user ").trim().equals("demo_user")) {

                                // demo_day is read only for demo users. From demo day 3 on the
                                // trial-over video data is fetched, and whenever the day differs
                                // from the stored notificationDone value a daily 22:00 reminder
                                // carrying that day is scheduled.
                                int demo_day = jsonObject.getInt("demo_day");
                                if (demo_day > 2) {
                                    getPaymentVideoTrialOver();
                                }
                                if (AppController.cc.loadPrefInt("notificationDone") != demo_day) {
                                    notificationDemoUser(22, 00, demo_day);
                                }
                            }
                        }
                    } else {
                        binding.progress.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    binding.progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);

            }
        }) {
            // Read when Volley builds the request body, so the user id stored at send time is
            // posted as a form field.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // A 5000 ms first timeout with Volley's default single retry and backoff multiplier 1, so
        // the retry waits up to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");

    }


    /**
     * Runs on every return to the fragment but acts only after the store link in showParenting was
     * tapped; it then sets the announcement, login and referral flags and opens the unpaid
     * dashboard in a fresh task, finishing the host.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isOpenParenting) {
            Log.e("@@@CCFeedbackOnResume", ".....");
            AppController.cc.savePrefBoolean12("isAnnounce", true);

            AppController.cc.savePrefBoolean("isFromLocal", false);
            AppController.cc.savePrefBoolean("isLogin", true);
            AppController.cc.savePrefBoolean_2("isReferalDone", true);
            Intent freeDashboardIntent = new Intent(getActivity(), FreeUnpaidDashboardActivity.class);
            freeDashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            freeDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(freeDashboardIntent);

            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            getActivity().finish();
        }
    }

    /**
     * Loads one day's content. The saved language picks the key prefix, eng_, guj_ or hindi_, for
     * the two HTML messages and the type-specific payload, and type picks which one of the banner
     * image, the YouTube WebView or the text view shows. Any exception while handling the response
     * is caught and only hides the progress view.
     */
    private void getAppDashBoard(int currentDay) {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.GET_APP_DASHBOARD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                binding.progress.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                        // optString gives an empty string for a missing key, so an absent
                        // image_name hides the top image. The Glide listener sets visibility once
                        // the load ends; returning false lets Glide still apply the drawable or
                        // failure itself.
                        if (jsonObjectData.optString("image_name").equals("") || jsonObjectData.optString("image_name") == null) {
                            binding.imgFirst.setVisibility(View.GONE);
                        } else {
                            try {
                                // A NullPointerException during the load is swallowed, leaving the
                                // image as set above.
                                Glide.with(getActivity())
                                        .load(jsonObjectData.optString("image_name"))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                binding.imgFirst.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                binding.imgFirst.setVisibility(View.VISIBLE);
                                                return false;
                                            }
                                        })
                                        .into(binding.imgFirst);
                            } catch (NullPointerException e) {

                            }
                        }

                        // Each language branch repeats the same steps with its own keys; a
                        // language code outside en, gu and hi changes nothing and leaves the
                        // previous content on screen.
                        if (AppController.cc.loadPrefString_4("lan").equals("en")) {

                            if (jsonObjectData.optString("eng_msg").equals("") || jsonObjectData.optString("eng_msg") == null) {
                                binding.tvHtmlMessage.setVisibility(View.GONE);
                            } else {
                                binding.tvHtmlMessage.setVisibility(View.VISIBLE);
                            }
                            if (jsonObjectData.optString("eng_image_msg").equals("") || jsonObjectData.optString("eng_image_msg") == null) {
                                binding.tvHtmlMessageBottom.setVisibility(View.GONE);
                            } else {
                                binding.tvHtmlMessageBottom.setVisibility(View.VISIBLE);
                            }

                            // On API 24 and above fromHtml takes a mode flag, and COMPACT
                            // separates block elements with single line breaks. LinkMovementMethod
                            // makes links inside the HTML tappable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.tvHtmlMessage.setText(Html.fromHtml(jsonObjectData.optString("eng_msg"), Html.FROM_HTML_MODE_COMPACT));
                                binding.tvHtmlMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvHtmlMessageBottom.setText(Html.fromHtml(jsonObjectData.optString("eng_image_msg"), Html.FROM_HTML_MODE_COMPACT));
                                binding.tvHtmlMessageBottom.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                binding.tvHtmlMessage.setText(Html.fromHtml(jsonObjectData.optString("eng_msg")));
                                binding.tvHtmlMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvHtmlMessageBottom.setText(Html.fromHtml(jsonObjectData.optString("eng_image_msg")));
                                binding.tvHtmlMessageBottom.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                            // Image shows the banner, Video the embedded player and Text the HTML
                            // text view; an empty payload hides all three, and an unrecognised
                            // type leaves their visibility from the previous load.
                            if (jsonObjectData.optString("type").equals("Image")) {
                                if (jsonObjectData.optString("eng_image").equals("") || jsonObjectData.optString("eng_image") == null) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    binding.imgBannerBottom.setVisibility(View.VISIBLE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                    try {
                                        Glide.with(getActivity())
                                                .load(jsonObjectData.optString("eng_image"))
                                                .into(binding.imgBannerBottom);
                                    } catch (NullPointerException e) {

                                    }
                                }
                            } else if (jsonObjectData.optString("type").equals("Video")) {
                                if (jsonObjectData.optString("eng_url").equals("") || jsonObjectData.optString("eng_url") == null) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.VISIBLE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                    try {

                                        // The id comes from the regex helper and is appended to
                                        // the embed address below.
                                        youtubeID = getVideoIdFromYoutubeUrl(jsonObjectData.optString("eng_url"));
                                        // Returning false lets the WebView load any navigated URL
                                        // itself instead of handing it to another app.
                                        binding.youtubeView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                return false;
                                            }
                                        });
                                        WebSettings webSettings = binding.youtubeView.getSettings();
                                        // Scripts are enabled for the embed page, and overview
                                        // mode with a wide viewport fits the page width to the
                                        // view.
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setLoadWithOverviewMode(true);
                                        webSettings.setUseWideViewPort(true);
                                        binding.youtubeView.loadUrl("https://www.youtube.com/embed/" + youtubeID);
                                    } catch (NullPointerException e) {

                                    }
                                }
                            } else if (jsonObjectData.optString("type").equals("Text")) {
                                // For Text, the message is rendered as HTML into tvTypeText with
                                // tappable links, using the flagged fromHtml form on API 24 and
                                // up.
                                if (jsonObjectData.optString("eng_message").equals("") || jsonObjectData.optString("eng_message") == null) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.imgBannerBottom.setVisibility(View.GONE);
                                        binding.youtubeView.setVisibility(View.GONE);
                                        binding.tvTypeText.setVisibility(View.VISIBLE);
                                        binding.tvTypeText.setText(Html.fromHtml(jsonObjectData.optString("eng_message"), Html.FROM_HTML_MODE_COMPACT));
                                        binding.tvTypeText.setMovementMethod(LinkMovementMethod.getInstance());

                                    } else {
                                        binding.imgBannerBottom.setVisibility(View.GONE);
                                        binding.youtubeView.setVisibility(View.GONE);
                                        binding.tvTypeText.setVisibility(View.VISIBLE);
                                        binding.tvTypeText.setText(Html.fromHtml(jsonObjectData.optString("eng_message")));
                                        binding.tvTypeText.setMovementMethod(LinkMovementMethod.getInstance());
                                    }

                                }
                            }

                        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                            // Gujarati branch: same layout and steps as the English one, reading
                            // the guj_ keys.
                            if (jsonObjectData.optString("guj_msg").equals("") || jsonObjectData.optString("guj_msg") == null) {
                                binding.tvHtmlMessage.setVisibility(View.GONE);
                            } else {
                                binding.tvHtmlMessage.setVisibility(View.VISIBLE);
                            }
                            if (jsonObjectData.optString("guj_image_msg").equals("") || jsonObjectData.optString("guj_image_msg") == null) {
                                binding.tvHtmlMessageBottom.setVisibility(View.GONE);
                            } else {
                                binding.tvHtmlMessageBottom.setVisibility(View.VISIBLE);
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.tvHtmlMessage.setText(Html.fromHtml(jsonObjectData.optString("guj_msg"), Html.FROM_HTML_MODE_COMPACT));
                                binding.tvHtmlMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvHtmlMessageBottom.setText(Html.fromHtml(jsonObjectData.optString("guj_image_msg"), Html.FROM_HTML_MODE_COMPACT));
                                binding.tvHtmlMessageBottom.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                binding.tvHtmlMessage.setText(Html.fromHtml(jsonObjectData.optString("guj_msg")));
                                binding.tvHtmlMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvHtmlMessageBottom.setText(Html.fromHtml(jsonObjectData.optString("guj_image_msg")));
                                binding.tvHtmlMessageBottom.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                            if (jsonObjectData.optString("type").equals("Image")) {
                                if (jsonObjectData.optString("guj_image").equals("")) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    binding.imgBannerBottom.setVisibility(View.VISIBLE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                    try {
                                        Glide.with(getActivity())
                                                .load(jsonObjectData.optString("guj_image"))
                                                .into(binding.imgBannerBottom);
                                    } catch (NullPointerException e) {

                                    }
                                }
                            } else if (jsonObjectData.optString("type").equals("Video")) {
                                if (jsonObjectData.optString("guj_url").equals("")) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.VISIBLE);
                                    binding.tvTypeText.setVisibility(View.GONE);

                                    try {
                                        youtubeID = getVideoIdFromYoutubeUrl(jsonObjectData.optString("guj_url"));
                                        binding.youtubeView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                return false;
                                            }
                                        });
                                        WebSettings webSettings = binding.youtubeView.getSettings();
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setLoadWithOverviewMode(true);
                                        webSettings.setUseWideViewPort(true);
                                        binding.youtubeView.loadUrl("https://www.youtube.com/embed/" + youtubeID);
                                    } catch (NullPointerException e) {

                                    }
                                }
                            } else if (jsonObjectData.optString("type").equals("Text")) {
                                if (jsonObjectData.optString("guj_message").equals("")) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.tvTypeText.setVisibility(View.VISIBLE);
                                        binding.imgBannerBottom.setVisibility(View.GONE);
                                        binding.youtubeView.setVisibility(View.GONE);
                                        binding.tvTypeText.setText(Html.fromHtml(jsonObjectData.optString("guj_message"), Html.FROM_HTML_MODE_COMPACT));
                                        binding.tvTypeText.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        binding.tvTypeText.setVisibility(View.VISIBLE);
                                        binding.imgBannerBottom.setVisibility(View.GONE);
                                        binding.youtubeView.setVisibility(View.GONE);
                                        binding.tvTypeText.setText(Html.fromHtml(jsonObjectData.optString("guj_message")));
                                        binding.tvTypeText.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }
                            }


                        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {

                            // Hindi branch: same steps again, reading the hindi_ keys.
                            if (jsonObjectData.optString("hindi_msg").equals("") || jsonObjectData.optString("hindi_msg") == null) {
                                binding.tvHtmlMessage.setVisibility(View.GONE);
                            } else {
                                binding.tvHtmlMessage.setVisibility(View.VISIBLE);
                            }
                            if (jsonObjectData.optString("hindi_image_msg").equals("") || jsonObjectData.optString("hindi_image_msg") == null) {
                                binding.tvHtmlMessageBottom.setVisibility(View.GONE);
                            } else {
                                binding.tvHtmlMessageBottom.setVisibility(View.VISIBLE);
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.tvHtmlMessage.setText(Html.fromHtml(jsonObjectData.optString("hindi_msg"), Html.FROM_HTML_MODE_COMPACT));
                                binding.tvHtmlMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvHtmlMessageBottom.setText(Html.fromHtml(jsonObjectData.optString("hindi_image_msg"), Html.FROM_HTML_MODE_COMPACT));
                                binding.tvHtmlMessageBottom.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                binding.tvHtmlMessage.setText(Html.fromHtml(jsonObjectData.optString("hindi_msg")));
                                binding.tvHtmlMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                binding.tvHtmlMessageBottom.setText(Html.fromHtml(jsonObjectData.optString("hindi_image_msg")));
                                binding.tvHtmlMessageBottom.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                            if (jsonObjectData.optString("type").equals("Image")) {
                                if (jsonObjectData.optString("hindi_image").equals("") || jsonObjectData.optString("hindi_image") == null) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    binding.imgBannerBottom.setVisibility(View.VISIBLE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                    try {
                                        Glide.with(getActivity())
                                                .load(jsonObjectData.optString("hindi_image"))
                                                .into(binding.imgBannerBottom);
                                    } catch (NullPointerException e) {

                                    }

                                }
                            } else if (jsonObjectData.optString("type").equals("Video")) {
                                if (jsonObjectData.optString("hindi_url").equals("") || jsonObjectData.optString("hindi_url") == null) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.VISIBLE);
                                    binding.tvTypeText.setVisibility(View.GONE);

                                    try {
                                        youtubeID = getVideoIdFromYoutubeUrl(jsonObjectData.optString("hindi_url"));
                                        binding.youtubeView.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                return false;
                                            }
                                        });
                                        WebSettings webSettings = binding.youtubeView.getSettings();
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setLoadWithOverviewMode(true);
                                        webSettings.setUseWideViewPort(true);
                                        binding.youtubeView.loadUrl("https://www.youtube.com/embed/" + youtubeID);
                                    } catch (NullPointerException e) {

                                    }
                                }
                            } else if (jsonObjectData.optString("type").equals("Text")) {
                                if (jsonObjectData.optString("hindi_message").equals("") || jsonObjectData.optString("hindi_message") == null) {
                                    binding.imgBannerBottom.setVisibility(View.GONE);
                                    binding.youtubeView.setVisibility(View.GONE);
                                    binding.tvTypeText.setVisibility(View.GONE);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.imgBannerBottom.setVisibility(View.GONE);
                                        binding.youtubeView.setVisibility(View.GONE);
                                        binding.tvTypeText.setVisibility(View.VISIBLE);
                                        binding.tvTypeText.setText(Html.fromHtml(jsonObjectData.optString("hindi_message"), Html.FROM_HTML_MODE_COMPACT));
                                        binding.tvTypeText.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        binding.imgBannerBottom.setVisibility(View.GONE);
                                        binding.youtubeView.setVisibility(View.GONE);
                                        binding.tvTypeText.setVisibility(View.VISIBLE);
                                        binding.tvTypeText.setText(Html.fromHtml(jsonObjectData.optString("hindi_message")));
                                        binding.tvTypeText.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }
                            }
                        }
                    } else {
                        binding.progress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    binding.progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
                // Unlike the day-count request, a network failure here shows the generic service
                // error toast.
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The day is sent as decimal text, so day 42 is posted as 42.
                map.put("current_day", "" + currentDay);

                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    public String getVideoIdFromYoutubeUrl(String url) {

        String videoId = null;
        String regex = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            videoId = matcher.group(1);
        }

        return videoId;
    }


    /**
     * Returns the four days ending at n in ascending order: each pass inserts n minus num at the
     * front, so n is added first and ends last. For n = 10 the list grows [10], [9, 10], [8, 9,
     * 10], [7, 8, 9, 10]. Values below 1 are not filtered out.
     */
    private static ArrayList<Integer> getPreviousNumbers(int n) {
        ArrayList<Integer> res = new ArrayList<Integer>(4);

        int num = 0;
        while (res.size() < 4) {
            res.add(0, n - num);
            num++;
        }

        return res;
    }

    /**
     * Same insertion loop with a target size of one, so it returns just [n].
     */
    private static ArrayList<Integer> getPreviousNumbersOne(int n) {
        ArrayList<Integer> res = new ArrayList<Integer>(1);

        int num = 0;
        while (res.size() < 1) {
            res.add(0, n - num);
            num++;
        }

        return res;
    }

    /**
     * Two days ending at n; for n = 2 it returns [1, 2].
     */
    private static ArrayList<Integer> getPreviousNumbersTwo(int n) {
        ArrayList<Integer> res = new ArrayList<Integer>(2);

        int num = 0;
        while (res.size() < 2) {
            res.add(0, n - num);
            num++;
        }

        return res;
    }

    /**
     * Three days ending at n; for n = 3 it returns [1, 2, 3].
     */
    private static ArrayList<Integer> getPreviousNumbersThree(int n) {
        ArrayList<Integer> res = new ArrayList<Integer>(3);

        int num = 0;
        while (res.size() < 3) {
            res.add(0, n - num);
            num++;
        }

        return res;
    }

    /**
     * this broadcast receiver used to get the current day for dashboard
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // daycount must be a decimal string, since Integer.parseInt throws on a missing or
            // non-numeric extra. When online the chosen day is stored as current_day2, so onStart
            // later reloads the same day, and its content is fetched; the day strip and eventNum
            // stay unchanged.
            String value = intent.getStringExtra("daycount");

            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(getActivity(), "No Internet Connection").show();
            } else {
                AppController.cc.savePrefInt("current_day2", Integer.parseInt(value));
                getAppDashBoard(Integer.parseInt(value));

                binding.youtubeView.onPause();
                binding.youtubeView.onResume();
            }


        }
    };


    /**
     * Builds the feedback dialog used on day 281 when none was given yet. Album is configured with
     * MediaLoader first so the picker renders thumbnails through Glide. The dialog cannot be
     * cancelled and takes six sevenths of the screen width: 1080 px gives 6480 / 7 = 925 px with
     * integer division.
     */
    private void feedbackDialog() {
        Album.initialize(AlbumConfig.newBuilder(getActivity()).setAlbumLoader(new MediaLoader()).build());
        feedbackDialog = new Dialog(getActivity());
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setCancelable(false);
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the content.
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        feedbackDialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

        final Button btn_submit = (Button) feedbackDialog.findViewById(R.id.btn_submit);
        final Button btn_close = (Button) feedbackDialog.findViewById(R.id.btn_close);
        final EditText edt_description = (EditText) feedbackDialog.findViewById(R.id.edt_description);
        final LinearLayout lin_select_photo = (LinearLayout) feedbackDialog.findViewById(R.id.lin_select_photo);
        final TextView tv_select_image = (TextView) feedbackDialog.findViewById(R.id.tv_select_image);
        TextView tv_title = (TextView) feedbackDialog.findViewById(R.id.tv_title);
        final TextView tv_word_count = (TextView) feedbackDialog.findViewById(R.id.tv_word_count);

        tv_title.setText(getResources().getString(R.string.feedback_title));

        edt_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text before the edit. count 0 means nothing is being
                // replaced, as when typing at a caret; at 200 or more words the box is capped at
                // its current length so nothing more fits. A deletion or replacement has count
                // above 0 and lifts the cap, letting the user type again. The counter shows the
                // pre-edit count, so it trails one change behind.
                int wordCount = countWords(s.toString());
                if (count == 0 && wordCount >= MAX_WORDS) {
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
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    // Text of only whitespace is refused; otherwise the dialog closes and the
                    // description is sent untrimmed.
                    if (edt_description.getText().toString().trim().equals("")) {
                        Toasty.error(getActivity(), "Please enter your feedback").show();
                    } else {
                        feedbackDialog.dismiss();
                        addFeedback(edt_description.getText().toString());
                    }
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        lin_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(v.getContext()) // Image selection.
                        .multipleChoice() // Multi mode.
                        .camera(true)
                        .columnCount(3) // The number of columns in the page list.
                        .selectCount(2) // Choose up to a few pictures.
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {

                                // An empty result changes nothing. A new selection replaces the
                                // previous one, and the encoded list is cleared before the new
                                // encodings start.
                                if (result.size() > 0) {
                                    listBabyPhoto = result;
                                    listBase64.clear();
                                    tv_select_image.setText(result.size() + " Baby photo selected");

                                    // Each photo is encoded 500 ms later on its own AsyncTask. The
                                    // Handler runs equal-delay posts in the order they were
                                    // posted, and AsyncTask.execute runs tasks one at a time, so
                                    // listBase64 ends in selection order.
                                    final Handler handler = new Handler();
                                    for (int i = 0; i < result.size(); i++) {
                                        // photoPath ends holding the last selected path; each post
                                        // captures its own copy in path.
                                        photoPath = result.get(i).getPath();
                                        // each delayed task encodes its own photo
                                        final String path = photoPath;
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                new AsyncBase64().execute(path);
                                            }
                                        }, 500);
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


        feedbackDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        feedbackDialog.show();
    }

    /**
     * Decodes the file at full size off the main thread with default options, then in
     * onPostExecute encodes the bitmap and appends the text to listBase64.
     */
    private class AsyncBase64 extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            BitmapFactory.Options bitmapOption = new BitmapFactory.Options();

            return BitmapFactory.decodeFile(params[0], bitmapOption);
        }

        @Override
        protected void onPostExecute(Bitmap theImage) {
            super.onPostExecute(theImage);
            listBase64.add(bitmapToBase64(theImage));
        }
    }

    /**
     * Counts runs of non-whitespace. Trimming first means "  a  b " gives 2, and a blank string
     * returns 0 instead of the 1 that splitting an empty string would give.
     */
    private int countWords(String s) {
        String trimmed = s.trim();
        if (trimmed.isEmpty())
            return 0;
        return trimmed.split("\\s+").length;
    }

    /**
     * Replaces every filter on the field with one LengthFilter of max characters and remembers it,
     * so removeFilter knows a cap is active.
     */
    private void setCharLimit(EditText et, int max) {
        filter = new InputFilter.LengthFilter(max);
        et.setFilters(new InputFilter[]{filter});
    }

    /**
     * Clears the filters only when setCharLimit installed one; without this guard every keystroke
     * below the word cap would reset the field's filter array.
     */
    private void removeFilter(EditText et) {
        if (filter != null) {
            et.setFilters(new InputFilter[0]);
            filter = null;
        }
    }

    /**
     * Sends the description and photos as plain form fields, the photos named image[0] and
     * image[1]; getByteData adds no file parts. getParams reads listBase64 when Volley builds the
     * body, so only photos already encoded by then are included. A 200 closes the dialogs and
     * opens showParenting; other statuses show the server message.
     */
    private void addFeedback(final String description) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WsUrl.ServiceType.feed_back, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(response.data));
                    if (jsonObject.getInt("status") == 200) {
                        progressDialog.dismiss();
                        feedbackDialog.dismiss();
                        Toasty.success(getActivity(), jsonObject.getString("message")).show();
                        showParenting();
                    } else {
                        progressDialog.dismiss();
                        Toasty.error(getActivity(), jsonObject.getString("message")).show();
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

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                map.put("description", description);
                // Each entry gets a data-URI prefix before its Base64 text, and indices follow
                // list order, so two photos become image[0] and image[1].
                if (listBase64.size() > 0) {
                    for (int i = 0; i < listBase64.size(); i++) {
                        map.put("image[" + i + "]", "data:image/jpeg;base64," + listBase64.get(i) + "");
                    }
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }


            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> map = new HashMap<>();
                return map;
            }
        };

        // This request goes through the shared AppController queue.
        AppController.getInstance().addToRequestQueue(multipartRequest, "Temp");
    }


    /**
     * Image loader handed to Album: the AlbumFile overload forwards its path to the String
     * overload, which loads it into the view through Glide.
     */
    public class MediaLoader implements AlbumLoader {

        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }

    }

    /**
     * Shown after feedback succeeds. It cannot be cancelled and offers only the download button,
     * which sets isOpenParenting so that onResume moves on when the user comes back from the
     * store.
     */
    private void showParenting() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.parenting_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.onWindowFocusChanged(false);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btn_click_download = dialog.findViewById(R.id.btn_click_download);

        btn_click_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenParenting = true;
                // The market scheme opens an installed store app; when no activity handles it,
                // ActivityNotFoundException falls back to the same listing over http. NO_HISTORY
                // keeps the store out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens
                // it as a separate task.
                Uri uri = Uri.parse("market://details?id=com.gs.parentingguru");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.gs.parentingguru")));
                }
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.show();
    }

    /**
     * Compresses losslessly to PNG, where the quality value 100 has no effect, and encodes the
     * bytes with Base64.DEFAULT, which splits the output into lines.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private void setEventDataFirst() {
        binding.tvDayCount.setText(String.valueOf(eventNum));
    }

    /**
     * Reuses the sign-out layout as a re-login prompt: the later option is hidden, heading and
     * button text replaced, and back or outside taps cannot dismiss it. Okay calls logoutWS when
     * online; close only dismisses. dialogTheme serves as the window animation style.
     */
    private void logoutDialog(int dialogTheme) {
        logoutDialog = new Dialog(getActivity());
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setCancelable(false);
        logoutDialog.setContentView(R.layout.signout_dialog);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        logoutDialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ln_later = (LinearLayout) logoutDialog.findViewById(R.id.ln_later);
        Button btn_submit = (Button) logoutDialog.findViewById(R.id.btn_submit);
        Button btn_close = (Button) logoutDialog.findViewById(R.id.btn_close);
        TextView tv_htxt = (TextView) logoutDialog.findViewById(R.id.tv_head_logout);

        btn_submit.setText("Okay");
        ln_later.setVisibility(View.GONE);

        tv_htxt.setText("Kindly verify your credentials again.");


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    logoutWS();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });

        logoutDialog.getWindow().getAttributes().windowAnimations = dialogTheme;
        logoutDialog.show();
    }

    /**
     * Fetches the trial-over video data for demo users past demo day 2, posting review Yes. A
     * non-empty data array opens trialOverDialog, and image is kept in imagePath.
     */
    private void getPaymentVideoTrialOver() {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.GET_PAYMENT_VIDEO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status is compared as text; JSONObject.getString turns a numeric 200 into
                    // "200", so either form of the value passes.
                    if (jsonObject.getString("status").equals("200")) {
                        binding.progress.setVisibility(View.GONE);
                        imagePath = jsonObject.getString("image");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                trialOverDialog(R.style.DialogTheme, jsonArray);
                            }
                        }
                    } else {
                        binding.progress.setVisibility(View.GONE);
                        Toasty.error(getActivity(), jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    binding.progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", AppController.cc.loadPrefString("user_id"));
                map.put("review", "Yes");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /**
     * Called from either trial-over button. On 200 it runs logoutapp2, starts the unpaid dashboard
     * in a new cleared task, finishes the host and then saves the account fields from data. These
     * writes run in the same main-thread callback, so they finish before the launched activity is
     * created; a missing key stops the remaining writes with the new screen already started.
     */
    private void reAppPurchaseWS() {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.reapp_perchase, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        AppController.cc.logoutapp2();
                        binding.progress.setVisibility(View.GONE);

                        AppController.cc.savePrefBoolean12("isAnnounce", true);
                        Intent freeDashboardIntent = new Intent(getActivity(), FreeUnpaidDashboardActivity.class);
                        freeDashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        freeDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(freeDashboardIntent);

                        AppController.cc.savePrefBoolean("isLogin", true);
                        AppController.cc.savePrefBoolean_2("isReferalDone", false);
                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        getActivity().finish();

                        // The user id from this response replaces the stored one, so later
                        // requests post it.
                        AppController.cc.savePrefString("user_id", jsonObject1.getString("user_id"));
                        AppController.cc.savePrefString("full_name", jsonObject1.getString("full_name"));
                        AppController.cc.savePrefString("email", jsonObject1.getString("email"));
                        AppController.cc.savePrefString("phone_number", jsonObject1.getString("phone_number"));
                        AppController.cc.savePrefString("country", jsonObject1.getString("country"));
                        AppController.cc.savePrefString("state", jsonObject1.getString("state"));
                        AppController.cc.savePrefString("city", jsonObject1.getString("city"));
                        AppController.cc.savePrefString("amount", jsonObject1.getString("amount"));
                        AppController.cc.savePrefString("demo_app_price_inr", jsonObject1.getString("demo_app_price_inr"));
                        AppController.cc.savePrefString("demo_app_price_usd", jsonObject1.getString("demo_app_price_usd"));
                        AppController.cc.savePrefString("usd_price", jsonObject1.getString("usd_price"));
                        AppController.cc.savePrefString("section_type", jsonObject1.getString("section_type"));
                        AppController.cc.savePrefString("payment_status", jsonObject1.getString("payment_status"));
                        AppController.cc.savePrefString("activity", jsonObject1.getString("activity"));
                        AppController.cc.savePrefString("select_baby_date", jsonObject1.getString("select_baby_date"));
                        AppController.cc.savePrefString("gender", jsonObject1.getString("gender"));
                        AppController.cc.savePrefString("profile_picture", jsonObject1.getString("profile_picture"));
                        AppController.cc.savePrefString("current_day", jsonObject1.getString("current_day"));
                        AppController.cc.savePrefString("skip_payment", jsonObject1.getString("skip_payment"));
                        AppController.cc.savePrefString_3("unique_id", jsonObject1.getString("unique_id"));

                    } else {
                        binding.progress.setVisibility(View.GONE);
                        Toasty.error(getActivity(), jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    binding.progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // This request uses Volley's default 2500 ms timeout rather than the 5000 ms used
        // elsewhere; with one retry and multiplier 1 the retry waits up to 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }


    /**
     * Shows the trial-over dialog for the demo_completed entries in data. Each such entry
     * overwrites videoUrl, so the last one wins; tvMessage takes the text of an entry whose
     * language matches the saved code as english, gujrati or hindi. A missing key throws inside
     * the loop and skips only the rest of that entry.
     */
    private void trialOverDialog(int dialogTheme, JSONArray jsonArray) {
        downloadUrl = "";
        trialOverDialog = new Dialog(getActivity());
        trialOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        trialOverDialog.setCancelable(false);
        trialOverDialog.setContentView(R.layout.days_demo_complete_dialog_two);
        trialOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        trialOverDialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btnOK = (Button) trialOverDialog.findViewById(R.id.btnOK);
        Button btnSubscribeFullCourse = (Button) trialOverDialog.findViewById(R.id.btnSubscribeFullCourse);
        TextView tvMessage = (TextView) trialOverDialog.findViewById(R.id.tvMessage);
        WebView youtube_view_dialog = (WebView) trialOverDialog.findViewById(R.id.youtube_view_dialog);

        // Both buttons behave alike: they pause the dialog's WebView, call the re-purchase service
        // when online, and dismiss the dialog even when offline.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtube_view_dialog.onPause();
                youtube_view_dialog.onResume();

                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    reAppPurchaseWS();
                }
                trialOverDialog.dismiss();
            }
        });

        btnSubscribeFullCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtube_view_dialog.onPause();
                youtube_view_dialog.onResume();
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    reAppPurchaseWS();
                }

                trialOverDialog.dismiss();
            }
        });

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if (jsonObject1.getString("type").equals("demo_completed")) {

                    String language = jsonObject1.getString("language");
                    String messageTxtStr = jsonObject1.getString("text");
                    // The value is discarded, but getString still throws when image_name is
                    // absent, so such an entry is skipped before videoUrl is set.
                    jsonObject1.getString("image_name");
                    videoUrl = jsonObject1.getString("video_url");

                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                        if (language.equals("english")) {
                            tvMessage.setText(messageTxtStr);
                        }
                    } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                        if (language.equals("gujrati")) {
                            tvMessage.setText(messageTxtStr);
                        }

                    } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                        if (language.equals("hindi")) {
                            tvMessage.setText(messageTxtStr);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When no entry matched in this call, videoUrl still holds whatever an earlier call
        // stored.
        final String youtubeID2 = getVideoIdFromYoutubeUrl(videoUrl);
        youtube_view_dialog.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebSettings webSettings = youtube_view_dialog.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        youtube_view_dialog.loadUrl("https://www.youtube.com/embed/" + youtubeID2);

                trialOverDialog.getWindow().getAttributes().windowAnimations = dialogTheme;
        trialOverDialog.show();
    }

    /**
     * Extracts streams for the trial-over link in videoUrl and plays one in the given view. Tags
     * 22, 137 and 18 are tried in that order; each hit overwrites downloadUrl, but the player is
     * built only while mExoPlayer is null, so the first hit plays. This player does not add the
     * fragment as listener, so the session state is not updated from it.
     */
    public void downloadYoutubeVideo(final SimpleExoPlayerView mPlayerView) {
        final ProgressDialog progressdialog = new ProgressDialog(getActivity());
        progressdialog.setMessage("Please wait...");
        progressdialog.setCancelable(false);
        progressdialog.show();

        new YouTubeExtractor(getActivity()) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                if (sparseArray != null) {
                    for (int tag : Arrays.asList(22, 137, 18))
                    {
                        YtFile ytFile = sparseArray.get(tag);
                        if (ytFile != null) {
                            downloadUrl = ytFile.getUrl();
                            Uri videoUri = Uri.parse(downloadUrl);

                            progressdialog.dismiss();
                            if (mExoPlayer == null) {
                                // Create an instance of the ExoPlayer.
                                TrackSelector trackSelector = new DefaultTrackSelector();
                                LoadControl loadControl = new DefaultLoadControl();
                                mExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
                                mPlayerView.setPlayer(mExoPlayer);

                                // Prepare the MediaSource.
                                String userAgent = Util.getUserAgent(getActivity(), "VideoPlayBack");
                                MediaSource mediaSource = new ExtractorMediaSource(videoUri, new DefaultDataSourceFactory(
                                        getActivity(), userAgent), new DefaultExtractorsFactory(), null, null);
                                mExoPlayer.prepare(mediaSource);
                                // Unlike initializePlayer, playback starts as soon as the source
                                // is ready.
                                mExoPlayer.setPlayWhenReady(true);

                            }
                        }
                    }
                    progressdialog.dismiss();

                } else {
                    progressdialog.dismiss();
                    // A null result means extraction produced nothing; the user gets a wait
                    // message.
                    Toasty.error(getActivity(), "Video will be available soon, kindly complete other activities.").show();
                }
            }
        }.extract(videoUrl, true, true);
    }

    /**
     * Posts is_login Yes with the bearer token. On 200 it closes the dialog, opens LoginActivity
     * in a new cleared task, finishes the host and then clears stored session data through the two
     * logout helpers. Parse failures and network errors both show the generic service error.
     */
    private void logoutWS() {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.LOGOUT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        binding.progress.setVisibility(View.GONE);
                        logoutDialog.dismiss();
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        getActivity().finish();
                        AppController.cc.logoutapp();
                        AppController.cc.logoutappNottt();

                        Toasty.success(getActivity(), jsonObject.getString("message")).show();
                    } else {
                        binding.progress.setVisibility(View.GONE);
                        Toasty.error(getActivity(), jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    binding.progress.setVisibility(View.GONE);
                    Toasty.error(getActivity(), getString(R.string.ws_error)).show();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("is_login", "Yes");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /**
     * Nulling the field after release lets initializePlayer or downloadYoutubeVideo build a new
     * player later.
     */
    private void releasePlayer() {
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    /**
     * A static nested receiver, so it can be created without a fragment instance; it passes media
     * button intents to whichever session the static field currently holds.
     */
    public static class MediaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaButtonReceiver.handleIntent(mMediaSession, intent);
        }
    }


    /**
     * Maps session transport commands onto the player: play and pause toggle playWhenReady, and
     * skip-to-previous seeks to the start. Each does nothing while no player exists.
     */
    private class MySessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(true);
            }
        }

        @Override
        public void onPause() {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(false);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (mExoPlayer != null) {
                mExoPlayer.seekTo(0);
            }
        }
    }

    /**
     * Schedules a daily wake-up alarm for AlarmReceiverDemoUser at hr:min carrying the demo day.
     * Request code 0 matches the first reminder, but the intent names a different receiver class,
     * so the PendingIntents differ; FLAG_UPDATE_CURRENT replaces the extras of an earlier demo
     * alarm. A time already past today is not moved to tomorrow here, so the first delivery comes
     * at once.
     */
    public void notificationDemoUser(int hr, int min, int demoday) {
        //---set the alarm time to hr:min---
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hr);
        calendar.set(Calendar.MINUTE, min);
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiverDemoUser.class);
        alarmIntent.putExtra("demoUser", true);
        alarmIntent.putExtra("demoDay", demoday);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    /**
     * The receiver is unregistered before super.onDestroy while getActivity still returns the
     * host. The player is released and the session deactivated and released after.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        releasePlayer();
        mMediaSession.setActive(false);
        mMediaSession.release();
    }


    /**
     * Reloads the stored day's content each time the fragment starts, unless isCategorycall is
     * set, in which case the day-count response loads it and clears the flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!AppController.cc.loadPrefBoolean("isCategorycall")) {
            getAppDashBoard(AppController.cc.loadPrefInt("current_day2"));
            binding.youtubeView.onPause();
            binding.youtubeView.onResume();
        }
    }


    /**
     * Extracts streams for a given link and hands one to initializePlayer. Every found tag
     * overwrites downloadUrl before the player is built, so the last of 22, 137 and 18 present
     * wins: with 22 and 18 available, 18 plays. A null url does nothing.
     */
    public void playYoutubeVideo(String videoUrl) {
        if (videoUrl != null) {
            binding.progress.setVisibility(View.VISIBLE);
            new YouTubeExtractor(getActivity()) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                    if (sparseArray != null) {
                        for (int tag : Arrays.asList(22, 137, 18))
                        {
                            YtFile ytFile = sparseArray.get(tag);
                            if (ytFile != null) {
                                downloadUrl = ytFile.getUrl();
                                binding.progress.setVisibility(View.GONE);
                                mCurrentVideo = downloadUrl;
                                isExtracted = true;
                            }
                        }
                        try {
                            // A NullPointerException during player setup is swallowed.
                            if (isExtracted) {
                                initializePlayer(Uri.parse(downloadUrl));
                            }
                        } catch (NullPointerException e) {

                        }

                    } else {
                        binding.progress.setVisibility(View.GONE);
                    }
                }
            }.extract(videoUrl, true, true);
        }
    }

    /**
     * Builds the player only when none exists, attaches it to the layout's player view and
     * registers this fragment as listener so onPlayerStateChanged feeds the session. playWhenReady
     * is left at its default of false, so playback waits for a play command such as
     * MySessionCallback.onPlay.
     */
    private void initializePlayer(Uri mediaUri) {
        if (mExoPlayer == null) {
            // Create an instance of the ExoPlayer.
            TrackSelector trackSelector = new DefaultTrackSelector();
            LoadControl loadControl = new DefaultLoadControl();
            mExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
            binding.playerView.setPlayer(mExoPlayer);
            mExoPlayer.addListener(this);

            // Prepare the MediaSource.
            String userAgent = Util.getUserAgent(getActivity(), "VideoPlayBack");
            MediaSource mediaSource = new ExtractorMediaSource(mediaUri, new DefaultDataSourceFactory(
                    getActivity(), userAgent), new DefaultExtractorsFactory(), null, null);

            // When the URI contains a fixed file-name fragment, a SubRip subtitle track from a
            // fixed local path is merged with the video so both load together; every other URI is
            // prepared on its own.
            if (mediaUri.toString().contains("Beauty.and.the.Beast")) {
                //After 1st step we create a Format object which holds various informations about our subtitle.
                final Format textFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, null, Format.NO_VALUE, Format.NO_VALUE, "en", null);
                //We now refer to the subtitles file.
                Uri subtitleUri = Uri.parse("/sdcard/video/Beauty.and.the.Beast.2017.BRRip.XviD.AC3-iFT.srt");
                //Then we create a SingleSampleMediaSource after passing our subtitle's uri, its format and its duration.
                SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource(subtitleUri, new DefaultDataSourceFactory(getActivity(), userAgent), textFormat, C.TIME_UNSET);
                //Finally, we merge both MediaSources to create one containing both the video and its subtitles.
                final MergingMediaSource mergedSource = new MergingMediaSource(mediaSource, subtitleSource);
                // Prepare the player with the source.
                mExoPlayer.prepare(mergedSource);
            } else {
                mExoPlayer.prepare(mediaSource);
            }
        }
    }

    /**
     * The remaining EventListener callbacks have empty bodies; in this class only
     * onPlayerStateChanged reacts to the player.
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
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }
}
