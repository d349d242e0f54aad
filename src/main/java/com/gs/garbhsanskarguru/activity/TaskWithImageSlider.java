/*
 * Shows one day's content for a chosen category as a swipeable image pager, with an optional video
 * button, an info dialog and a button that marks the day's task as done. init reads intent extras
 * and the stored token, then uses cat_typee to pick one of seven fetch methods. Each fetch posts
 * the user id and day, keeps only the items in the language stored under "lan", and rebuilds
 * kid_task_list; setImagesData copies that list into images, which backs the pager adapter. Page
 * changes read kid_task_list by pager index to set the arrows and the play button. The activity_id
 * and id of the last parsed item stay in fields; doneTask sends them when the user confirms, and
 * the screen closes after a short delay.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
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

/**
 * All screen state lives in fields shared by init, the seven response callbacks, the two dialogs
 * and doneTask. A callback that runs later overwrites whatever an earlier one stored.
 */
public class TaskWithImageSlider extends BaseActivity {
    LinearLayout ln_complete_task, lin_play;
    ImageView iv_back, iv_previous, iv_next, imgInfo, img_youtube;
    ViewPager vp_slider;
    Handler handler;
    /**
     * activity_id and id are overwritten for every matching item a fetch parses, so they end up
     * holding the last such item's values, and doneTask sends those. img_url is set by each
     * successful fetch to that category's image folder.
     */
    String activity_seen, cat_title, token, module, cat_typee, activity_id, id, img_url;
    TextView tv_cat_title;
    ProgressBar progress;
    /**
     * Shared by completeTaskDialog and infoDialog. Opening either one replaces the reference, so
     * dismiss calls act on whichever dialog was created most recently.
     */
    Dialog dialog2;
    /**
     * VIDEO_POSITION is the pager index whose video the play button opens; it is also an index
     * into kid_task_list. VIDEO_FIRST_POS is never reassigned here, so the first page is always
     * item 0.
     */
    int VIDEO_POSITION = 0, VIDEO_FIRST_POS = 0;
    /**
     * Holds the same KidTaskData objects as kid_task_list, in the same order, and is the list
     * handed to the pager adapter. That shared order lets a pager index be used directly as a list
     * index.
     */
    private ArrayList<KidTaskData> images;
    private FragmentStatePagerAdapter adapter;
    /**
     * Stays null until the first fetch response arrives. Every response replaces it with a new
     * list before parsing.
     */
    ArrayList<KidTaskData> kid_task_list;

