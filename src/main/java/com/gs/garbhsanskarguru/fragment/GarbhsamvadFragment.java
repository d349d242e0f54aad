/*
 * Fetches one day's activity from a web service with Volley and shows the entries whose language
 * matches the saved language preference as pages in a ViewPager, with previous/next arrows and a
 * play button that appears only when the current page has a video URL. The response handler fills
 * kid_task_list, setImagesData copies it into images, and only then is the adapter built. The
 * page-change listener and the play button both index kid_task_list through VIDEO_POSITION. The
 * static activity_seen, activity_id and id keep values from the last response, and doneTask sends
 * them back when the user confirms completion in a dialog opened from a view held by
 * GarbhsamvadTabActivity; on success a local broadcast is sent.
 */
package com.gs.garbhsanskarguru.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.GarbhsamvadTabActivity;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivityTwo;
import com.gs.garbhsanskarguru.adapter.ViewPagerRahshyaAdapter;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.KidTaskData;
import com.gs.garbhsanskarguru.utils.DelayedProgressDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbhsamvadFragment extends Fragment {


    ImageView iv_previous, iv_next;
    ViewPager vp_slider;
    ImageView img_youtube;
    /**
     * Pages handed to the pager adapter. A new list is made for each response and filled from
     * kid_task_list by setImagesData, in the same order.
     */
    private ArrayList<KidTaskData> images;

    /**
     * Status string from the last response; "Done" marks the day's task as finished. Being static,
     * it is shared by every instance and outlives the view.
     */
    public static String activity_seen = "";
    /**
     * Index into kid_task_list of the page whose video the play button opens. It is reset on each
     * load and updated on every page selection.
     */
    int VIDEO_POSITION = 0;
    /**
     * Never reassigned, so the first page is always the one checked when data loads.
     */
    int VIDEO_FIRST_POS = 0;
    /**
     * activity_id and id are overwritten for every matching entry in the response loop, so they
     * end up holding the last matching entry's values.
     */
    public static String activity_id= "";
    public static String id= "";
    LinearLayout lin_play;
    private FragmentStatePagerAdapter adapter;
    Dialog dialog2;
    /**
     * Null until the first response arrives; the page listener and play button read it.
     */
    ArrayList<KidTaskData> kid_task_list;
    ProgressBar progress;
    /**
     * Read once in init and sent as a bearer token by both requests.
     */
    String token;
    /**
     * Base prefix from the response, joined to each entry's image name.
     */
    String img_url;
    String type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garbhsamvad_fragment, container, false);
        init(view);
        return view;

    }


    private void init(View view) {
        // Loaded before any request is queued, since both requests read it in their headers.
        token = AppController.cc.loadPrefString("token");

        iv_previous = view.findViewById(R.id.iv_previous);
        iv_next = view.findViewById(R.id.iv_next);
        vp_slider = view.findViewById(R.id.vp_slider);
        lin_play = view.findViewById(R.id.lin_play);

        progress = view.findViewById(R.id.progress);

        img_youtube = view.findViewById(R.id.img_youtube);

        // The pulse animation runs on the video icon from the start, whether or not a video
        // exists.
        final Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
        img_youtube.startAnimation(myAnim);


        // Sets the previous arrow for the pager's starting item; the listener below keeps it in
        // step on later page changes.
        if (vp_slider.getCurrentItem() == 0) {
            iv_previous.setVisibility(View.INVISIBLE);
        } else {
            iv_previous.setVisibility(View.VISIBLE);
        }

        // Page selection does not fire for the first page, so the initial play-button state comes
        // from setImagesData instead.
        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The next arrow hides on the last page, e.g. with 3 pages, position 2 equals 3 -
                // 1.
                if (position == vp_slider.getAdapter().getCount() - 1) {
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }

                if (position == 0) {
                    iv_previous.setVisibility(View.INVISIBLE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }

                // Pager positions match kid_task_list indices because images is an in-order copy
                // of that list.
                String video_url = kid_task_list.get(position).getVideo_url();
                if (video_url != null && !video_url.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                    // Shows the video hint only while the "videoTips" preference is still true.
                    videoTips();
                } else {
                    lin_play.setVisibility(View.GONE);
                }

                // Remembered so the play button opens the video of the page now shown.
                VIDEO_POSITION = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back only from item 1 or later, so item 0 stays the lower bound.
                if (vp_slider.getCurrentItem() > 0)
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() - 1);


            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers taps before the response has set an adapter; the count
                // check stops at the last page.
                if (vp_slider.getAdapter() != null && vp_slider.getCurrentItem() < vp_slider.getAdapter().getCount() - 1)
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() + 1);


            }
        });

        lin_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps show a toast and start nothing.
                if (!AppController.cc.isConnectingToInternet())
                    Toasty.error(getActivity(), "No Internet Connection").show();
                else {
                    // Stays empty when kid_task_list is null, and the player activity is then
                    // started with an empty "URL" extra.
                    String url="";
                    if (kid_task_list != null && !kid_task_list.get(VIDEO_POSITION).
                            getVideo_url().equals("")) {
                        url = kid_task_list.get(VIDEO_POSITION).getVideo_url();

                    }
                    Intent intent = new Intent(getActivity(), YoutubeVideoDialogActivityTwo.class);
                    intent.putExtra("URL", url);
                    startActivity(intent);
                }

            }
        });

        //call ws
        if (!AppController.cc
                .isConnectingToInternet())
            Toasty.error(getActivity(),
                    "No Internet Connection")
                    .show();
        else
            getGarbhsamvadWS();

    }


    /**
     * Posts user_id and day as form parameters with the bearer token. The spinner shows until a
     * status is handled or the request fails.
     */
    private void getGarbhsamvadWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest sr = new StringRequest(Request.Method.POST, WsUrl.ServiceType.garbhsamvaad,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both lists are replaced per response, so a repeat call never appends to
                        // older pages.
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject job = new JSONObject(response);
                            String status = job.getString("status");
                            // The status is compared as the string "200", not as a number.
                            if (status.equals("200")) {
                                // The spinner hides as soon as a 200 status is seen, before the
                                // body is parsed further.
                                progress.setVisibility(View.GONE);
                                img_url = job.getString("image_url");
                                JSONObject jobData = job.getJSONObject("data");

                                activity_seen = jobData.getString("activity_seen");
                                type = jobData.getString("type");

                                // Only type "Image" builds pages. For any other type no adapter is
                                // set and the complete-task view is left unchanged.
                                if (type.equals("Image")) {
                                    JSONArray jArrData = jobData.getJSONArray("activity_detail");


                                    for (int i = 0; i < jArrData.length(); i++) {

                                        JSONObject json_data = jArrData.getJSONObject(i);
                                        // Preference "en" matches entries with language "eng",
                                        // "gu" matches "guj", and "hi" matches "hindi". Any other
                                        // preference matches nothing and leaves the list empty.
                                        // For example, with preference "gu" and entries in eng,
                                        // guj and hindi, only the guj entry becomes a page.
                                        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                            if (json_data.getString("language").equals("eng")) {
                                                KidTaskData kidTaskData = new KidTaskData();
                                                kidTaskData.setTaskImage2(img_url +json_data.getString("image"));
                                                kidTaskData.setTask_id(json_data.getString("id"));
                                                // video_url is set only when the key exists and is
                                                // not JSON null; otherwise the setter is never
                                                // called for that entry.
                                                if (json_data.has("video_url")&& !json_data.isNull("video_url"))
                                                    kidTaskData.setVideo_url(json_data.getString("video_url"));
                                                // Each match overwrites these statics, so doneTask
                                                // reports the last matching entry.
                                                activity_id = json_data.getString("activity_id");
                                                id = json_data.getString("id");
                                                kid_task_list.add(kidTaskData);

                                            }
                                        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                            if (json_data.getString("language").equals("guj")) {
                                                KidTaskData kidTaskData = new KidTaskData();
                                                kidTaskData.setTaskImage2(img_url + json_data.getString("image"));
                                                kidTaskData.setTask_id(json_data.getString("id"));
                                                if (json_data.has("video_url")&& !json_data.isNull("video_url"))
                                                    kidTaskData.setVideo_url(json_data.getString("video_url"));
                                                activity_id = json_data.getString("activity_id");
                                                id = json_data.getString("id");
                                                kid_task_list.add(kidTaskData);

                                            }
                                        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                            if (json_data.getString("language").equals("hindi")) {
                                                KidTaskData kidTaskData = new KidTaskData();
                                                kidTaskData.setTaskImage2(img_url + json_data.getString("image"));
                                                kidTaskData.setTask_id(json_data.getString("id"));
                                                if (json_data.has("video_url")&& !json_data.isNull("video_url"))
                                                    kidTaskData.setVideo_url(json_data.getString("video_url"));
                                                activity_id = json_data.getString("activity_id");
                                                id = json_data.getString("id");
                                                kid_task_list.add(kidTaskData);
                                            }
                                        }
                                    }

                                    // Must run before the adapter is built, because it fills
                                    // images from kid_task_list. It reads the first item when at
                                    // least one item has matched.
                                    setImagesData();
                                    // Uses the child fragment manager so the page fragments are
                                    // owned by this fragment.
                                    adapter = new ViewPagerRahshyaAdapter(getChildFragmentManager(), images);
                                    vp_slider.setAdapter(adapter);
                                    // Any exception here, such as a null ln_complete_task2 or a
                                    // fragment no longer attached, is swallowed, and the view is
                                    // left without this click listener.
                                    try {
                                        // "Done" gives the completion view the dot_back
                                        // background; any other value gives dot_back_red.
                                        if (activity_seen.equals("Done")) {
                                            GarbhsamvadTabActivity.ln_complete_task2.setBackground(getActivity().getResources().getDrawable(R.drawable.dot_back));
                                        } else {
                                            GarbhsamvadTabActivity.ln_complete_task2.setBackground(getActivity().getResources().getDrawable(R.drawable.dot_back_red));
                                        }

                                        GarbhsamvadTabActivity.ln_complete_task2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (!AppController.cc.isConnectingToInternet())
                                                    Toasty.error(getActivity(), "No Internet Connection").show();
                                                else {
                                                    // activity_seen is read at click time, so the check
                                                    // reflects the latest loaded response.
                                                    if (activity_seen.equals("Done")) {
                                                        AppController.cc.showToast("Your today task has been completed");
                                                    } else {
                                                        completeTaskDialog(R.style.DialogTheme);

                                                    }
                                                }

                                            }
                                        });
                                    } catch (Exception e) {
                                    }

                                }


                            } else if (status.equals("404")) {
                                progress.setVisibility(View.GONE);
                                // Status 404 hides the tab activity's completion view, if it
                                // exists.
                                if (GarbhsamvadTabActivity.ln_complete_task2 != null) GarbhsamvadTabActivity.ln_complete_task2.setVisibility(View.GONE);
                            } else {
                                progress.setVisibility(View.GONE);
                                // Any other status shows the server's message.
                                AppController.cc.showToast(job.getString("message"));
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON, or one missing a key, ends here. If that
                            // happens before the 200 branch hides it, the spinner stays visible.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the spinner; no message is shown.
                progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The day comes from the int preference "current_day2" and is sent as a decimal
                // string.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Queued under tag "Temp" with Volley's default retry policy, unlike doneTask.
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }


    /**
     * Checks the first entry's video to set the play button and VIDEO_POSITION, then copies the
     * list into images. The one-entry and many-entry branches do the same work.
     */
    private void setImagesData() {
        // With no matching entries the play button hides and images stays empty, so the adapter
        // built next has zero pages.
        if (kid_task_list.isEmpty()) {
            lin_play.setVisibility(View.GONE);
            return;
        }
        if (kid_task_list.size() == 1) {

            String video_url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (video_url != null && !video_url.equals("")) {
                lin_play.setVisibility(View.VISIBLE);
                videoTips();
            } else {
                lin_play.setVisibility(View.GONE);
            }

            VIDEO_POSITION = VIDEO_FIRST_POS;



        } else {

            String video_url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (video_url != null && !video_url.equals("")) {
                lin_play.setVisibility(View.VISIBLE);
                videoTips();
            } else {
                lin_play.setVisibility(View.GONE);
            }


            VIDEO_POSITION = VIDEO_FIRST_POS;
        }

        // Copies the entries in order, which keeps pager position i equal to kid_task_list index
        // i.
        for (int i = 0; i < kid_task_list.size(); i++) {
            images.add(kid_task_list.get(i));
        }

    }

    /**
     * type is a style resource used as the window animation; the only caller passes
     * R.style.DialogTheme. The dialog cannot be cancelled, so only Close or a successful submit
     * dismisses it.
     */
    private void completeTaskDialog(int type) {
        dialog2 = new Dialog(getActivity());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.task_done_dialog);

        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // The width is six sevenths of the screen, e.g. 1080 px gives 6480 / 7 = 925 px after
        // integer division.
        dialog2.getWindow().setLayout((6 * width) / 7,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        dialog2.getWindow().getAttributes().windowAnimations = type;

        Button btn_submit = dialog2
                .findViewById(R.id.btn_submit);

        Button btn_close = dialog2
                .findViewById(R.id.btn_close);


        TextView tv_heading = dialog2.findViewById(R.id.tv_heading);
        // For a language preference other than en, gu or hi, the heading keeps the layout's own
        // text.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {
            tv_heading.setText("Are you sure you want to complete Garbh Samvad ?");
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            tv_heading.setText("Are you sure you want to complete ગર્ભસંવાદ ?");
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            tv_heading.setText("Are you sure you want to complete गर्भसंवाद ?");
        }


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!AppController.cc.isConnectingToInternet())
                    Toasty.error(getActivity(), "No Internet Connection").show();
                else {
                    // The module name sent with the completion request.
                    doneTask("garbhsamvad");
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();

            }

        });


        dialog2.show();

    }

    /**
     * Posts the completion for this module with the ids saved from the last load, under a progress
     * dialog. On success it closes the dialog and broadcasts the event.
     */
    private void doneTask(final String module) {
        final DelayedProgressDialog pd = new DelayedProgressDialog();
        pd.show(getActivity().getSupportFragmentManager(),
                "Please wait...!");
        StringRequest sr = new StringRequest(Request.Method.POST, WsUrl.ServiceType.doneActivity,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject job = new JSONObject(response);
                            String status = job.getString("status");
                            if (status.equals("200")) {
                                pd.cancel();
                                // The confirm dialog is closed only on 200; for other statuses it
                                // stays open so the user can retry or close it.
                                dialog2.dismiss();
                                sendMessage();
                                AppController.cc.showToast(job.getString("message"));


                            } else if (status.equals("404")) {
                                pd.cancel();
                                AppController.cc.showToast(job.getString("message"));
                            } else {
                                pd.cancel();
                                AppController.cc.showToast(job.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.cancel();
                // Network failures show the app's ws_error string.
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("module", module);
                // These come from the static fields set while parsing the last response.
                params.put("activity_id", activity_id);
                params.put("daily_activity_id", id);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };


        // Allows 5000 ms per attempt, with Volley's default retry count and backoff multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }


    private void sendMessage() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // the action "custom-event-garbhsamvad" get it.
        Intent intent = new Intent("custom-event-garbhsamvad");
        intent.putExtra("alert", "a");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private void videoTips() {
        // The tooltip appears every time a video page is shown, until it is first dismissed;
        // dismissing it saves false, which stops it from showing again.
        if (AppController.cc.loadPrefBoolean("videoTips")) {
            new SimpleTooltip.Builder(getActivity())
                    .anchorView(lin_play)
                    .highlightShape(0)
                    .text(getResources().getString(R.string.click_here_for_video))
                    .gravity(Gravity.TOP)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            AppController.cc.savePrefBoolean("videoTips", false);


                        }
                    })
                    .margin(50f)
                    .padding(50f)
                    .animated(true)
                    .showArrow(true)
                    .transparentOverlay(false)
                    .build().show();
        }
    }

}
