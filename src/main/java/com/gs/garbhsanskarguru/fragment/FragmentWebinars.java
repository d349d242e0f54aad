/*
 * Loads the webinars in two chained POSTs that share one helper. getTodayCount runs first and,
 * only on status 200, stores which_user and calls getWebinar. getWebinar picks the image and video
 * keys by the saved language and fills the header and the grid from the response. Both requests
 * send the same form fields and headers; the progress bar is shown only around the list request,
 * and pull-to-refresh restarts the whole chain.
 */
package com.gs.garbhsanskarguru.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivity;
import com.gs.garbhsanskarguru.adapter.CourseVideoAdapter;
import com.gs.garbhsanskarguru.adapter.CourseVideoAdapterDemo;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.FragmentWebinarsBinding;
import com.gs.garbhsanskarguru.model.CourseVideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Webinar videos, as FragmentWorkshop shows the workshops: the first item is the header image, the
 * rest a two-column grid; demo users get the "Buy Course" adapter. Nothing loads until getToday
 * has told the user type.
 */
public class FragmentWebinars extends Fragment {

    FragmentWebinarsBinding binding;
    /**
     * videoPathFirst stays empty until the first item has an image, and the header tap does
     * nothing while it is empty; which_user stays null until getToday answers with 200.
     */
    String videoPathFirst = "", which_user;
    /**
     * One list reused across loads, cleared before each fill and handed to the adapter.
     */
    ArrayList<CourseVideoModel> videoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webinars, container, false);
        binding.rvCourseVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty means no header video is set, so the tap is ignored.
                if (!videoPathFirst.equals("")) {
                    Intent intent = new Intent(getActivity(), YoutubeVideoDialogActivity.class);
                    intent.putExtra("URL", videoPathFirst);
                    startActivity(intent);
                }
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; binding.progress shows the loading state in
                // getWebinar instead.
                binding.swipeRefresh.setRefreshing(false);
                getTodayCount();
            }
        });
        // First load, started as soon as the view exists.
        getTodayCount();
        return binding.getRoot();
    }

    private void getTodayCount() {
        post(WsUrl.ServiceType.getToday, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    // Here status is compared as an int; any other value leaves which_user unset
                    // and nothing loads.
                    if (j.getInt("status") == 200) {
                        // The server's key carries a trailing space, as FragmentWorkshop reads it.
                        which_user = j.getString("which_user ").trim();
                        // getWebinar is called only from here, so which_user is always set before
                        // the adapter is chosen.
                        getWebinar();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getWebinar() {
        binding.progress.setVisibility(View.VISIBLE);
        post(WsUrl.ServiceType.GET_WORKSHOP_WEBINAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                binding.progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    // On a non-200 status the progress bar is already hidden and the previous list
                    // stays on screen.
                    if (!j.getString("status").equals("200")) {
                        return;
                    }
                    String lan = AppController.cc.loadPrefString_4("lan");
                    // "gu" gives "guj_", "hi" gives "hindi_", and anything else gives "eng_"; e.g.
                    // lan "hi" reads hindi_image and hindi_video.
                    String pre = lan.equals("gu") ? "guj_" : lan.equals("hi") ? "hindi_" : "eng_";
                    videoList.clear();
                    JSONArray ja = j.getJSONArray("data");
                    for (int i = 0; i < ja.length(); i++) {
                        // A missing key throws JSONException, which ends the loop and skips the
                        // visibility and adapter updates below.
                        String image = ja.getJSONObject(i).getString(pre + "image");
                        String video = ja.getJSONObject(i).getString(pre + "video");
                        // Index 0 never enters the grid list; e.g. four items give a header plus
                        // three grid cells.
                        if (i > 0) {
                            videoList.add(new CourseVideoModel(video, image));
                        } else if (image.equals("")) {
                            videoPathFirst = "";
                            binding.imgFirst.setVisibility(View.GONE);
                            binding.tvAvailableSoon.setVisibility(View.VISIBLE);
                        } else {
                            videoPathFirst = video;
                            Glide.with(AppController.getInstance()).load(image).into(binding.imgFirst);
                            binding.imgFirst.setVisibility(View.VISIBLE);
                            binding.tvAvailableSoon.setVisibility(View.GONE);
                        }
                    }
                    // Visibility depends on the grid list alone, so a response with only the
                    // header item still shows the no-data view.
                    binding.relNoData.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.rvCourseVideo.setVisibility(videoList.isEmpty() ? View.GONE : View.VISIBLE);
                    if (which_user.equals("demo_user")) {
                        binding.rvCourseVideo.setAdapter(new CourseVideoAdapterDemo(getActivity(), FragmentWebinars.this, videoList));
                    } else {
                        binding.rvCourseVideo.setAdapter(new CourseVideoAdapter(getActivity(), FragmentWebinars.this, videoList));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Form POST with user_id and type "Webinar" (getToday reads user_id, the list reads type).
     */
    private void post(String url, Response.Listener<String> listener) {
        // Success goes to the caller's listener; a failure only hides the progress bar, so a
        // failed getToday leaves the screen empty.
        StringRequest req = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();
                p.put("user_id", AppController.cc.loadPrefString("user_id"));
                // Sent on both requests, including getToday.
                p.put("type", "Webinar");
                return p;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(req, "Temp");
    }
}