    /**
     * setContentView has to run before init, because init looks up every view by id in this
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_text_image);
        init();
    }

    private void init() {

        // Read once here; the Authorization header of every request on this screen is built from
        // this value.
        token = AppController.cc.loadPrefString("token");
        // module is the key that doneTask posts and that infoDialog switches on. It uses its own
        // spellings such as "today_story" and "activity_day", which differ from the cat_typee
        // values below.
        module = getIntent().getStringExtra("module");
        // activity_seen only colours the completion button and decides whether tapping it opens
        // the confirm dialog.
        activity_seen = getIntent().getStringExtra("activity_seen");
        cat_title = getIntent().getStringExtra("cat_title");
        // cat_typee chooses the fetch endpoint and uses short keys such as "bio", "story" and
        // "activityday".
        cat_typee = getIntent().getStringExtra("cat_typee");
        iv_previous = findViewById(R.id.iv_previous);
        iv_next = findViewById(R.id.iv_next);
        iv_back = findViewById(R.id.iv_back);
        vp_slider = findViewById(R.id.vp_slider);
        tv_cat_title = findViewById(R.id.tv_cat_title);
        tv_cat_title.setText(cat_title);
        ln_complete_task = findViewById(R.id.ln_complete_task);
        lin_play = findViewById(R.id.lin_play);
        img_youtube = findViewById(R.id.img_youtube);
        imgInfo = findViewById(R.id.imgInfo);


        /* Pulse animation on the video icon */
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);

        // The animation is started once here. Nothing on this screen stops it, so the icon keeps
        // pulsing for as long as it is drawn.
        img_youtube.startAnimation(startAnimation);


        progress = findViewById(R.id.progress);
        // Bound to the main looper, so the delayed close in doneTask runs on the UI thread.
        // onBackPressed clears this handler's queue.
        handler = new Handler(Looper.getMainLooper());

        /* Completion state of today's task */

        if (activity_seen == null) {
            // A missing extra gets the same red dot as any status other than "Done".
            ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back_red));
        } else {
            // The match is case-sensitive and exact, so only the literal "Done" shows the
            // completed dot.
            if (activity_seen.equals("Done")) {
                ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back));
            } else {
                ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back_red));
            }
        }



        /*Internet connection and get today activity List*/

        if (!AppController.cc.isConnectingToInternet()) {
            // When offline, no request is made. The pager keeps no adapter and the progress bar is
            // left as the layout sets it.
            Toasty.error(TaskWithImageSlider.this, "No Internet Connection").show();
        } else {
            // Exactly seven cat_typee values start a fetch. Any other value makes no request and
            // leaves the pager empty.
            if (cat_typee.equals("garbhsatsang")) {
                getGarbhSatsang();
            } else if (cat_typee.equals("prayer")) {
                getPrayerWS();
            } else if (cat_typee.equals("bio")) {
                getBiographyWS();
            } else if (cat_typee.equals("story")) {
                getStoryWS();
            } else if (cat_typee.equals("activityday")) {
                getActivityOfDayWS();
            } else if (cat_typee.equals("yoga")) {
                getYogaWS();
            } else if (cat_typee.equals("shloka")) {
                getShlokaWS();
            }

        }

        // No adapter has been set yet at this point, so the current item is 0 and the previous
        // arrow always starts hidden.
        if (vp_slider.getCurrentItem() == 0) {
            iv_previous.setVisibility(View.GONE);
        } else {
            iv_previous.setVisibility(View.VISIBLE);
        }


        /* info dialog */
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog text depends on module, not on cat_typee.
                infoDialog();
            }
        });


        // Shows the info-icon tooltip until the user has dismissed it once; see infoTips.
        infoTips();

        //Set page change listener
        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {

                // Hides the next arrow on the last page. With three pages, index 2 hides it and
                // indexes 0 and 1 show it.
                if (i == vp_slider.getAdapter().getCount() - 1) {
                    iv_next.setVisibility(View.GONE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }


                // The previous arrow is hidden only on the first page.
                if (i == 0) {
                    iv_previous.setVisibility(View.GONE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }


                // Pager index i is also used as an index into kid_task_list. This works because
                // setImagesData appends the items to images in the same order.
                String url = kid_task_list.get(i).getVideo_url();

                // A null or empty link hides the play button. The garbhsatsang, biography, story
                // and activity fetches never set a link, so the button stays hidden for those
                // categories.
                if (url != null && !url.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                    // The tooltip can reappear on every page that has a video, until the user
                    // dismisses it and the preference is cleared.
                    videoTips();
                } else {
                    lin_play.setVisibility(View.GONE);
                }
                // Stored so that the play button opens the video of the page currently on screen.
                VIDEO_POSITION = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check means a tap on page 0 does nothing, even if the arrow is still
                // visible.
                if (vp_slider.getCurrentItem() > 0) {
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() - 1);
                }
            }
        });
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows a move forward only while the current index is below count minus one.
                // With four pages, index 3 ignores the tap.
                if (vp_slider.getCurrentItem() < vp_slider.getAdapter().getCount() - 1) {
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() + 1);
                }
            }
        });
        /*Backbutton*/
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the override below, which also clears pending handler work and
                // plays the slide-out animation.
                onBackPressed();
            }
        });

        //Mark today's task as done
        ln_complete_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before both outcomes, so even the "already completed"
                // toast needs a connection.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(TaskWithImageSlider.this, "No Internet Connection").show();
                } else {
                    // Putting the constant first means a null activity_seen falls through to the
                    // confirm dialog. The field is not changed by doneTask; after a successful
                    // completion the screen closes instead.
                    if ("Done".equals(activity_seen)) {
                        AppController.cc.showToast("Your today task has been completed");
                    } else {
                        // The style is used as the dialog window's enter and exit animation.
                        completeTaskDialog(R.style.DialogTheme);
                    }

                }
            }
        });

        lin_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(TaskWithImageSlider.this, "No Internet Connection").show();
                } else {
                    // If the current item has an empty link, url stays empty and the empty string
                    // is still passed to the video screen.
                    String url = "";
                    if (kid_task_list != null && !kid_task_list.get(VIDEO_POSITION).getVideo_url().equals("")) {
                        url = kid_task_list.get(VIDEO_POSITION).getVideo_url();
                    }

                    // Both branches start YoutubeVideoDialogActivityTwo and pass the link under
                    // the extra key URL. Yoga and the other categories therefore open the same
                    // screen.
                    if (cat_typee.equals("yoga")) {
                        Intent videoIntent = new Intent(TaskWithImageSlider.this, YoutubeVideoDialogActivityTwo.class);
                        videoIntent.putExtra("URL", url);
                        startActivity(videoIntent);

                    } else {
                        Intent videoIntent = new Intent(TaskWithImageSlider.this, YoutubeVideoDialogActivityTwo.class);
                        videoIntent.putExtra("URL", url);
                        startActivity(videoIntent);
                    }

                }
            }
        });


    }


    /**
     * Fetches the day's garbhsatsang images. It differs from the other fetches in three ways:
     * language labels are full names ("English", "Gujarati", "Hindi"), the image field is
     * text_image_name, and the activity id comes from garbhsatsang_id. It never reads a video
     * link, so the play button stays hidden.
     */
    private void getGarbhSatsang() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.GARBH_SATSANG, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Both lists are recreated before parsing, so a new response replaces the previous
                // content rather than adding to it. They are empty even when the status is not
                // 200.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    // The status is compared as text, so a numeric 200 in the JSON still matches;
                    // org.json's getString converts numbers to strings.
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // Each item's file name is appended to this base path. For example, a file
                        // name "a.png" becomes the base path followed by "a.png".
                        img_url = "http://uploads.example/public/uploads/garbhsatsang/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        jsonArray_activity_detail = dataobj.getJSONArray("activity_detail");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            // The stored language code must be exactly "en", "gu" or "hi". Any
                            // other code matches no branch, so the list stays empty and the pager
                            // gets an empty adapter.
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                if (jsonobject3.getString("language").equals("English")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("text_image_name"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // These are overwritten on every match. If three English items
                                    // have ids 11, 12 and 13, then id ends as 13 and activity_id
                                    // comes from that same item.
                                    activity_id = jsonobject3.getString("garbhsatsang_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                if (jsonobject3.getString("language").equals("Gujarati")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("text_image_name"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("garbhsatsang_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                if (jsonobject3.getString("language").equals("Hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("text_image_name"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("garbhsatsang_id");
                                    id = jsonobject3.getString("id");



                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // This must run before the adapter is built, because it fills images and
                        // sets the first page's arrows and play button.
                        setImagesData();
                        // A new adapter is created on every successful response and replaces any
                        // earlier one on the pager.
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        // Any status other than 200 or 404 shows the server's message text.
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network failure or HTTP error once the single retry has been used up.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // A 5000 ms timeout with one retry and a backoff multiplier of 1.0. Volley grows the
        // timeout by timeout times multiplier, so the retry waits 10000 ms, for about 15 s in
        // total before the error listener runs.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        // The request is queued under the tag "Temp" in the app-wide queue.
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }

    /**
     * Fetches the day's prayer pages. Language labels are "eng", "guj" and "hindi", the image
     * field is image, and the activity id comes from activity_id. A video link is read when the
     * field is present.
     */
    private void getPrayerWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getplayer, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Recreated before parsing, as in every fetch, so each response fully replaces the
                // earlier content.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // This is the prayer image folder. Each fetch sets its own folder before
                        // parsing the items.
                        img_url = "http://uploads.example/public/uploads/prayer/image/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        jsonArray_activity_detail = dataobj.getJSONArray("activity_detail");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            // The stored language code is read again for every item. A code other
                            // than en, gu or hi keeps no items at all.
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                if (jsonobject3.getString("language").equals("eng")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // Both checks are needed. A JSON null read through getString
                                    // comes back as the text "null", which would pass the
                                    // non-empty check and show the play button with an invalid
                                    // link.
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    // The last matching item's ids win, as in every fetch, and
                                    // doneTask later sends them.
                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");



                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                if (jsonobject3.getString("language").equals("guj")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }


                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                if (jsonobject3.getString("language").equals("hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }


                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");
                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // Sets the first page's arrows and play button from item 0, then fills
                        // images for the adapter.
                        setImagesData();
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        // As in every fetch, a 404 hides the spinner silently and leaves the pager
                        // empty.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key hides the spinner and shows the generic
                    // service error.
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures show the same generic error as parse failures.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are the same two form fields every fetch on this screen sends.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // The same retry settings as every request here: one retry, with the second attempt's
        // timeout doubled to 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }

    /**
     * Fetches the day's biography pages. The parsing matches getPrayerWS except that no video link
     * is read, so the play button stays hidden. English matches are also written to the error log.
     */
    private void getBiographyWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getBiography, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Lists are rebuilt before parsing, so stale pages from an earlier response never
                // mix with new ones.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // This is the biography image folder, joined directly to each item's file
                        // name.
                        img_url = "http://uploads.example/public/uploads/biography/image/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        jsonArray_activity_detail = dataobj.getJSONArray("activity_detail");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                if (jsonobject3.getString("language").equals("eng")) {
                                    // Logs the matched language label at error level, only on the
                                    // English branch.
                                    Log.e("Lan", jsonobject3.getString("language"));
                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The last English item's ids end up in the fields that
                                    // doneTask posts.
                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                // Gujarati uses the code "gu" in preferences but the label "guj"
                                // in the response.
                                if (jsonobject3.getString("language").equals("guj")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                // Hindi uses the code "hi" in preferences but the label "hindi" in
                                // the response.
                                if (jsonobject3.getString("language").equals("hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // With one matching item both arrows are hidden; with none, images stays
                        // empty and the pager shows nothing.
                        setImagesData();
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        // A 404 leaves the pager without an adapter and shows no message.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner is hidden on every outcome, including failure.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The day value is the stored integer turned into text, for example 42 becomes
                // "42".
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Allows up to about 15 s in total: 5000 ms, then a retry at 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }

    /**
     * Fetches the day's story pages. Labels, fields and ids match getBiographyWS; only the
     * endpoint and image folder differ. No video link is read.
     */
    private void getStoryWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getStory, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Cleared up front, so an error status leaves both lists empty rather than null.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // Story images are read from this folder.
                        img_url = "http://uploads.example/public/uploads/today_story/image/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        jsonArray_activity_detail = dataobj.getJSONArray("activity_detail");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            // Only items whose language label matches the stored app language
                            // become pages.
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                if (jsonobject3.getString("language").equals("eng")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The last matching item's ids are the ones sent when the task
                                    // is completed.
                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                // The Gujarati branch keeps items labelled "guj".
                                if (jsonobject3.getString("language").equals("guj")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");

                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                // The Hindi branch keeps items labelled "hindi".
                                if (jsonobject3.getString("language").equals("hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // The order of items in the response is the order of the pages.
                        setImagesData();
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        // A 404 status leaves nothing to show and gives no message.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    // Partial parsing is not shown. The adapter is set only after the whole array
                    // has been read.
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the pager without content.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The same user id and day are sent to every endpoint.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // One retry, with the timeout rising from 5000 to 10000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }

    /**
     * Fetches the day's activity pages from the activityofday endpoint. Parsing matches
     * getBiographyWS, including logging English matches. No video link is read.
     */
    private void getActivityOfDayWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.activityofday, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Both lists are rebuilt on every response.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // Activity images are read from this folder.
                        img_url = "http://uploads.example/public/uploads/activity/image/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        jsonArray_activity_detail = dataobj.getJSONArray("activity_detail");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            // The language preference must be one of en, gu or hi for any page to
                            // appear.
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                if (jsonobject3.getString("language").equals("eng")) {
                                    // Logs the matched label at error level for English items
                                    // only.
                                    Log.e("Lan", jsonobject3.getString("language"));
                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The last English item's ids are kept for doneTask.
                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");

                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                // Gujarati items are labelled "guj" by this endpoint.
                                if (jsonobject3.getString("language").equals("guj")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                // Hindi items are labelled "hindi" by this endpoint.
                                if (jsonobject3.getString("language").equals("hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // Sets the first page's controls, then fills images for the new adapter.
                        setImagesData();
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        // An empty day gives a blank pager with no message.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    // The generic service error covers both malformed JSON and missing keys.
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The same handling as every fetch: hide the spinner and show the generic error.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The server selects the day's content from current_day2.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);

                return headers;
            }
        };
        // One retry; the second attempt gets a 10000 ms timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }

    /**
     * Fetches the day's shloka pages. Parsing matches getPrayerWS, including the guarded video
     * link, so pages can show the play button. English matches are also logged.
     */
    private void getShlokaWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getshloka, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Both lists start empty for this response.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // Shloka images are read from this folder.
                        img_url = "http://uploads.example/public/uploads/shloka/image/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        jsonArray_activity_detail = dataobj.getJSONArray("activity_detail");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                // The English branch also writes the label to the error log.
                                if (jsonobject3.getString("language").equals("eng")) {
                                    Log.e("Lan", jsonobject3.getString("language"));
                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The link is stored only when the field exists and is not
                                    // JSON null, so items without a video keep the play button
                                    // hidden.
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    // The last matching item's ids are the ones posted on
                                    // completion.
                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                // Gujarati items use the label "guj".
                                if (jsonobject3.getString("language").equals("guj")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The same null guard applies to the Gujarati items.
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                // Hindi items use the label "hindi".
                                if (jsonobject3.getString("language").equals("hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The same null guard applies to the Hindi items.
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // If item 0 has a link, the play button and its tooltip appear straight
                        // away.
                        setImagesData();
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        // A 404 hides the spinner and shows no pages.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    // Parse errors show the generic service error.
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Transport errors show the same message.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The server picks the day's shlokas from current_day2.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // A 5000 ms first attempt, then a 10000 ms retry.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }

    /**
     * Fetches the day's yoga pages. It differs from getPrayerWS only in its endpoint, its image
     * folder and the array key yoda_data, which is read exactly as the server names it. A video
     * link is read when present.
     */
    private void getYogaWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getyogaactity, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Lists are rebuilt here, as in every fetch.
                images = new ArrayList<KidTaskData>();
                kid_task_list = new ArrayList<KidTaskData>();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // Yoga images are read from this folder.
                        img_url = "http://uploads.example/public/uploads/yoga/image/";
                        JSONObject dataobj;
                        dataobj = jobj.getJSONObject("data");
                        JSONArray jsonArray_activity_detail;
                        // Unlike the other fetches, this array key is yoda_data, not
                        // activity_detail. A response without it throws and shows the generic
                        // error.
                        jsonArray_activity_detail = dataobj.getJSONArray("yoda_data");
                        for (int i = 0; i < jsonArray_activity_detail.length(); i++) {
                            JSONObject jsonobject3 = jsonArray_activity_detail.getJSONObject(i);
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                // Only items labelled "eng" are kept when the app language is en.
                                if (jsonobject3.getString("language").equals("eng")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The guard keeps a JSON null from turning into the text
                                    // "null".
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    // The last matching item's ids are sent by doneTask.
                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                // Gujarati items use the label "guj".
                                if (jsonobject3.getString("language").equals("guj")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The same video guard applies to the Gujarati items.
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                // Hindi items use the label "hindi".
                                if (jsonobject3.getString("language").equals("hindi")) {

                                    KidTaskData taskData = new KidTaskData();

                                    taskData.setTaskImage2(img_url + jsonobject3.getString("image"));

                                    taskData.setTask_id(jsonobject3.getString("id"));

                                    // The same video guard applies to the Hindi items.
                                    if (jsonobject3.has("video_url") && !jsonobject3.isNull("video_url")) {
                                        taskData.setVideo_url((jsonobject3.getString("video_url")));
                                    }

                                    activity_id = jsonobject3.getString("activity_id");
                                    id = jsonobject3.getString("id");


                                    kid_task_list.add(taskData);

                                }
                            }
                        }
                        // The play button state for page 0 is set here, because the pager does not
                        // fire onPageSelected for its first page.
                        setImagesData();
                        adapter = new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images);
                        vp_slider.setAdapter(adapter);
                    } else if (jobj.getString("status").equals("404")) {
                        // A 404 hides the spinner and leaves the pager blank.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(jobj.getString("message"));
                    }
                } catch (JSONException e) {
                    // Parse errors show the generic service error.
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Request failures show the same message.
                progress.setVisibility(View.GONE);
                AppController.cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The server picks the day's yoga content from current_day2.
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // A 5000 ms first attempt, then a 10000 ms retry.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "Temp");

    }


    /**
     * Prepares the first page and fills images from kid_task_list. If the list is null or empty it
     * does nothing, so the adapter gets an empty images list and the arrows keep their earlier
     * visibility.
     */
    private void setImagesData() {

        if (kid_task_list != null && kid_task_list.size() > 0) {

            // With exactly one page, both arrows are hidden. With more pages they are left as they
            // are, and init has already hidden the previous arrow.
            if (kid_task_list.size() == 1) {
                iv_next.setVisibility(View.GONE);
                iv_previous.setVisibility(View.GONE);

                // Item 0 decides whether the play button shows for the first page, because the
                // page listener only runs for later pages.
                String url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
                if (url != null && !url.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                    videoTips();
                } else {
                    lin_play.setVisibility(View.GONE);
                }

                // Reset to page 0, so a play tap before any swipe opens the first item's video.
                VIDEO_POSITION = VIDEO_FIRST_POS;
            } else {


                // This repeats the single-page logic for lists of two or more pages.
                String url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
                if (url != null && !url.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                    videoTips();
                } else {
                    lin_play.setVisibility(View.GONE);
                }

                VIDEO_POSITION = VIDEO_FIRST_POS;


            }

            // Appends the same objects in list order, which keeps pager indexes and kid_task_list
            // indexes aligned.
            for (int i = 0; i < kid_task_list.size(); i++) {
                KidTaskData data = kid_task_list.get(i);
                data.getTaskImage();
                data.getTask_id();
                images.add(data);

            }


        }


    }


    /*Complete TAsk>================================================================================*/

    private void completeTaskDialog(int style) {
        // Builds the confirm dialog. It cannot be cancelled with back or an outside tap, so the
        // user must tap close or get a successful submit.
        dialog2 = new Dialog(TaskWithImageSlider.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.task_done_dialog);
        // The transparent window background lets the layout's own shape show at the edges.
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dialogWidth = displayMetrics.widthPixels;
        int dialogHeight = displayMetrics.heightPixels;

        // The dialog is six sevenths of the screen width, using integer division. For example,
        // 1080 px gives 6480 / 7 = 925 px, and the height wraps the content.
        dialog2.getWindow().setLayout((6 * dialogWidth) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btnSubmit = dialog2.findViewById(R.id.btn_submit);
        Button btnClose = dialog2.findViewById(R.id.btn_close);
        TextView tv_heading = dialog2.findViewById(R.id.tv_heading);

        // The question includes the category title passed in through the intent.
        tv_heading.setText("Are you sure you want to complete " + cat_title + " Task?");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the dialog stays open so the user can retry.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(TaskWithImageSlider.this, "No Internet Connection").show();
                } else {
                    // The dialog is dismissed only when doneTask gets status 200. Other outcomes
                    // leave it open for a retry or close.
                    doneTask(module);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog2.dismiss();


            }
        });

        // The style must be set on the window attributes before show for the enter animation to
        // run.
        dialog2.getWindow().getAttributes().windowAnimations = style;

        dialog2.show();

    }

    /**
     * Posts the completion to doneActivity with a blocking progress dialog. The body carries the
     * module, plus activity_id and id as left by the last fetch parse. On status 200 it turns the
     * dot green and closes the screen after 1700 ms.
     */
    private void doneTask(String module) {
        final DelayedProgressDialog progressDialog = new DelayedProgressDialog();
        // The second argument is the fragment tag for the progress dialog.
        progressDialog.show(getSupportFragmentManager(), "Please wait...!");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.doneActivity, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success, progressDialog is cancelled and the confirm dialog dismissed
                    // before the delayed close is scheduled.
                    if (jsonObject.getString("status").equals("200")) {
                        progressDialog.cancel();
                        dialog2.dismiss();

                        // Only the dot's colour changes; activity_seen keeps its old value.
                        ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back));
                        AppController.cc.showToast(jsonObject.getString("message"));

                        // Leave the screen shortly after the task is marked done
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Clears anything else still queued on the handler before leaving,
                                // and onBackPressed clears it again.
                                handler.removeCallbacksAndMessages(null);
                                onBackPressed();
                            }
                        }, 1700);

                    } else if (jsonObject.getString("status").equals("404")) {
                        // 404 and all other statuses behave the same way: the server message is
                        // shown and the confirm dialog stays open.
                        progressDialog.cancel();
                        AppController.cc.showToast(jsonObject.getString("message"));
                    } else {
                        progressDialog.cancel();
                        AppController.cc.showToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A malformed reply uses a Toasty error toast, unlike the fetches, which use
                    // showToast.
                    e.printStackTrace();
                    progressDialog.cancel();
                    Toasty.error(TaskWithImageSlider.this, getString(R.string.ws_error)).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.cancel();
                // Network failures leave the confirm dialog open, so the user can submit again.
                Toasty.error(TaskWithImageSlider.this, getString(R.string.ws_error)).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                // The module and the ids come from fields, so they reflect the intent and the last
                // fetch response.
                params.put("module", module);
                params.put("activity_id", activity_id);
                params.put("daily_activity_id", id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // This uses the same bearer token as the fetch requests.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // One retry; the second attempt waits 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, 1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    @Override
    public void onBackPressed() {
        // Finishes the screen first, then drops any pending delayed close. Without the clear, a
        // back press during the 1700 ms wait could be followed by a second onBackPressed from the
        // handler.
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        // Replaces the default exit with a slide to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    /**
     * Shows a text dialog describing the module. Unlike the confirm dialog, it can be cancelled
     * with back or an outside tap.
     */
    private void infoDialog() {
        dialog2 = new Dialog(TaskWithImageSlider.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.info_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dialogWidth = displayMetrics.widthPixels;
        int dialogHeight = displayMetrics.heightPixels;

        // Uses the same six-sevenths width rule as the confirm dialog; for example, 720 px gives
        // 617 px.
        dialog2.getWindow().setLayout((6 * dialogWidth) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btnYes = dialog2.findViewById(R.id.btn_yes);
        TextView tvTitle = dialog2.findViewById(R.id.tvTitle);
        TextView labelMotive = dialog2.findViewById(R.id.labelMotive);
        TextView labelBenefits = dialog2.findViewById(R.id.labelBenefits);
        TextView labelMethod = dialog2.findViewById(R.id.labelMethod);
        TextView tvMotive = dialog2.findViewById(R.id.tvMotive);
        TextView tvBenefits = dialog2.findViewById(R.id.tvBenefits);
        TextView tvMethod = dialog2.findViewById(R.id.tvMethod);

        // The method section is hidden by default. Only shloka and yoga turn it back on, and yoga
        // labels it as suggestions.
        labelMethod.setVisibility(View.GONE);
        tvMethod.setVisibility(View.GONE);

        // This switch uses module keys, not cat_typee keys. A module that matches none of the
        // seven keys leaves the layout's default text.
        if (module.equals("today_story")) {
            tvTitle.setText(getResources().getText(R.string.today_story));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.stories_motive));
            tvBenefits.setText(getResources().getText(R.string.stories_benefits));
        } else if (module.equals("prayer")) {
            tvTitle.setText(getResources().getText(R.string.prayer));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.prayer_motive));
            tvBenefits.setText(getResources().getText(R.string.prayer_benefits));
        } else if (module.equals("biography")) {
            tvTitle.setText(getResources().getText(R.string.biography));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.biography_motive));
            tvBenefits.setText(getResources().getText(R.string.biography_benefits));
        } else if (module.equals("shloka")) {
            tvTitle.setText(getResources().getText(R.string.shlokas_and_shakhi));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            // Shloka is one of only two modules that show the third section.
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
        } else if (module.equals("yoga")) {
            tvTitle.setText(getResources().getText(R.string.yoga_and_meditation));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            // Yoga reuses the method section with a suggestions heading.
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

        }

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog dismisses through this button only while online; back or an outside
                // tap still close it.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getApplicationContext(), "No Internet Connection").show();
                } else {
                    dialog2.dismiss();
                }
            }
        });

        // The window animation style is fixed here, where the confirm dialog takes it as a
        // parameter.
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        dialog2.show();

    }

    /**
     * While the boolean preference videoTips is true, each call shows a tooltip above the play
     * button. Dismissing a tooltip stores false, which stops later ones. Calls made before that
     * first dismissal can each show a tooltip.
     */
    private void videoTips() {
        if (AppController.cc.loadPrefBoolean("videoTips")) {
            // Built on the application context and anchored to lin_play, so it appears above the
            // play button.
            new SimpleTooltip.Builder(getApplicationContext())
                    .anchorView(lin_play)
                    .highlightShape(0)
                    .text(getResources().getString(R.string.click_here_for_video))
                    .gravity(Gravity.TOP)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            // Storing false here is the only thing that turns off future video
                            // tooltips.
                            AppController.cc.savePrefBoolean("videoTips", false);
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
    }

    /**
     * Runs once from init. While the boolean preference infoTips is true, it shows a tooltip below
     * the info icon, and dismissing it stores false.
     */
    private void infoTips() {
        if (AppController.cc.loadPrefBoolean("infoTips")) {
            // Anchored to imgInfo and drawn below it with a non-transparent overlay.
            new SimpleTooltip.Builder(getApplicationContext())
                    .anchorView(imgInfo)
                    .highlightShape(0)
                    .text(getResources().getString(R.string.info_tips))
                    .gravity(Gravity.BOTTOM)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            // Storing false here stops the tip from appearing on later visits.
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
    }


}
