/*
 * Builds a course information screen with a horizontal strip of twelve section titles, a
 * description for the chosen title, a featured video thumbnail and a two-column grid of sample
 * videos. onCreateView fills titleList and the language-matched list of descriptions from the
 * "lan" preference, wires the adapters and buttons, shows entry 0 through setData, and then calls
 * getAboutFeedback. getAboutFeedback fetches the video data; its first item feeds imgFirst and
 * later items feed videoList. videoPlayDialog opens a dialog whose play button calls
 * downloadYoutubeVideo on the first press to resolve a stream into downloadUrl and build the
 * shared mExoPlayer. Later presses toggle playback, and the close button releases the player and
 * sets it back to null.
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
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.gs.garbhsanskarguru.activity.CoursePaymentActivity;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivity;
import com.gs.garbhsanskarguru.adapter.CategoryAdapterHori;
import com.gs.garbhsanskarguru.adapter.CourseVideoAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.FragmentAboutCourseBinding;
import com.gs.garbhsanskarguru.model.CourseVideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view state in fields so the click listeners, network callbacks and dialog callbacks can
 * share it without passing it around.
 */
public class FragmentAboutCourse extends Fragment {

    FragmentAboutCourseBinding binding;
    CategoryAdapterHori adapter;
    /**
     * Descriptions kept parallel to titleList, so index i of one belongs with index i of the
     * other.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    private View rootView;
    CourseVideoAdapter courseVideoAdapter;
    /**
     * Sample videos taken from the web response; it is given to courseVideoAdapter before it is
     * filled, and the adapter is told to refresh afterwards.
     */
    ArrayList<CourseVideoModel> videoList = new ArrayList<>();
    String token;
    /**
     * Scratch values overwritten for each JSON item in getAboutFeedback.
     */
    String imagePath = "";
    String videoPath = "";
    /**
     * A single player shared between the play and close buttons; null means no player exists yet
     * or the last one was released.
     */
    private SimpleExoPlayer mExoPlayer;
    /**
     * Flipped by each play press in videoPlayDialog to choose between pausing and starting.
     */
    public boolean isPlayingVideo = false;
    Dialog dialogDemoStart;
    /**
     * Stays empty until a stream URL has been resolved for the current dialog; a non-empty value
     * lets the play button skip extraction.
     */
    String downloadUrl = "";
    /**
     * The video link given to the extractor, set by videoPlayDialog.
     */
    String videoUrl = "";
    /**
     * Paths of the first response item; both are cleared when that item has no image, which stops
     * imgFirst from opening anything.
     */
    String imagePathFirst = "";
    String videoPathFirst = "";

