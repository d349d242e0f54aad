/*
 * Shows workshop videos for the signed-in user. One second after the view is built it asks the
 * server for the user's type, then fetches the workshop list with the stored bearer token. The
 * first entry becomes a featured thumbnail that opens a separate video activity, and the remaining
 * entries fill a two-column grid through an adapter picked by user type. Each adapter is given
 * this fragment, whose public videoPlayDialog builds a player dialog. On the first play click the
 * video page is resolved into a stream by downloadYoutubeVideo, which stores downloadUrl and
 * mExoPlayer; later clicks reuse these, and the close button releases them.
 */
package com.gs.garbhsanskarguru.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivity;
import com.gs.garbhsanskarguru.adapter.CourseVideoAdapter;
import com.gs.garbhsanskarguru.adapter.CourseVideoAdapterDemo;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.FragmentWorkshopBinding;
import com.gs.garbhsanskarguru.model.CourseVideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks write straight into the binding and these fields, so they assume onCreateView
 * has already run.
 */
public class FragmentWorkshop extends Fragment {


    /**
     * Assigned in onCreateView; every view change in this class, including those made in network
     * callbacks, goes through it.
     */
    FragmentWorkshopBinding binding;

    private View rootView;
    /**
     * imagePath and videoPath are scratch fields that are overwritten for each JSON item. The
     * "First" pair hold entry 0 and are left empty when that entry has no image, which the
     * featured-image click relies on.
     */
    String imagePath = "", videoPath = "", imagePathFirst = "", videoPathFirst = "";
    /**
     * The token is sent as a Bearer header by both requests. which_user1 stays null until a
     * getTodayCount response with status 200 arrives.
     */
    String token, which_user1;
    CourseVideoAdapter courseVideoAdapter;
    CourseVideoAdapterDemo courseVideoAdapterDemo;
    Handler handler;

    /**
     * Reused across loads: it is cleared on each successful workshop response and then handed to a
     * newly created adapter.
     */
    ArrayList<CourseVideoModel> videoList = new ArrayList<>();

    Dialog dialogDemoStart;
    /**
     * Created lazily on the first successful extraction, then stopped, released and set to null by
     * the dialog's close button. A non-null value means a source is already prepared for the open
     * dialog.
     */
    private SimpleExoPlayer mExoPlayer;
    /**
     * Toggled by the play button in the video dialog. It is reset when the dialog is closed.
     */
    public boolean isPlayingVideo = false;
    /**
     * An empty downloadUrl means the stream for the current dialog is not resolved yet. videoUrl
     * holds the page link that is passed to the extractor.
     */
    String downloadUrl = "", videoUrl = "";

