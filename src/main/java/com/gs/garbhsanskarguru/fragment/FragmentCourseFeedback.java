/*
 * Fetches the course feedback videos and a trust-count line from two authorized GET endpoints, and
 * plays a chosen video in a dialog. onCreateView wires the two-column grid, starts both requests
 * and sets the button handlers. The feedback response puts element 0 into the header image
 * (imagePathFirst/videoPathFirst) and the other usable entries into videoList, which the grid
 * adapter was given. videoPlayDialog stores the source URL and clears downloadUrl; the play button
 * then calls downloadYoutubeVideo, which resolves a stream URL and builds and starts mExoPlayer,
 * and the close button stops, releases and nulls that player. The "lan" preference ("en", "gu" or
 * "hi") picks which JSON fields and which text are used.
 */
package com.gs.garbhsanskarguru.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CoursePaymentActivity;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivity;
import com.gs.garbhsanskarguru.adapter.CourseVideoAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.FragmentCourseFeedbackBinding;
import com.gs.garbhsanskarguru.model.CourseVideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCourseFeedback extends Fragment {

    private View rootView;
    String token;
    FragmentCourseFeedbackBinding binding;
    /**
     * The adapter is built over this list, so responses clear and refill it in place and then call
     * notifyDataSetChanged instead of handing over a new list.
     */
    ArrayList<CourseVideoModel> videoList = new ArrayList<>();
    CourseVideoAdapter courseVideoAdapter;
    /**
     * Scratch values for the element being parsed. If "lan" matches none of the three languages
     * they are not reassigned and keep the previous element's values.
     */
    String imagePath="",videoPath="";
    /**
     * Created in downloadYoutubeVideo only while it is null, and released and set back to null by
     * the dialog's close button. Non-null therefore means a prepared player exists for the open
     * dialog.
     */
    private SimpleExoPlayer mExoPlayer;
    /**
     * Toggled by the play button and reset to false on close; it chooses between pausing and
     * starting or resuming.
     */
    public boolean isPlayingVideo = false;
    /**
     * Empty means no stream URL has been resolved for the current dialog yet. It is set from the
     * extractor result and cleared at the start of each videoPlayDialog call.
     */
    String downloadUrl="";
    String videoUrl="";
    Dialog dialogDemoStart;
    /**
     * Paths of element 0 of the feedback data, shown in the header image and never added to the
     * grid; empty when that element had no image for the chosen language.
     */
    String imagePathFirst = "",videoPathFirst = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before the requests below start, because both response
        // callbacks write to its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_feedback, container, false);
        token = AppController.cc.loadPrefString("token");
        binding.rvCourseVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        courseVideoAdapter = new CourseVideoAdapter(getActivity(), this,videoList);
        binding.rvCourseVideo.setAdapter(courseVideoAdapter);
        // Both requests share one progress view: each makes it visible when sent and hides it on
        // its own success or error.
        getCourseFeedback();
        getStatistics();
        binding.btnSubscribeFullCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CoursePaymentActivity.class));
            }
        });
        binding.imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path means the header was never filled or element 0 had no image, so
                // the tap does nothing.
                if (!videoPathFirst.equals("")) {
                    Intent i = new Intent(getActivity(), YoutubeVideoDialogActivity.class);
                    i.putExtra("URL", videoPathFirst);
                    getActivity().startActivity(i);
                }
            }
        });
        binding.btnCallSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String phone = "5550100100";
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Reads data.mother from the statistics endpoint and writes a sentence in the chosen language
     * around it. For a language other than the three it leaves the text view as it was.
     */
    private void getStatistics(){
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest sr = new StringRequest(Request.Method.GET, WsUrl.ServiceType.GET_STATISTICS_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                binding.progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    String status = j.getString("status");
                    // org.json's getString converts non-string values, so a numeric status of 200
                    // still matches "200". Any other status is ignored without touching the view.
                    if (status.equals("200")) {
                        JSONObject jsonObject = j.getJSONObject("data");
                        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                            binding.tvCourseTrusted.setText("Course is trusted by \n"+jsonObject.getString("mother")+"+ mothers");
                        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                            binding.tvCourseTrusted.setText(jsonObject.getString("mother") + "+ \u0aae\u0abe\u0aa4\u0abe\u0a93\u0a8f \u0aad\u0ab0\u0acb\u0ab8\u0acb \u0a95\u0ab0\u0ac7\u0ab2 \u0a95\u0acb\u0ab0\u0acd\u0ab8");
                        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                            binding.tvCourseTrusted.setText(jsonObject.getString("mother") + "+ \u092e\u093e\u0924\u093e\u0913 \u0926\u094d\u0935\u093e\u0930\u093e \u092d\u0930\u094b\u0938\u093e \u0915\u093f\u092f\u093e \u0939\u0941\u0906 \u0915\u094b\u0930\u094d\u0938");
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
            // Returns an empty map, so no form fields are added to the request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // The token is read once in onCreateView, so a token changed later is not picked
                // up until the view is created again.
                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // Adding request to volley request queue
        sr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        // Queued under the tag "Temp". The policy above gives a first attempt of 5000 ms and one
        // retry whose timeout grows by 5000 × 1.0 to 10000 ms, so a failing call reaches the error
        // listener after about 15 s.
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }


    /**
     * Loads the feedback video list. Element 0 fills the header image or shows the "available
     * soon" text, and every later element that has both an image and a video for the chosen
     * language becomes a grid item.
     */
    private void getCourseFeedback(){
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest sr = new StringRequest(Request.Method.GET, WsUrl.ServiceType.COURSE_FEEDBACK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("@@@CFFF",response);
                // Stops before touching views or calling Glide.with when the fragment is no longer
                // attached to an activity.
                if (getActivity() == null) return;
                binding.progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    String status = j.getString("status");
                    if (status.equals("200")) {
                        JSONArray jsonArray = j.getJSONArray("data");
                        // Clearing first keeps a repeated call from adding the same items twice.
                        videoList.clear();
                        for (int l = 0; l < jsonArray.length(); ++l) {
                            JSONObject jsonObject = jsonArray.getJSONObject(l);
                            // getString throws JSONException when a language key is missing. That
                            // exits the whole loop into the catch, so notifyDataSetChanged is
                            // skipped for that response.
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                imagePath = jsonObject.getString("eng_image");
                                videoPath = jsonObject.getString("eng_video");
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                imagePath = jsonObject.getString("guj_image");
                                videoPath = jsonObject.getString("guj_video");
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                imagePath = jsonObject.getString("hindi_image");
                                videoPath = jsonObject.getString("hindi_video");
                            }
                            // Element 0 only ever feeds the header. For example, with three
                            // elements that all have media, the header shows element 0 and the
                            // grid holds elements 1 and 2.
                            if (l == 0) {
                                if (!imagePath.equals("")) {
                                    imagePathFirst = imagePath;
                                    videoPathFirst = videoPath;
                                    Glide.with(getActivity()).load(imagePath).into(binding.imgFirst);
                                    binding.tvAvailableSoon.setVisibility(View.GONE);
                                    binding.imgFirst.setVisibility(View.VISIBLE);
                                } else {
                                    binding.tvAvailableSoon.setVisibility(View.VISIBLE);
                                    binding.imgFirst.setVisibility(View.GONE);
                                    imagePathFirst = "";
                                    videoPathFirst = "";
                                }
                            }
                            // The l > 0 test keeps element 0 out of the grid, and entries missing
                            // either path are dropped.
                            if (!imagePath.equals("") && !videoPath.equals("") && l > 0)
                                videoList.add(new CourseVideoModel(videoPath, imagePath));
                            // Runs on every iteration, so the last element decides the final
                            // visibility. An empty data array skips the loop and leaves both views
                            // unchanged.
                            if (videoList.size() > 0){
                                binding.relNoData.setVisibility(View.GONE);
                                binding.rvCourseVideo.setVisibility(View.VISIBLE);
                            }else {
                                binding.relNoData.setVisibility(View.VISIBLE);
                                binding.rvCourseVideo.setVisibility(View.GONE);
                            }
                        }
                        // Called once after the loop, so the adapter sees the whole refilled list
                        // at once.
                        courseVideoAdapter.notifyDataSetChanged();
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
                HashMap<String, String> map = new HashMap<String, String>();
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // Adding request to volley request queue
        sr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }

    /**
     * Builds a dialog with a thumbnail, a play button and a player view for one video. Playback
     * only begins when the play button resolves the stream through downloadYoutubeVideo.
     */
    public void videoPlayDialog(String videoImage,String videoUrl) {
        // Cleared so the first play press in this dialog starts an extraction for the new videoUrl
        // instead of resuming an earlier stream.
        downloadUrl = "";
        this.videoUrl = videoUrl;
        dialogDemoStart = new Dialog(getActivity());
        dialogDemoStart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the close button is the only way out, and that button is where the
        // player is released.
        dialogDemoStart.setCancelable(false);
        dialogDemoStart.setContentView(R.layout.video_dialog);
        dialogDemoStart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Multiplying before dividing keeps the integer result close: a 1080 px wide screen gives
        // 6480 / 7 = 925 px.
        int dialogWindowWidth = width * 6 / 7;
        int dialogWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogDemoStart.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);

        Button btnClose = (Button) dialogDemoStart.findViewById(R.id.btnClose);
        ImageView imgVideoThumb = (ImageView) dialogDemoStart.findViewById(R.id.imgVideoThumb);
        ImageView imgPlay = (ImageView) dialogDemoStart.findViewById(R.id.imgPlay);
        SimpleExoPlayerView mPlayerView = (SimpleExoPlayerView) dialogDemoStart.findViewById(R.id.playerView);
        mPlayerView.setHorizontalScrollBarEnabled(true);
        mPlayerView.hideController();


        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Errors from stop or release are swallowed so that the flag reset, the nulling
                // and the dismiss below still run.
                if (mExoPlayer != null) {
                    try {
                        mExoPlayer.stop();
                        mExoPlayer.release();
                    } catch (Exception e) {
                    }
                }
                isPlayingVideo = false;
                // Nulling lets the next dialog's extraction build a fresh player, because
                // downloadYoutubeVideo only creates one when this field is null.
                mExoPlayer = null;
                dialogDemoStart.dismiss();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgVideoThumb.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                // A true flag means playback is running, so this branch pauses the player without
                // releasing it.
                if (isPlayingVideo) {
                    isPlayingVideo = false;
                    imgPlay.setVisibility(View.GONE);
                    mExoPlayer.setPlayWhenReady(false);
                    mExoPlayer.getPlaybackState();
                } else {
                    isPlayingVideo = true;
                    // With no resolved URL, the extractor has to run and build the player.
                    // Otherwise the existing player is resumed.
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
        Glide.with(getActivity()).load(videoImage).into(imgVideoThumb);
        // The window animation is set before show() so that it applies when the dialog opens.
        dialogDemoStart.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialogDemoStart.show();
    }

    /**
     * Shows a non-cancelable progress dialog while the extractor resolves videoUrl into stream
     * formats. It then builds, prepares and starts mExoPlayer on mPlayerView, or shows a toast
     * when extraction returns nothing.
     */
    public void downloadYoutubeVideo(SimpleExoPlayerView mPlayerView){
        final ProgressDialog progressBar = new ProgressDialog(getActivity());

        // Progress Dialog Message
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        new YouTubeExtractor(getActivity()) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                // A null array means extraction failed, which is reported with the toast in the
                // else branch.
                if (sparseArray != null) {
                    List<Integer> itags = Arrays.asList(22, 18, 137);
                    // Formats are tried in the order 22, 18, 137. The loop does not break, so
                    // every match overwrites downloadUrl, but only the first match builds and
                    // starts the player, because mExoPlayer is no longer null after that.
                    for (int itag : itags) {
                        YtFile ytFile = sparseArray.get(itag);
                        if (ytFile != null) {
                            downloadUrl = ytFile.getUrl();
                            Uri mp4VideoUri = Uri.parse(downloadUrl);
                            progressBar.dismiss();
                            if (mExoPlayer == null) {
                                TrackSelector trackSelector = new DefaultTrackSelector();
                                LoadControl loadControl = new DefaultLoadControl();
                                mExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
                                mPlayerView.setPlayer(mExoPlayer);
                                String userAgent = Util.getUserAgent(getActivity(), "VideoPlayBack");
                                // ExtractorMediaSource reads the resolved stream as a single
                                // progressive file, with a user agent derived from the app
                                // context.
                                MediaSource mediaSource = new ExtractorMediaSource(mp4VideoUri, new DefaultDataSourceFactory(getActivity(), userAgent), new DefaultExtractorsFactory(), null, null);
                                mExoPlayer.prepare(mediaSource);
                                mExoPlayer.setPlayWhenReady(true);
                            }
                        }
                    }
                    // Also runs when no listed itag was found. In that case the progress dialog
                    // closes, downloadUrl stays empty and no player is built.
                    progressBar.dismiss();
                }else {
                    progressBar.dismiss();
                    AppController.cc.showToast("Video will be available soon, kindly complete other activities.");
                }
            }
        }.extract(videoUrl, true, true);
    }
}