    /**
     * Fragments need a public no-argument constructor so the framework can create them again, for
     * example after a configuration change.
     */
    public FragmentAboutCourse() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_course, container, false);
        // Read on every view creation and sent as a bearer token by getHeaders in
        // getAboutFeedback.
        token = AppController.cc.loadPrefString("token");
        // The lists outlive the view: a view made again (back from another page) starts them afresh
        titleList.clear();
        list.clear();
        // The order of these twelve titles fixes the index of each description added in the
        // branches below.
        titleList.add(getResources().getString(R.string.dear_mom));
        titleList.add(getResources().getString(R.string.garbh_samvaad));
        titleList.add(getResources().getString(R.string.todays_story));
        titleList.add(getResources().getString(R.string.activity_of_the_day));
        titleList.add(getResources().getString(R.string.prayer));
        titleList.add(getResources().getString(R.string.yoga));
        titleList.add(getResources().getString(R.string.from_biography));
        titleList.add(getResources().getString(R.string.diet));
        titleList.add(getResources().getString(R.string.shloka_sakhi));
        titleList.add(getResources().getString(R.string.video));
        titleList.add(getResources().getString(R.string.brain_activity));
        titleList.add(getResources().getString(R.string.garbh_satsang));

        // Each branch adds twelve descriptions in title order; setData(0) further down needs an
        // entry at index 0, so the preference must hold one of these three codes.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            list.add(new String("Message of the unborn to the mother"));
            list.add(new String("Conversation with the unborn and positive suggestions for emotional attachment with baby"));
            list.add(new String("A story with a lesson to be learned"));
            list.add(new String("Skills Enhancing Activities (Art & Craft, Drawing, House Hack, Best from the waste, etc ..)"));
            list.add(new String("Prayers"));
            list.add(new String("Pregnancy Yoga and Meditation"));
            list.add(new String("Motivational occasions from the biographies of great people"));
            list.add(new String("Diet chart and chart based recipes"));
            list.add(new String("Verse (shloka) explaining the importance of life"));
            list.add(new String("Best Video to Watch during pregnancy (Motivational, Enlightening, Informative, Pregnancy Music, Comedy, etc ...)"));
            list.add(new String("Brain Activity - Puzzle to develop the best of an child's brain"));
            list.add(new String("“Garbh Satsang” for developing a sense of happiness and satisfaction in the life of the child and for the overall development. (Summary from Gita, Ramayan, Vedas and other scriptures )"));
        }
        else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            list.add(new String("\u0a97\u0ab0\u0acd\u0aad\u0ab8\u0acd\u0aa5 \u0ab6\u0abf\u0ab6\u0ac1\u0aa8\u0acb \u0aae\u0abe\u0aa4\u0abe\u0aa8\u0ac7 \u0ab8\u0a82\u0aa6\u0ac7\u0ab6"));
            list.add(new String("\u0a97\u0ab0\u0acd\u0aad\u0ab8\u0acd\u0aa5 \u0ab6\u0abf\u0ab6\u0ac1 \u0a9c\u0acb\u0aa1\u0ac7 \u0a9c\u0aa8\u0acd\u0aae \u0aaa\u0ab9\u0ac7\u0ab2\u0abe \u0a9c \u0aad\u0abe\u0ab5\u0abe\u0aa4\u0acd\u0aae\u0a95 \u0a9c\u0acb\u0aa1\u0abe\u0aa3 \u0a95\u0ab0\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7\u0aa8\u0abe \u0a97\u0ab0\u0acd\u0aad\u0ab8\u0a82\u0ab5\u0abe\u0aa6 \u0a85\u0aa8\u0ac7 \u0ab9\u0a95\u0abe\u0ab0\u0abe\u0aa4\u0acd\u0aae\u0a95 \u0ab8\u0ac2\u0a9a\u0aa8\u0acb"));
            list.add(new String("\u0aac\u0acb\u0aa7\u0aaa\u0abe\u0aa0 \u0aae\u0ab3\u0ac7 \u0aa4\u0ac7\u0ab5\u0ac0 \u0ab5\u0abe\u0ab0\u0acd\u0aa4\u0abe"));
            list.add(new String("\u0a95\u0acc\u0ab6\u0ab2\u0acd\u0aaf \u0ab5\u0ab0\u0acd\u0aa7\u0a95 \u0a8f\u0a95\u0acd\u0a9f\u0ac0\u0ab5\u0ac0\u0a9f\u0ac0 ( \u0a86\u0ab0\u0acd\u0a9f & \u0a95\u0acd\u0ab0\u0abe\u0aab\u0acd\u0a9f, \u0a9a\u0abf\u0aa4\u0acd\u0ab0\u0a95\u0abe\u0aae,  \u0ab9\u0abe\u0a89\u0ab8 \u0ab9\u0ac7\u0a95, \u0ab5\u0ac7\u0ab8\u0acd\u0a9f\u0aae\u0abe\u0a82 \u0aa5\u0ac0 \u0aac\u0ac7\u0ab8\u0acd\u0a9f, \u0ab5\u0a97\u0ac7\u0ab0\u0ac7 ..)"));
            list.add(new String("\u0aaa\u0acd\u0ab0\u0abe\u0ab0\u0acd\u0aa5\u0aa8\u0abe"));
            list.add(new String("\u0aaa\u0acd\u0ab0\u0ac7\u0a97\u0acd\u0aa8\u0aa8\u0acd\u0ab8\u0ac0 \u0aaf\u0acb\u0a97 , \u0aa7\u0acd\u0aaf\u0abe\u0aa8 \u0a85\u0aa8\u0ac7 \u0aae\u0ac7\u0aa1\u0ac0\u0a9f\u0ac7\u0ab6\u0aa8"));
            list.add(new String("\u0aae\u0ab9\u0abe\u0aa8 \u0ab2\u0acb\u0a95\u0acb \u0aa8\u0abe \u0a9c\u0ac0\u0ab5\u0aa8\u0a9a\u0ab0\u0abf\u0aa4\u0acd\u0ab0\u0aae\u0abe\u0a82 \u0aa5\u0ac0 \u0aaa\u0acd\u0ab0\u0ac7\u0ab0\u0aa3\u0abe\u0aa6\u0abe\u0aaf\u0a95 \u0aaa\u0acd\u0ab0\u0ab8\u0a82\u0a97"));
            list.add(new String("\u0aa1\u0abe\u0aaf\u0a9f \u0a9a\u0abe\u0ab0\u0acd\u0a9f \u0a85\u0aa8\u0ac7 \u0a9a\u0abe\u0ab0\u0acd\u0a9f \u0aaa\u0acd\u0ab0\u0aae\u0abe\u0aa3\u0ac7\u0aa8\u0ac0 \u0ab0\u0ac7\u0ab8\u0ac0\u0aaa\u0ac0"));
            list.add(new String("\u0a9c\u0ac0\u0ab5\u0aa8\u0aa8\u0ac1\u0a82 \u0aae\u0ab9\u0aa4\u0acd\u0ab5 \u0ab8\u0aae\u0a9c\u0abe\u0ab5\u0aa4\u0abe \u0ab6\u0acd\u0ab2\u0acb\u0a95-\u0ab8\u0abe\u0a96\u0ac0"));
            list.add(new String("\u0aaa\u0acd\u0ab0\u0ac7\u0a97\u0aa8\u0acd\u0ab8\u0ac0 \u0aae\u0abe\u0a82 \u0a9c\u0acb\u0ab5\u0abe \u0a9c\u0ac7\u0ab5\u0acb \u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0ab5\u0abf\u0aa1\u0ac0\u0a93 ( \u0aae\u0acb\u0a9f\u0ac0\u0ab5\u0ac7\u0ab6\u0aa8\u0ab2, \u0a9c\u0acd\u0a9e\u0abe\u0aa8\u0ab5\u0ab0\u0acd\u0aa7\u0a95, \u0aae\u0abe\u0ab9\u0abf\u0aa4\u0ac0\u0ab8\u0aad\u0ab0, \u0aaa\u0acd\u0ab0\u0ac7\u0a97\u0acd\u0aa8\u0aa8\u0acd\u0ab8\u0ac0 \u0aae\u0acd\u0aaf\u0ac1\u0a9d\u0ac0\u0a95, \u0a95\u0acb\u0aae\u0ac7\u0aa1\u0ac0 \u0ab5\u0a97\u0ac7\u0ab0\u0ac7 ...)"));
            list.add(new String("\u0aac\u0abe\u0ab3\u0a95\u0aa8\u0abe \u0aae\u0a97\u0a9c\u0aa8\u0acb \u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0ab5\u0abf\u0a95\u0abe\u0ab8 \u0a95\u0ab0\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7  \u0aac\u0acd\u0ab0\u0ac7\u0a88\u0aa8 \u0a8f\u0a95\u0acd\u0a9f\u0ac0\u0ab5\u0ac0\u0a9f\u0ac0 \u2013 \u0aaa\u0a9d\u0ab2"));
            list.add(new String("\u0aac\u0abe\u0ab3\u0a95\u0aa8\u0abe \u0a9c\u0ac0\u0ab5\u0aa8\u0aae\u0abe\u0a82 \u0ab8\u0ac1\u0a96 \u0a85\u0aa8\u0ac7 \u0ab8\u0a82\u0aa4\u0acb\u0ab7 \u0aa8\u0abe \u0aad\u0abe\u0ab5 \u0ab5\u0abf\u0a95\u0ab8\u0abe\u0ab5\u0ab5\u0abe \u0aa4\u0aa5\u0abe \u0ab8\u0ab0\u0acd\u0ab5\u0abe\u0a82\u0a97\u0ac0 \u0ab5\u0abf\u0a95\u0abe\u0ab8 \u0aae\u0abe\u0a9f\u0ac7 \u0a97\u0ab0\u0acd\u0aad \u0ab8\u0aa4\u0acd\u0ab8\u0a82\u0a97 \u0a9c\u0acd\u0aaf\u0abe\u0a82 \u0aae\u0ab3\u0ab6\u0ac7 \u0ab0\u0abe\u0aae\u0abe\u0aaf\u0aa3 , \u0a97\u0ac0\u0aa4\u0abe, \u0ab5\u0ac7\u0aa6\u0acb \u0a85\u0aa8\u0ac7 \u0a89\u0aaa\u0aa8\u0abf\u0ab7\u0aa6\u0acb \u0aa8\u0abe \u0aac\u0acb\u0aa7\u0aaa\u0abe\u0aa0"));
        }
        else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            list.add(new String("\u0917\u0930\u094d\u092d\u0938\u094d\u0925 \u0936\u093f\u0936\u0941 \u0915\u093e \u092e\u093e\u0924\u093e \u0915\u094b \u0938\u0902\u0926\u0947\u0936"));
            list.add(new String("\u0917\u0930\u094d\u092d\u0938\u094d\u0925 \u0936\u093f\u0936\u0941 \u0915\u0947 \u0938\u093e\u0925 \u092d\u093e\u0935\u0928\u093e\u0924\u094d\u092e\u0915 \u092c\u0949\u0928\u094d\u0921\u093f\u0902\u0917 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f  \u0917\u0930\u094d\u092d\u0938\u0902\u0935\u093e\u0926 \u0914\u0930 \u0938\u0915\u093e\u0930\u093e\u0924\u094d\u092e\u0915 \u0938\u0942\u091a\u0928"));
            list.add(new String("\u092c\u094b\u0927 \u092a\u093e\u0920 \u0926\u0947\u0928\u0947 \u0935\u093e\u0932\u0940 \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0902"));
            list.add(new String("\u0915\u094c\u0936\u0932\u094d\u092f \u0935\u0930\u094d\u0927\u0915 \u090f\u0915\u094d\u091f\u093f\u0935\u093f\u091f\u0940 (\u0906\u0930\u094d\u091f \u090f\u0902\u0921 \u0915\u094d\u0930\u093e\u092b\u094d\u091f, \u0921\u094d\u0930\u093e\u0907\u0902\u0917, \u0939\u093e\u0909\u0938 \u0939\u0948\u0915, \u0935\u0947\u0938\u094d\u091f \u092e\u0947\u0902 \u0938\u0947 \u092c\u0947\u0938\u094d\u091f \u0907\u0924\u094d\u092f\u093e\u0926\u093f)"));
            list.add(new String("\u092a\u094d\u0930\u093e\u0930\u094d\u0925\u0928\u093e"));
            list.add(new String("\u092a\u094d\u0930\u0947\u0917\u0928\u0947\u0902\u0938\u0940 \u092f\u094b\u0917, \u0927\u094d\u092f\u093e\u0928 \u0914\u0930 \u092e\u0947\u0921\u093f\u091f\u0947\u0936\u0928"));
            list.add(new String("\u092e\u0939\u093e\u0928 \u0935\u094d\u092f\u0915\u094d\u0924\u093f\u092f\u094b\u0902 \u0915\u0947 \u091c\u0940\u0935\u0928 \u091a\u0930\u093f\u0924\u094d\u0930 \u092e\u0947\u0902 \u0938\u0947 \u092a\u094d\u0930\u0947\u0930\u0923\u093e\u0926\u093e\u0908 \u092a\u094d\u0930\u0938\u0902\u0917"));
            list.add(new String("\u0921\u093e\u0907\u091f \u091a\u093e\u0930\u094d\u091f \u0914\u0930 \u0909\u0938\u0915\u0947 \u092e\u0941\u0924\u093e\u092c\u093f\u0915 \u0930\u0947\u0938\u093f\u092a\u0940"));
            list.add(new String("\u091c\u0940\u0935\u0928 \u0915\u093e \u092e\u0939\u0924\u094d\u0935 \u0935\u094d\u092f\u0915\u094d\u0924 \u0915\u0930\u0924\u0940 \u0936\u094d\u0932\u094b\u0915 \u0938\u093e\u0916\u0940-\u0915\u0921\u093c\u0940"));
            list.add(new String("\u092a\u094d\u0930\u0947\u0917\u0928\u0947\u0902\u0938\u0940 \u092e\u0947\u0902 \u0926\u0947\u0916\u0928\u0947 \u0932\u093e\u092f\u0915 \u092c\u0947\u0938\u094d\u091f \u0935\u0940\u0921\u093f\u092f\u094b (\u092e\u094b\u091f\u093f\u0935\u0947\u0936\u0928\u0932, \u091c\u094d\u091e\u093e\u0928\u0935\u0930\u094d\u0927\u0915, \u092a\u094d\u0930\u0947\u0917\u0928\u0947\u0902\u0938\u0940 \u092e\u094d\u092f\u0942\u091c\u093f\u0915, \u0915\u0949\u092e\u0947\u0921\u0940, \u0907\u0928\u092b\u0949\u0930\u094d\u092e\u0947\u091f\u093f\u0935 \u0907\u0924\u094d\u092f\u093e\u0926\u093f)"));
            list.add(new String("\u092c\u091a\u094d\u091a\u0947 \u0915\u0947 \u0926\u093f\u092e\u093e\u0917 \u0915\u093e \u0936\u094d\u0930\u0947\u0937\u094d\u0920 \u0935\u093f\u0915\u093e\u0938 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092c\u094d\u0930\u0947\u0928 \u090f\u0915\u094d\u091f\u093f\u0935\u093f\u091f\u0940 \u2013 \u092a\u091c\u0932"));
            list.add(new String("\u092c\u091a\u094d\u091a\u0947 \u0915\u0947 \u091c\u0940\u0935\u0928 \u092e\u0947\u0902 \u0938\u0941\u0916 \u0914\u0930 \u0938\u0902\u0924\u094b\u0937 \u0915\u0947 \u092d\u093e\u0935 \u0935\u093f\u0915\u0938\u093f\u0924 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0924\u0925\u093e \u0938\u0930\u094d\u0935\u093e\u0902\u0917\u0940\u0923 \u0935\u093f\u0915\u093e\u0938 \u0915\u0947 \u0932\u093f\u090f \u0917\u0930\u094d\u092d \u0938\u0924\u094d\u0938\u0902\u0917 \u091c\u0939\u093e \u092e\u093f\u0932\u0947\u0902\u0917\u0947 \u0917\u0940\u0924\u093e , \u0930\u093e\u092e\u093e\u092f\u0923 , \u0935\u0947\u0926 \u0924\u0925\u093e \u0909\u092a\u0928\u093f\u0937\u0926\u094b\u0902\u0915\u0947 \u0938\u093e\u0930\u093e\u0902\u0936"));
        }

        // Kept as a local so the arrow listeners below can ask it which items are visible.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter gets the titles and also this fragment.
        adapter = new CategoryAdapterHori(titleList, getActivity(), this);
        binding.rvCategory.setLayoutManager(horizontalLayoutManager);
        binding.rvCategory.setAdapter(adapter);

        // Stays hidden only until setData makes it visible a few lines below.
        binding.linDes.setVisibility(View.GONE);

        // Two columns; getAboutFeedback adds at most two videos, so they fit in a single row.
        binding.rvVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        courseVideoAdapter = new CourseVideoAdapter(getActivity(), this, videoList);
        binding.rvVideo.setAdapter(courseVideoAdapter);

        // Shows the first title and its description before the user taps anything.
        setData(0);

        binding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one item left of the first visible one; if the first visible item is 3,
                // this scrolls to 2. At the start, or when nothing is visible (the method returns
                // -1), it scrolls to 0.
                if (horizontalLayoutManager.findFirstVisibleItemPosition() > 0) {
                    binding.rvCategory.smoothScrollToPosition(horizontalLayoutManager.findFirstVisibleItemPosition() - 1);
                }
                else {
                    binding.rvCategory.smoothScrollToPosition(0);
                }
            }
        });

        binding.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one past the last visible item; if the last visible item is 4, this
                // scrolls to 5.
                binding.rvCategory.smoothScrollToPosition(horizontalLayoutManager.findLastVisibleItemPosition() + 1);
            }
        });

        binding.btnCallSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer, and the user still has to
                // place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:5550100100"));
                startActivity(intent);
            }
        });

        binding.btnSubscribeFullCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CoursePaymentActivity.class));
            }
        });

        binding.imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoPathFirst is set only when the first response item had an image, so the tap
                // does nothing until that response has arrived.
                if (!videoPathFirst.equals("")) {
                    Intent intent = new Intent(getActivity(), YoutubeVideoDialogActivity.class);
                    intent.putExtra("URL", videoPathFirst);
                    getActivity().startActivity(intent);
                }
            }
        });

        getAboutFeedback();

        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Opens a dialog for one video: it loads imagePath as the thumbnail and stores videoPath in
     * videoUrl for downloadYoutubeVideo. No stream is resolved until the user presses play.
     */
    public void videoPlayDialog(final String imagePath, String videoPath) {
        // Cleared so the first play press in this dialog runs a fresh extraction for the new
        // videoUrl and does not reuse an old stream.
        downloadUrl = "";
        videoUrl = videoPath;

        dialogDemoStart = new Dialog(getActivity());
        dialogDemoStart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it, so the user leaves through btnClose, which also
        // stops and releases the player.
        dialogDemoStart.setCancelable(false);
        dialogDemoStart.setContentView(R.layout.video_dialog);
        dialogDemoStart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // The width is six sevenths of the screen with integer division, so 1080 pixels gives 6480
        // / 7 = 925.
        dialogDemoStart.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnClose = (Button) dialogDemoStart.findViewById(R.id.btnClose);
        final ImageView imgVideoThumb = (ImageView) dialogDemoStart.findViewById(R.id.imgVideoThumb);
        final ImageView imgPlay = (ImageView) dialogDemoStart.findViewById(R.id.imgPlay);
        final SimpleExoPlayerView mPlayerView = (SimpleExoPlayerView) dialogDemoStart.findViewById(R.id.playerView);

        mPlayerView.setHorizontalScrollBarEnabled(true);
        mPlayerView.hideController();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from stop or release is ignored so the dialog still closes.
                if (mExoPlayer != null) {
                    try {
                        mExoPlayer.stop();
                        mExoPlayer.release();
                    } catch (Exception e) {
                    }
                }
                isPlayingVideo = false;
                // Setting the field to null makes the next extraction build a new player, since
                // downloadYoutubeVideo only builds one when mExoPlayer is null.
                mExoPlayer = null;
                dialogDemoStart.dismiss();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail is swapped for the player view on any press.
                imgVideoThumb.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);

                // Both branches hide imgPlay.
                if (isPlayingVideo) {
                    isPlayingVideo = false;
                    imgPlay.setVisibility(View.GONE);
                    mExoPlayer.setPlayWhenReady(false);
                    mExoPlayer.getPlaybackState();
                } else {
                    isPlayingVideo = true;
                    // An empty downloadUrl means no stream exists for this dialog yet, so it
                    // extracts one; otherwise it resumes the player that was built earlier.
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

        // Glide loads the thumbnail asynchronously, so the dialog can be shown before the image
        // arrives.
        Glide.with(getActivity()).load(imagePath).into(imgVideoThumb);

        // The animation style is set before show() so it applies when the window appears.
        dialogDemoStart.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialogDemoStart.show();
    }

    /**
     * Shows a blocking progress dialog, then asks YouTubeExtractor for the streams of videoUrl. In
     * the callback it takes the first available stream from a fixed tag list, prepares mExoPlayer
     * on it and starts playback; if extraction returns nothing, it shows a toast.
     */
    public void downloadYoutubeVideo(final SimpleExoPlayerView mPlayerView) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        YouTubeExtractor ytEx = new YouTubeExtractor(getActivity()) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {

                if (ytFiles != null) {
                    // Tags are tried in this list order; a tag missing from ytFiles makes get
                    // return null and is skipped.
                    List<Integer> iTagList = Arrays.asList(22, 18, 137);

                    for (int tag : iTagList) {
                        YtFile file = ytFiles.get(tag);

                        if (file != null) {

                            // Once set, this tells the play button that later presses only need to
                            // toggle the player.
                            downloadUrl = file.getUrl();

                            Uri videoURI = Uri.parse(downloadUrl);

                            // Dismissing an already dismissed dialog does nothing, so calling it
                            // again at the end of the loop is harmless.
                            progressDialog.dismiss();

                            // The player is only built for the first available stream
                            if (mExoPlayer == null) {
                                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                                DefaultLoadControl loadControl = new DefaultLoadControl();

                                // Built with the fragment's activity, a default track selector and
                                // a default load control, then attached to the dialog's player
                                // view.
                                mExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(),
                                        trackSelector, loadControl);

                                mPlayerView.setPlayer(mExoPlayer);
                                String userAgent = Util.getUserAgent(getActivity(), "VideoPlayBack");
                                // The null handler and listener mean no load events are reported
                                // back here.
                                ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoURI,
                                        new DefaultDataSourceFactory(getActivity(), userAgent), new DefaultExtractorsFactory(), null, null);

                                mExoPlayer.prepare(mediaSource);

                                // Playback starts as soon as enough data has buffered after
                                // prepare.
                                mExoPlayer.setPlayWhenReady(true);
                            }
                        }
                    }
                    // Also reached when ytFiles has none of the listed tags; downloadUrl then
                    // stays empty and no player is built.
                    progressDialog.dismiss();
                } else {
                    // A null ytFiles means extraction produced no stream map for this link.
                    progressDialog.dismiss();
                    AppController.cc.showToast("Video will be available soon, kindly complete other activities.");
                }
            }
        };
        // The two true flags ask the library to parse DASH manifests and to include WebM formats
        // as well.
        ytEx.extract(videoUrl, true, true);
    }

    /**
     * Shows the title at position with a trailing colon and the description at the same index; for
     * position 0 that is titleList[0] + ":" and list[0]. Position must be valid in both lists.
     */
    public void setData(int position) {
        binding.linDes.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(titleList.get(position) + ":");
        binding.tvDescription.setText(list.get(position));
    }

    /**
     * Sends a GET with the saved token. On status "200" it reads the data array in the current
     * language: item 0 sets the featured thumbnail or the "available soon" text, and later items
     * with both paths fill videoList.
     */
    private void getAboutFeedback() {
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.ABOUT_FEEDBACK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("@@@ACC", response);
                        // The response can arrive after the fragment has been detached; returning
                        // here avoids touching binding and getActivity() when there is no host.
                        if (!isAdded()) return;
                        binding.progress.setVisibility(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is compared as a string, so a JSON value of "200" or 200
                            // both pass, since getString converts numbers.
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // If the code is none of the three, imagePath and videoPath
                                    // keep whatever values they held before.
                                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                        imagePath = jsonObject1.getString("eng_image");
                                        videoPath = jsonObject1.getString("eng_video");
                                    }
                                    else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                        imagePath = jsonObject1.getString("guj_image");
                                        videoPath = jsonObject1.getString("guj_video");
                                    }
                                    else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                        imagePath = jsonObject1.getString("hindi_image");
                                        videoPath = jsonObject1.getString("hindi_video");
                                    }

                                    // Only the first item decides the featured thumbnail; an empty
                                    // image hides imgFirst and shows the "available soon" text.
                                    if (i == 0) {
                                        if (!imagePath.equals("")) {
                                            imagePathFirst = imagePath;
                                            videoPathFirst = videoPath;
                                            Glide.with(getActivity()).load(imagePath).into(binding.imgFirst);
                                            binding.tvAvailableSoon.setVisibility(View.GONE);
                                            binding.imgFirst.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            binding.tvAvailableSoon.setVisibility(View.VISIBLE);
                                            binding.imgFirst.setVisibility(View.GONE);
                                            imagePathFirst = "";
                                            videoPathFirst = "";
                                        }
                                    }

                                    // Item 0 is excluded and at most two videos are kept; if items
                                    // 1 to 5 all have both paths, only items 1 and 2 are added.
                                    if (!imagePath.equals("") && !videoPath.equals("") && i > 0 && videoList.size() < 2) {
                                        videoList.add(new CourseVideoModel(videoPath, imagePath));
                                    }

                                    // This runs on every pass of the loop, so the last pass
                                    // decides which view is shown; an empty data array leaves both
                                    // views unchanged.
                                    if (videoList.size() > 0) {
                                        binding.relNoData.setVisibility(View.GONE);
                                        binding.rvVideo.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.relNoData.setVisibility(View.VISIBLE);
                                        binding.rvVideo.setVisibility(View.GONE);
                                    }
                                }
                                // One refresh after the whole loop, so the grid redraws once for
                                // all added items.
                                courseVideoAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // On malformed JSON the spinner is already hidden, and whatever was
                            // set before the error stays on screen.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only hides the spinner; the featured image and the grid
                        // keep their current state.
                        binding.progress.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Uses the token read in onCreateView; getHeaders is called when the request is
                // sent.
                headers.put("Authorization", "Bearer " + token);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Each attempt times out after 5000 ms; the retry count and backoff multiplier are
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued through the app-wide controller with the tag "Temp".
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }
}
