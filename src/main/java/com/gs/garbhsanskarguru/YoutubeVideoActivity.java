/*
 * Plays one video, whose URL arrives as an intent extra, and lets the user mark the related daily
 * task as done. When the YouTube app is installed the native player view is initialized with a key
 * built from string resources; otherwise, and on any initialization failure, an embed page is
 * loaded in a WebView. After the native player starts, the video's embeddable status is checked
 * with the YouTube Data API. If the video is not embeddable or not found, a backend list of
 * replacement videos is fetched, one is picked at random for the current module and saved
 * language, and a notice is posted back. The fields youtubeID, player, dialog2, handler and isPlay
 * are shared across these asynchronous callbacks, so later steps depend on what earlier responses
 * assigned.
 */
package com.gs.garbhsanskarguru;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeVideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Request code passed to the library's error dialog and the standalone player;
     * onActivityResult matches results against it before retrying initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    /**
     * youtubeID starts as the ID parsed from youtubeurl and is overwritten once a random
     * replacement is chosen; every later reload uses whatever it holds at that moment.
     */
    String youtubeurl, youtubeID, token, module, model, activity_seen, cat_title;
    /**
     * Assigned only in onInitializationSuccess when the player was not restored; getRandomVideo
     * calls loadVideo on it, which is safe to reach only because checkYouTubeVideo is started
     * after this assignment.
     */
    YouTubePlayer player;
    ImageView iv_back, imgInfo, img_youtube;
    WebView webView;
    LinearLayout ln_complete_task, lin_play;
    LinearLayout screen;
    LinearLayout screen2;
    /**
     * Shared by completeTaskDialog and infoDialog, so it always refers to whichever dialog was
     * opened last; doneTask dismisses that one on success.
     */
    Dialog dialog2;
    TextView tv_headername;
    String module_random, activity_id, id;
    /**
     * Bound to the main looper so the delayed return after task completion runs on the UI thread;
     * onBackPressed clears anything still pending.
     */
    Handler handler;

    /**
     * Holds the last matching URL read from the random-video response; the video that is actually
     * played is picked from randomList, not from this field.
     */
    String randomVideo="";
    /**
     * Lets a random replacement be loaded at most once per activity instance; it is set to false
     * after the first load.
     */
    boolean isPlay=true;
    /**
     * URLs are appended on each random-video response and nothing in this class removes them, so a
     * later response adds its matches on top of earlier ones.
     */
    ArrayList<String > randomList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // block screenshots and screen recording
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Both the flag and the mask are FLAG_SECURE, so only that one window bit changes and
            // the other flags are left as they were.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.youtube_video_activity);

        // Compared against a single model string in onActivityResult to choose between two ways of
        // handling the recovery result.
        model = Build.MODEL;
        // Sent as a Bearer token in the Authorization header of both backend POSTs, doneTask and
        // sendEmail.
        token = AppController.cc.loadPrefString("token");
        // Any of these extras may be absent and then read as null; null activity_seen gives the
        // red indicator, and null module hides the info button.
        youtubeurl = getIntent().getStringExtra("URL");
        module = getIntent().getStringExtra("module");
        module_random = getIntent().getStringExtra("module_random");
        activity_seen = getIntent().getStringExtra("activity_seen");
        cat_title = getIntent().getStringExtra("cat_title");
        activity_id = getIntent().getStringExtra("activity_id");
        id = getIntent().getStringExtra("id");

        iv_back = findViewById(R.id.iv_back);
        webView = findViewById(R.id.webView);
        // Matcher creation needs a non-null string, so the URL extra must be present; a URL the
        // pattern does not recognise leaves youtubeID null.
        youtubeID = getVideoIdFromYoutubeUrl(youtubeurl);
        ln_complete_task = findViewById(R.id.ln_complete_task);
        screen = findViewById(R.id.screen);
        screen2 = findViewById(R.id.screen2);
        lin_play = findViewById(R.id.lin_play);
        youTubeView = findViewById(R.id.youtube_view);
        imgInfo = findViewById(R.id.imgInfo);
        img_youtube = findViewById(R.id.img_youtube);
        tv_headername = findViewById(R.id.tv_headername);
        handler = new Handler(Looper.getMainLooper());

        // Built by concatenating four string resources in order; the same concatenation is
        // repeated wherever a key is needed in this class.
        final String GOOGLE_YT_API_KEY = getString(R.string.y_one) + getString(R.string.y_two) + getString(R.string.y_three) + getString(R.string.y_four);

        // initialize youtube player view
        if (appInstalledOrNot("com.google.android.youtube")) {
            screen.setVisibility(View.VISIBLE);
            screen2.setVisibility(View.GONE);
            lin_play.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            // Initialization is asynchronous; the outcome arrives in onInitializationSuccess or
            // onInitializationFailure on this activity, which is passed as the listener.
            youTubeView.initialize(GOOGLE_YT_API_KEY, this);
        } else {
            screen.setVisibility(View.GONE);
            screen2.setVisibility(View.VISIBLE);
            lin_play.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every link followed by the page inside this WebView
                    // instead of handing it to another app.
                    return false; }});
            WebSettings webSettings = webView.getSettings();
            // Enabled so the embed page's player scripts can run; wide viewport plus overview mode
            // scale the page to fit the WebView width.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webView.loadUrl("https://www.youtube.com/embed/" + youtubeID);
        }

        // module_random is also used as the module_name filter for replacement videos and as the
        // module_name sent with the replacement notice.
        tv_headername.setText(module_random);

        // "Done" gives the dot_back background, "Hide" hides the button, and any other value or a
        // missing extra gives dot_back_red.
        if (activity_seen != null) {
            if (activity_seen.equals("Done")) {
                ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back));
            } else if (activity_seen.equals("Hide")) {
                // infoTips runs at the end of onCreate and can set this button back to visible, so
                // its preference overrides the "Hide" value.
                ln_complete_task.setVisibility(View.GONE);
            } else {
                ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back_red));
            }
        } else {
            ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back_red));
        }

        ln_complete_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection only an error toast is shown; with a null activity_seen a
                // click does nothing at all.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(YoutubeVideoActivity.this, "No Internet Connection").show();

                } else {
                    if (activity_seen != null) {
                        // doneTask changes only the background and never updates activity_seen, so
                        // while the screen stays open a second click opens the confirmation dialog
                        // again.
                        if (activity_seen.equals("Done")) {
                            AppController.cc.showToast("Your today task has been completed");
                        } else {
                            completeTaskDialog(R.style.DialogTheme);
                        }
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed sets the same slide transition again after finishing, so the
                // animation is applied either way.
                overridePendingTransition(R.anim.slide_from_left,
                        R.anim.slide_to_right);
                onBackPressed();
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoDialog();
            }
        });
        // Gating the info button on a non-null module matters because infoDialog calls
        // module.equals and would fail on null.
        if (module != null) {
            imgInfo.setVisibility(View.VISIBLE);
        } else {
            imgInfo.setVisibility(View.GONE);
        }

        // Runs last so its preference checks decide the final visibility of the complete-task
        // button.
        infoTips();

    }

    /**
     * Check whether the app with the given package name is installed
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when no package has this name, so
            // reaching the next line means the app is present; the GET_ACTIVITIES flag only
            // affects what info is returned.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Parse youtube url and get youtube video id or youtube id
     */
    public String getVideoIdFromYoutubeUrl(String url) {
        String videoId = null;
        String regex = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";
        String pattern = regex;
        Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(url);
        // find() accepts the first match anywhere in the string; with no match null is returned.
        if (matcher.find()) {
            videoId = matcher.group(1);
        }
        return videoId;
    }

    /**
     * Initialize StandalonePlayer and play video using youtube url
     */
    private void playYoutubeByStandalone(String youtubeUrl, String youtubeKey) {
        // The library reads these arguments as developer key, video ID, start time in milliseconds
        // (0), autoplay (true) and lightbox mode (false), so the first string argument is used as
        // the video ID.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this, youtubeKey,
                youtubeUrl, 0, true, false);
        if (intent != null) {
            if (canResolveIntent(intent)) {
                finish();
                startActivityForResult(intent, RECOVERY_REQUEST);
            } else {
                // Could not resolve the intent - must need to install or upgrade YouTube apk
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, 1).show();
            }
        }
    }

    /**
     * Validate intent Is able to handleable within StandalonePlayer
     */
    private boolean canResolveIntent(Intent intent) {
        // No flags are passed, and an empty result means no installed activity can take the
        // intent.
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    private void completeTaskDialog(int style) {
        dialog2 = new Dialog(YoutubeVideoActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through the close button or a successful
        // submit in doneTask.
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.task_done_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Multiplying before dividing keeps integer precision: on a 1080 px wide screen 6 * 1080 /
        // 7 = 6480 / 7 = 925 px, whereas 6 / 7 * width would be 0.
        dialog2.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);
        TextView tv_heading = dialog2.findViewById(R.id.tv_heading);

        // cat_title is concatenated as it is, so a missing extra appears in the heading as the
        // text "null".
        tv_heading.setText("Are you sure you want to complete " + cat_title + " Task?");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while offline, so the user can retry once connected.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(YoutubeVideoActivity.this, "No Internet Connection").show();

                } else {
                    doneTask(module);
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        // Set on the window attributes before show() so the given style's animations apply when
        // the dialog appears.
        dialog2.getWindow().getAttributes().windowAnimations = style;
        dialog2.show();
    }

    private void doneTask(String module) {
        // Non-cancelable progress dialog; every response branch, the JSON failure path and the
        // error listener dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(YoutubeVideoActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // POST whose form fields come from getParams and whose Authorization header comes from
        // getHeaders below.
        StringRequest jsonObreq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.doneActivity,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject resObj = new JSONObject(response);

                            // The status is compared as text here, while getRandomVideo reads its
                            // status with getInt.
                            if (resObj.getString("status").equals("200")) {
                                pDialog.dismiss();
                                dialog2.dismiss();
                                // Switches the indicator to the completed background without
                                // changing activity_seen.
                                ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back));
                                AppController.cc.showToast(resObj.getString("message"));

                                // After a 1700 ms delay the screen closes, so the success toast is
                                // visible before leaving.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clears any other pending callbacks first; onBackPressed
                                        // clears the queue again after finishing.
                                        handler.removeCallbacksAndMessages(null);
                                        onBackPressed();
                                    }
                                }, 1700);

                            } else if (resObj.getString("status").equals("404")) {
                                // The 404 branch and the fallback branch do the same thing: close
                                // the progress dialog, show the server message and leave the
                                // confirmation dialog open.
                                pDialog.dismiss();
                                AppController.cc.showToast(resObj.getString("message"));
                            } else {
                                pDialog.dismiss();
                                AppController.cc.showToast(resObj.getString("message"));
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON, or one without status or message, lands
                            // here and keeps the confirmation dialog open.
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toasty.error(YoutubeVideoActivity.this,getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network failure, timeout after retries or a non-success HTTP status;
                // the confirmation dialog stays open.
                pDialog.dismiss();
                Toasty.error(YoutubeVideoActivity.this,getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // day comes from the integer preference current_day2, and daily_activity_id is the
                // id extra.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("module", module);
                params.put("activity_id", activity_id);
                params.put("daily_activity_id", id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Each attempt waits 5000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        jsonObreq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every request in this class is queued through the app-wide AppController queue with the
        // same tag "Temp".
        AppController.getInstance().addToRequestQueue(jsonObreq, "Temp");

    }

    @Override
    public void onInitializationSuccess(Provider provider, final YouTubePlayer player,
                                        boolean wasRestored) {
        // When the player restored its own state, nothing is loaded, this.player is not assigned
        // and no listener or embeddable check is set up.
        if (!wasRestored) {
            // loadVideo starts playback straight away; the embeddable check then runs in parallel
            // and may swap in another video.
            player.loadVideo(youtubeID);
            this.player = player;
            // Called only after this.player is set, because a non-embeddable result leads to
            // getRandomVideo loading a video on that field.
            checkYouTubeVideo(youtubeID);

            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onLoaded(String s) {

                }

                @Override
                public void onAdStarted() {

                }

                @Override
                public void onVideoStarted() {

                }

                @Override
                public void onVideoEnded() {
                    // Reloads the current ID, which is the random replacement once one has
                    // been loaded, so playback restarts on the video that last played.
                    endvideo(player);
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                }
            });
        }
    }

    /**
     * Reloading the current youtubeID when a video ends makes playback loop on the same video.
     */
    private void endvideo(YouTubePlayer player) {
        player.loadVideo(youtubeID);
        this.player = player;
    }

    @Override
    public void onInitializationFailure(Provider provider,
                                        YouTubeInitializationResult errorReason) {

        String GOOGLE_YT_API_KEY = getString(R.string.y_one) + getString(R.string.y_two) + getString(R.string.y_three) + getString(R.string.y_four);


        // Both branches fall back to the same WebView embed; the recoverable branch also shows the
        // library's error dialog with RECOVERY_REQUEST, whose result returns to onActivityResult.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
            screen.setVisibility(View.GONE);
            screen2.setVisibility(View.VISIBLE);
            lin_play.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false; }});
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webView.loadUrl("https://www.youtube.com/embed/" + youtubeID);
        } else {
            String errorMessage = String.format(getString(R.string.player_error), errorReason.toString());

            screen.setVisibility(View.GONE);
            screen2.setVisibility(View.VISIBLE);
            lin_play.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false; }});
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webView.loadUrl("https://www.youtube.com/embed/" + youtubeID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only this one model reads the returned initialization result from data, and only when
        // the result code is not RESULT_OK.
        if (model.equals("LLD-AL10")) {
            if (requestCode == RECOVERY_REQUEST && resultCode != RESULT_OK) {
                YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (errorReason.isUserRecoverableError()) {
                    // Request code 0 here does not equal RECOVERY_REQUEST, so this dialog's result
                    // takes neither branch below.
                    errorReason.getErrorDialog(YoutubeVideoActivity.this, 0).show();
                } else {
                    Toast.makeText(this, String.format("Errorrrr", errorReason.toString()), Toast.LENGTH_LONG).show();

                }
            }
        } else {
            // On every other model any result for RECOVERY_REQUEST retries initialization,
            // whatever the result code is.
            if (requestCode == RECOVERY_REQUEST) {
                // Retry initialization if user performed a recovery action
                String GOOGLE_YT_API_KEY = getString(R.string.y_one) + getString(R.string.y_two) + getString(R.string.y_three) + getString(R.string.y_four);
                // A successful retry enters onInitializationSuccess again, which loads youtubeID
                // and starts another embeddable check.
                getYouTubePlayerProvider().initialize(GOOGLE_YT_API_KEY, this);

            }
        }
    }

    /**
     * Returns the player view as the Provider, so retries reinitialize the same view that onCreate
     * set up.
     */
    protected Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    //  Back to Previous Screen
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes any pending delayed return from doneTask, so it cannot fire a second time after
        // the screen has already closed.
        handler.removeCallbacksAndMessages(null);
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
    }

    /**
     * Check whether the video may be embedded; otherwise play a random one
     * @param ytID youtube video id
     */
    private void checkYouTubeVideo(final String ytID) {

        // Covers the player until the status response or an error arrives.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        String GOOGLE_YT_API_KEY = getString(R.string.y_one) + getString(R.string.y_two) + getString(R.string.y_three) + getString(R.string.y_four);

        // Example: ID "abc123" gives ".../videos?id=abc123&part=status&key=" followed by the key;
        // part=status asks for the status block that carries the embeddable field.
        String url = "https://www.googleapis.com/youtube/v3/videos?id=" + ytID + "&part=status&key=" + GOOGLE_YT_API_KEY;
        StringRequest jsonObreq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
               // Dismissed before parsing, so a parse failure cannot leave the progress dialog up.
               pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    // An empty items array means the API returned no video for this ID, so a
                    // replacement is requested just as for a non-embeddable video.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            JSONObject jsonObjectInside = jsonObject2.getJSONObject("status");
                            // On Android, getString turns a JSON boolean into the text "true" or
                            // "false", so the string comparison works.
                            String key = jsonObjectInside.getString("embeddable");
                            if (key.equals("true")) {
                            } else {
                                // One call per non-embeddable item; with a single ID in the query
                                // there is at most one item.
                                getRandomVideo();
                            }
                        }
                    }else {
                        getRandomVideo();
                    }
                } catch (JSONException e) {
                    // On malformed JSON no replacement is requested and the original video keeps
                    // playing.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // On a network error only a log line is written and the original video keeps
                // playing.
                Log.e("@@YError", error.toString());
              }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends getParams only as a request body, so this empty map adds nothing to
                // the GET.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObreq, "Temp");
    }

    /**
     * Get random video list
     */
    private void getRandomVideo() {

        // A second progress dialog, opened after the one in checkYouTubeVideo has already been
        // dismissed.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest jsonObreq = new StringRequest(Request.Method.GET,
                WsUrl.ServiceType.GET_RANDOM_VIDEO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    JSONObject resObj = new JSONObject(response);
                    // Any status other than 200 leaves randomList unchanged and the current video
                    // playing.
                    if (resObj.getInt("status") == 200) {

                        JSONArray jsonArray = resObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Only entries whose module_name equals module_random count; the saved
                            // "lan" preference picks eng_url for "en", guj_url for "gu" and
                            // hindi_url for "hi", and any other value adds nothing.
                            if (object.getString("module_name").equals(module_random)) {
                                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                    randomVideo = object.getString("eng_url");
                                    randomList.add(randomVideo);

                                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                    randomVideo = object.getString("guj_url");
                                    randomList.add(randomVideo);

                                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                    randomVideo = object.getString("hindi_url");
                                    randomList.add(randomVideo);

                                }
                            }
                        }

                        // Example: three matching URLs give nextInt(3), an index from 0 to 2; that
                        // URL is parsed to an ID and loaded. isPlay then blocks every further
                        // replacement.
                        if (randomList.size() > 0) {
                            if (isPlay){
                                youtubeID = getVideoIdFromYoutubeUrl(getRandomVideo(randomList));
                                player.loadVideo(youtubeID);
                                isPlay=false;
                                // Posted only when a replacement was actually loaded, so the
                                // backend hears about each swap exactly once.
                                sendEmail();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error nothing is replaced and the original video stays loaded.
                pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObreq, "Temp");
    }

    /**
     * get Random string from list of string
     */
    public String getRandomVideo(ArrayList<String> list) {
        // The list must not be empty, because nextInt(0) throws IllegalArgumentException; the only
        // caller checks size() > 0 first. A new Random is created on each call.
        return list.get(new Random().nextInt(list.size()));
    }

    /**
     * Send mail request to backend for the replaced video
     */
    private void sendEmail() {

        // Fire-and-forget POST: neither the response branches nor the error listener change the
        // screen.
        StringRequest jsonObreq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.SEND_MAIL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject resObj = new JSONObject(response);
                            if (resObj.getString("status").equals("200")) {
                            } else {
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
                Map<String, String> params = new HashMap<String, String>();
                // Sends the same day preference used by doneTask, the module name and the saved
                // language code.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("module_name", module_random);
                params.put("language", AppController.cc.loadPrefString_4("lan"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObreq, "Temp");

    }

    /**
     * Reuses dialog2, so opening this dialog replaces the reference to any earlier confirmation
     * dialog.
     */
    private void infoDialog() {
        dialog2 = new Dialog(YoutubeVideoActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the confirmation dialog, this one can be dismissed with back or an outside tap.
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.info_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Same sizing as completeTaskDialog: six sevenths of the screen width in integer pixels.
        dialog2.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        TextView tvTitle = dialog2.findViewById(R.id.tvTitle);
        TextView labelMotive = dialog2.findViewById(R.id.labelMotive);
        TextView labelBenefits = dialog2.findViewById(R.id.labelBenefits);
        TextView labelMethod = dialog2.findViewById(R.id.labelMethod);
        TextView tvMotive = dialog2.findViewById(R.id.tvMotive);
        TextView tvBenefits = dialog2.findViewById(R.id.tvBenefits);
        TextView tvMethod = dialog2.findViewById(R.id.tvMethod);

        // Hidden by default; only the shloka, video and yoga branches show the method row, and
        // yoga labels it as suggestions.
        labelMethod.setVisibility(View.GONE);
        tvMethod.setVisibility(View.GONE);

        // module is non-null here because the info button is only visible when the extra was
        // present; an unmatched value leaves the layout's default texts.
        if (module.equals("shloka")) {
            tvTitle.setText(getResources().getText(R.string.shlokas_and_shakhi));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            labelMethod.setText(getResources().getText(R.string.method));
            labelMethod.setVisibility(View.VISIBLE);
            tvMotive.setText(getResources().getText(R.string.shlokas_and_shakhi_motive));
            tvBenefits.setText(getResources().getText(R.string.shlokas_and_shakhi_benefits));
            tvMethod.setText(getResources().getText(R.string.shlokas_and_shakhi_method));
            tvMethod.setVisibility(View.VISIBLE);

        } else if (module.equals("garbhsatsang")) {
            tvTitle.setText(getResources().getText(R.string.garbh_satsang));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.garbh_satsang_motive));
            tvBenefits.setText(getResources().getText(R.string.garbh_satsang_benefits));

        } else if (module.equals("video")) {
            tvTitle.setText(getResources().getText(R.string.video));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            labelMethod.setText(getResources().getText(R.string.method));
            labelMethod.setVisibility(View.VISIBLE);
            tvMotive.setText(getResources().getText(R.string.video_motive));
            tvBenefits.setText(getResources().getText(R.string.video_benefits));
            tvMethod.setText(getResources().getText(R.string.video_method));
            tvMethod.setVisibility(View.VISIBLE);

        } else if (module.equals("yoga")) {
            tvTitle.setText(getResources().getText(R.string.yoga_and_meditation));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            labelMethod.setText(getResources().getText(R.string.suggestions));
            labelMethod.setVisibility(View.VISIBLE);
            tvMotive.setText(getResources().getText(R.string.yoga_meditation_motive));
            tvBenefits.setText(getResources().getText(R.string.yoga_meditation_benefits));
            tvMethod.setText(getResources().getText(R.string.yoga_meditation_suggestions));
            tvMethod.setVisibility(View.VISIBLE);

        } else if (module.equals("activity_day")) {
            tvTitle.setText(getResources().getText(R.string.activities));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.activities_motive));
            tvBenefits.setText(getResources().getText(R.string.activities_benefits));

        } else if (module.equals("today_story")) {
            tvTitle.setText(getResources().getText(R.string.today_story));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.stories_motive));
            tvBenefits.setText(getResources().getText(R.string.stories_benefits));

        }

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While offline the button only shows a toast and the dialog stays open; it closes
                // on this button only when connected.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getApplicationContext(), "No Internet Connection").show();

                } else {
                    dialog2.dismiss();
                }

            }
        });

        // Always uses DialogTheme, whereas completeTaskDialog takes its animation style as a
        // parameter.
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        dialog2.show();
    }

    private void infoTips() {
        // When infoTipsVideoFreeApp is false, the complete-task button is forced visible even if
        // activity_seen was "Hide"; when it is true, the button is hidden.
        if (!AppController.cc.loadPrefBoolean("infoTipsVideoFreeApp")) {
            ln_complete_task.setVisibility(View.VISIBLE);
            // The tooltip anchored to the info button appears only while the infoTips preference
            // is true, and dismissing it saves false, so it shows until dismissed once.
            if (AppController.cc.loadPrefBoolean("infoTips")) {
                new SimpleTooltip.Builder(getApplicationContext())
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
                        .build()
                        .show();
            }
        } else {
            ln_complete_task.setVisibility(View.GONE);
        }
    }

}