    public FragmentWorkshop() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workshop, container, false);
        rootView = binding.getRoot();

        init();
        return rootView;
    }

    private void init() {

        // Read once per view creation, so both requests keep this value until the view is built
        // again.
        token = AppController.cc.loadPrefString("token");

        binding.rvCourseVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        binding.imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("videoPathFirst", videoPathFirst);
                // Empty means there is no featured video, either because nothing has loaded yet or
                // because entry 0 had no image, so the tap is ignored.
                if (!videoPathFirst.equals("")) {
                    Intent intent = new Intent(getActivity(), YoutubeVideoDialogActivity.class);
                    intent.putExtra("URL", videoPathFirst);
                    getActivity().startActivity(intent);
                }
            }
        });


        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe spinner is hidden at once; getWebinar shows its own progress view
                // while it loads.
                binding.swipeRefresh.setRefreshing(false);

                // Until the user type is known, the refresh asks for it again, which then loads
                // the list for that type.
                if (which_user1 == null) {
                    getTodayCount();
                } else if (which_user1.equals("demo_user")) {
                    getWebinar("demo_user");
                } else {
                    getWebinar("reg_user");
                }
            }
        });


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);

        // The first load is posted one second after init on the main thread. After it runs,
        // removeCallbacksAndMessages(null) clears anything else still queued on this handler.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTodayCount();
                handler.removeCallbacksAndMessages(null);
            }
        }, 1000);


    }

    private void getTodayCount() {


        // POSTs user_id as a form field with the bearer header. On status 200 it records the user
        // type and chains to getWebinar. Errors are ignored, so which_user1 stays null and the
        // next swipe refresh tries this call again.
        StringRequest strRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getToday, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("@@TodayWorkshop", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getInt("status") == 200) {
                        // The key is looked up exactly as written, trailing space included, and
                        // the value is trimmed before it is compared.
                        which_user1 = jsonObject.getString("which_user ").trim();
                        // Check which user
                        if (which_user1.equals("demo_user")) {
                            getWebinar("demo_user");
                        } else {
                            getWebinar("reg_user");
                        }
                    }
                } catch (JSONException e) {
                    // If the JSON is malformed or a key is missing, the exception is only logged
                    // and no list is loaded.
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
                Map<String, String> p = new HashMap<String, String>();

                p.put("user_id", AppController.cc.loadPrefString("user_id"));

                return p;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        // Uses a 5000 ms timeout with Volley's default retry count and backoff multiplier, and
        // queues the request under the tag "Temp".
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest, "Temp");

    }

    private void getWebinar(String user_type) {

        // Shown before the request is sent and hidden first thing in both the success and error
        // listeners.
        binding.progress.setVisibility(View.VISIBLE);

        StringRequest strRequest = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.GET_WORKSHOP_WEBINAR,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("responseWork", response.toString());
                        binding.progress.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString also accepts a numeric status, since JSONObject converts
                            // it to text, so both 200 and "200" match.
                            String status = jsonObject.getString("status");
                            // Check Status
                            if (status.equals("200")) {
                                // Clear Webinar list
                                videoList.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                                    // The saved language picks which image and video keys are
                                    // read. If it is none of en, gu or hi, the scratch fields keep
                                    // the values from the previous item or the previous load.
                                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                        imagePath = jsonObjectData.getString("eng_image");
                                        videoPath = jsonObjectData.getString("eng_video");
                                    } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                        imagePath = jsonObjectData.getString("guj_image");
                                        videoPath = jsonObjectData.getString("guj_video");
                                    } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                        imagePath = jsonObjectData.getString("hindi_image");
                                        videoPath = jsonObjectData.getString("hindi_video");
                                    }

                                    // Entry 0 is the featured item and never goes into the grid.
                                    // For example, with 3 entries, index 0 goes to imgFirst and
                                    // indexes 1 and 2 become grid items, so videoList ends with
                                    // size 2.
                                    if (i == 0) {
                                        if (!imagePath.equals("")) {
                                            imagePathFirst = imagePath;
                                            videoPathFirst = videoPath;
                                            Glide.with(AppController.getInstance()).load(imagePath).into(binding.imgFirst);
                                            binding.tvAvailableSoon.setVisibility(View.GONE);
                                            binding.imgFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            // An empty image on the first entry shows the
                                            // "available soon" text and clears the First paths, so
                                            // a tap on imgFirst does nothing.
                                            binding.tvAvailableSoon.setVisibility(View.VISIBLE);
                                            binding.imgFirst.setVisibility(View.GONE);
                                            imagePathFirst = "";
                                            videoPathFirst = "";
                                        }
                                    }


                                    if (i > 0) {
                                        videoList.add(new CourseVideoModel(videoPath, imagePath));
                                    }


                                    // Re-checked on every pass, so the final state reflects the
                                    // list after the last item. With a single entry the list stays
                                    // empty and the no-data view is shown. With an empty array the
                                    // loop never runs and the visibility is left as it was.
                                    if (videoList.size() > 0) {
                                        binding.relNoData.setVisibility(View.GONE);
                                        binding.rvCourseVideo.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.relNoData.setVisibility(View.VISIBLE);
                                        binding.rvCourseVideo.setVisibility(View.GONE);
                                    }
                                }

                                // A new adapter is built on every load. The demo adapter is used
                                // only for demo_user; any other type gets the regular adapter, and
                                // both receive this fragment.
                                if (user_type.equals("demo_user")) {
                                    courseVideoAdapterDemo = new CourseVideoAdapterDemo(getActivity(), FragmentWorkshop.this, videoList);
                                    binding.rvCourseVideo.setAdapter(courseVideoAdapterDemo);
                                } else {
                                    courseVideoAdapter = new CourseVideoAdapter(getActivity(), FragmentWorkshop.this, videoList);
                                    binding.rvCourseVideo.setAdapter(courseVideoAdapter);
                                }

                            }

                        } catch (JSONException e) {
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
                Map<String, String> p = new HashMap<String, String>();
                // Asks only for the Workshop category, sent as a form field.
                p.put("type", "Workshop");
                return p;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strRequest, "Temp");
    }


    /**
     * Builds a fresh dialog for each call and clears downloadUrl, so the first play click in this
     * dialog always runs extraction for the stored videoUrl.
     */
    public void videoPlayDialog(String image, String videoUrl) {

        downloadUrl = "";
        this.videoUrl = videoUrl;
        dialogDemoStart = new Dialog(getActivity());
        dialogDemoStart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, only the close button dismisses it, and that is
        // where the player is released.
        dialogDemoStart.setCancelable(false);
        dialogDemoStart.setContentView(R.layout.video_dialog);
        dialogDemoStart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //set content area width & height
        DisplayMetrics dimension = getResources().getDisplayMetrics();
        int width = dimension.widthPixels;
        int height = dimension.heightPixels;
        // Integer arithmetic gives 6/7 of the screen width; for example, 1080 px becomes 6480 / 7
        // = 925 px. The height follows the content.
        int dialogWidth = width * 6 / 7;
        dialogDemoStart.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT); //set layout

        Button btnClose = dialogDemoStart.findViewById(R.id.btnClose);
        final ImageView imgVideoThumb = dialogDemoStart.findViewById(R.id.imgVideoThumb);
        final ImageView imgPlay = dialogDemoStart.findViewById(R.id.imgPlay);
        final SimpleExoPlayerView mPlayerView = dialogDemoStart.findViewById(R.id.playerView);
        mPlayerView.setHorizontalScrollBarEnabled(true);
        mPlayerView.hideController();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions from stop or release are swallowed. The field is set to null
                // afterwards so the next dialog's extraction builds a new player, since
                // downloadYoutubeVideo only creates one when the field is null.
                if (mExoPlayer != null) {
                    try {
                        mExoPlayer.stop();
                        mExoPlayer.release();
                    } catch (Exception e) {
                    }
                }
                // Resetting the flag makes the next dialog's first play click start playback
                // rather than pause.
                isPlayingVideo = false;

                mExoPlayer = null;
                dialogDemoStart.dismiss();
            }
        });


        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On any click the thumbnail is swapped for the player view.
                imgVideoThumb.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);

                // True means an earlier click started playback, so this click pauses the existing
                // player.
                if (isPlayingVideo) {

                    isPlayingVideo = false;
                    imgPlay.setVisibility(View.GONE);
                    mExoPlayer.setPlayWhenReady(false);
                    mExoPlayer.getPlaybackState();

                } else {

                    isPlayingVideo = true;

                    // If nothing is resolved yet, this is the first play: extraction builds the
                    // player and starts it. Otherwise the already prepared player is resumed.
                    if (downloadUrl.equals("")) {
                        imgPlay.setVisibility(View.GONE);
                        downloadYoutubeVideo(mPlayerView);
                    } else {
                        imgPlay.setVisibility(View.GONE);
                        mExoPlayer.setPlayWhenReady(true);
                        mExoPlayer.getPlaybackState();
                    }
                }
            }
        });


        Glide.with(getActivity()).load(image).into(imgVideoThumb);

        //set animation for dialog
        dialogDemoStart.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialogDemoStart.show();

    }

    /**
     * Resolves the video page into a direct stream URL and starts playback in the given view. The
     * blocking progress dialog is dismissed once extraction completes.
     */
    public void downloadYoutubeVideo(SimpleExoPlayerView mPlayerView) {

        // The progress dialog blocks input until the extraction callback dismisses it, which
        // happens in every branch below.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // The callback receives a map from stream format id to file, or null when extraction
        // fails.
        YouTubeExtractor ytEx = new YouTubeExtractor(getActivity()) {

            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {

                if (ytFiles != null) {

                    // Try the preferred stream formats in order
                    for (Integer integer : Arrays.asList(22, 18, 137)) {

                        YtFile file = ytFiles.get(integer);
                        if (file != null) {

                            // A non-empty downloadUrl marks the stream as resolved, so later play
                            // clicks resume the player instead of extracting again.
                            downloadUrl = file.getUrl();

                            Uri uri = Uri.parse(downloadUrl);
                            progressDialog.dismiss();
                            if (mExoPlayer == null) {

                                // Create a default TrackSelector
                                DefaultTrackSelector trackSelector = new DefaultTrackSelector();

                                // Create a default LoadControl
                                DefaultLoadControl loadControl = new DefaultLoadControl();

                                // Create a new SimpleExoPlayer
                                mExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
                                // The player is attached to the view from this dialog before the
                                // source is prepared.
                                mPlayerView.setPlayer(mExoPlayer);

                                // The user agent for HTTP fetches is built from the app context
                                // and the name VideoPlayBack.
                                String userAgent = Util.getUserAgent(getActivity(), "VideoPlayBack");

                                // This is the MediaSource representing the media to be played.
                                ExtractorMediaSource videoSource = new ExtractorMediaSource(uri,
                                        new DefaultDataSourceFactory(getActivity(), userAgent),
                                        new DefaultExtractorsFactory(), null, null);

                                // Prepare the player with the source.
                                mExoPlayer.prepare(videoSource);
                                // Playback starts as soon as the source is buffered and ready.
                                mExoPlayer.setPlayWhenReady(true);
                            }
                        }
                    }
                    // Also covers the case where none of the listed formats is present:
                    // downloadUrl then stays empty and nothing plays.
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    // ytFiles is null when the link could not be resolved, so the user sees a
                    // toast instead of the video.
                    AppController.cc.showToast("Video will be available soon, kindly complete other activities.");
                }
            }
        };
        // Extraction runs asynchronously; the onExtractionComplete callback above handles the
        // result when it finishes.
        ytEx.extract(videoUrl, true, true);


    }


}
