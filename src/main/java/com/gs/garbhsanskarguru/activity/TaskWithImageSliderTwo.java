/*
 * Fetches one category of slides from the server and shows them in a swipeable pager with previous
 * and next arrows and a play button for slides that carry a video link. init reads the token and
 * payment status from preferences and the title and cat_typee from the intent, wires the controls,
 * and then starts at most one content loader chosen by cat_typee; the tips path also sends a
 * read-notification request. Every loader sends a POST with a Bearer token. Its response resets
 * images and kid_task_list, keeps only the entries whose language matches the stored "lan"
 * preference, and then either shows the empty view or calls setImagesData and installs one of
 * three pager adapters. kid_task_list stays index-aligned with the pager pages, and VIDEO_POSITION
 * follows the current page so the play button opens the right video. A "Pending" payment status
 * schedules a delayed banner, and banner registration follows onResume and onPause.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.ViewPagerSliderAdapter;
import com.gs.garbhsanskarguru.adapter.ViewPagerSliderAdapterShare;
import com.gs.garbhsanskarguru.adapter.ViewPagerSliderAdapterText;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.SLiderImageData;
import com.gs.garbhsanskarguru.receiver.AlertsPopupBanner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the pager state that all nine loaders share. Only one request's response is expected per
 * screen, because each response replaces images, kid_task_list, img_url and the adapter outright.
 */
public class TaskWithImageSliderTwo extends BaseActivity {
    ImageView img_youtube, iv_previous, iv_back, iv_next;
    ViewPager vp_slider;
    /**
     * Bearer token for every request header. It is read once in init, so a later preference change
     * does not reach requests already queued from this instance.
     */
    String token;
    CommanClass cc;
    TextView tv_cat_title;
    /**
     * cat_id is filled from the intent only for "garbhyatra" and "tips". notification_id is filled
     * only for "tips", and only readNot reads it.
     */
    String cat_id, cat_title, notification_id, cat_typee;
    LinearLayout lin_play, ln_no_tips, cd_tips_view;
    String payment_status;

    /**
     * VIDEO_POSITION is the kid_task_list index of the page now shown. onPageSelected and
     * setImagesData set it, and the play button reads it. VIDEO_FIRST_POS is never reassigned in
     * this class, so it stays 0: the page a freshly installed adapter opens on.
     */
    int VIDEO_POSITION = 0, VIDEO_FIRST_POS = 0;
    /**
     * Base prefix from the latest 200 response's "image_url". Loaders prepend it to each entry's
     * file name to build the full image address.
     */
    String img_url;
    /**
     * Replaced with a new adapter on each successful non-empty load. Before any such load the
     * pager has no adapter.
     */
    private FragmentStatePagerAdapter adapter;
    /**
     * The list handed to the pager adapter. Each response recreates it empty, and setImagesData
     * then fills it with the same objects as kid_task_list, in the same order.
     */
    private ArrayList<SLiderImageData> images;
    ProgressBar progress;
    /**
     * Null until the first response arrives, then a new list on every response. When it is
     * non-empty, its index i is pager page i. That is why onPageSelected and the play button can
     * index it by page position.
     */
    ArrayList<SLiderImageData> kid_task_list;
    Dialog dialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_with_image_slider);
        init();
    }

    /**
     * Wires the screen and starts loading. Views must be bound before the loaders run, because
     * each loader shows the progress bar immediately and its callbacks update ln_no_tips,
     * cd_tips_view and vp_slider.
     */
    private void init() {
        cc = new CommanClass(this);
        token = cc.loadPrefString("token");
        // Read only once here. The "Pending" check below and the lifecycle logs both use this
        // snapshot.
        payment_status = cc.loadPrefString("payment_status");
        cat_title = getIntent().getStringExtra("head");
        // cat_typee picks the loader below. Its equals method is called directly, so it must be
        // present in the intent whenever the device is online.
        cat_typee = getIntent().getStringExtra("cat_typee");

        cd_tips_view = findViewById(R.id.cd_tips_view);
        ln_no_tips = findViewById(R.id.ln_no_tips);
        iv_previous = findViewById(R.id.iv_previous);
        iv_next = findViewById(R.id.iv_next);
        iv_back = findViewById(R.id.iv_back);
        vp_slider = findViewById(R.id.vp_slider);
        tv_cat_title = findViewById(R.id.tv_cat_title);
        tv_cat_title.setText(cat_title);
        lin_play = findViewById(R.id.lin_play);
        img_youtube = findViewById(R.id.img_youtube);
        // The pulse animation starts on the video icon at once, whether or not lin_play later
        // turns out visible.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pulse); // pulse
        img_youtube.startAnimation(animation);
        progress = findViewById(R.id.progress);

        // The connectivity check comes first. When offline, no request is queued, the pager stays
        // without an adapter, and only a toast appears. A cat_typee matching none of the branches
        // likewise queues no request and leaves the progress bar untouched.
        if (!cc.isConnectingToInternet()) {
            Toasty.error(this, "No Internet Connection").show();
        } else if (cat_typee.equals("rahshya")) {
            getRahshyaWS();
        } else if (cat_typee.equals("halrada")) {
            getHalrada();
        } else if (cat_typee.equals("shlokas")) {
            getShlokas();
        } else if (cat_typee.equals("garbhyatra")) {
            // Only this branch and "tips" read cat_id from the intent. It is passed as the "month"
            // parameter of the request.
            cat_id = getIntent().getStringExtra("cat_id");
            getGarbhyatra(cat_id);
        } else if (cat_typee.equals("babyimage")) {
            getBabyImage();
        } else if (cat_typee.equals("calender")) {
            getCalender();
        } else if (cat_typee.equals("poster")) {
            getPoster();
        } else if (cat_typee.equals("tips")) {
            cat_id = getIntent().getStringExtra("cat_id");
            notification_id = getIntent().getStringExtra("notification_id");
            // Both requests are queued together and do not wait on each other. The slider fills
            // from getTips, while readNot only reports the notification to the server.
            getTips(cat_id);
            readNot();
        } else if (cat_typee.equals("what_is_garbhsanskar")) {
            // These strings are sent as category_name exactly as written, so each must match the
            // server's category name, spelling included (for example "Diat" below).
            getImageVideo("Garbhsanskar");
        } else if (cat_typee.equals("garbhsanskar_benefit")) {
            getImageVideo("Garbhsanskar Benefit");
        } else if (cat_typee.equals("garbhsanskar_understanding")) {
            getImageVideo("Garbhsanskar Understanding");
        } else if (cat_typee.equals("desired_baby")) {
            getImageVideo("Desired Baby though Garbhsanskar");
        } else if (cat_typee.equals("practice_garbhsanskar")) {
            getImageVideo("Practice Garbhsanskar");
        } else if (cat_typee.equals("diet")) {
            getImageVideo("Diat");
        } else if (cat_typee.equals("five_sense_activity")) {
            getImageVideo("5 Sense Activity");
        } else if (cat_typee.equals("color_raga")) {
            getImageVideo("Color,Raga & Ornament");
        } else if (cat_typee.equals("garbh_sharir")) {
            getImageVideo("Garbh Sharir Bhav");
        }

        // No adapter is set yet at this point, so getCurrentItem returns 0 and the previous arrow
        // starts hidden. The next arrow's visibility is left to setImagesData and onPageSelected.
        if (vp_slider.getCurrentItem() == 0) {
            iv_previous.setVisibility(View.GONE);
        } else {
            iv_previous.setVisibility(View.VISIBLE);
        }

        // Attached before any adapter exists. onPageSelected then runs only on later page changes,
        // so the first page's arrows and play button are set by setImagesData instead.
        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Hides the arrow at the matching end of the list. For example, with 3 slides,
                // page 2 hides next, page 0 hides previous, and page 1 shows both.
                if (position == vp_slider.getAdapter().getCount() - 1) {
                    iv_next.setVisibility(View.GONE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    iv_previous.setVisibility(View.GONE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }

                // This lookup relies on kid_task_list and the adapter's images having the same
                // order and size, which setImagesData guarantees. The play button shows only for a
                // non-null, non-empty URL.
                String video_url = kid_task_list.get(position).getVideo_url();
                if (video_url != null && !video_url.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                } else {
                    lin_play.setVisibility(View.GONE);
                }

                // Remembered for the lin_play click handler, which opens the video of the slide on
                // screen.
                VIDEO_POSITION = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps the index at or above 0, so tapping previous on the first page
                // does nothing.
                if (vp_slider.getCurrentItem() > 0)
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() - 1);
            }
        });

        iv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps the index within the last valid page. For example, with 4
                // slides, next on page 3 does nothing.
                if (vp_slider.getCurrentItem() < vp_slider.getAdapter().getCount() - 1)
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() + 1);
            }
        });

        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the arrow and the system back
                // button share the same slide-out animation.
                onBackPressed();
            }
        });

        lin_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on each tap, so going offline after loading gives
                // a toast instead of opening the player.
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(TaskWithImageSliderTwo.this, "No Internet Connection").show();
                } else {
                    // The result is an empty string when no response has arrived yet. Otherwise it
                    // is the current slide's URL. The equals call on that URL needs a non-null
                    // value, which holds whenever lin_play is visible, since visibility is granted
                    // only for non-null, non-empty URLs.
                    String url = kid_task_list != null ? !kid_task_list.get(VIDEO_POSITION).getVideo_url().equals("") ? kid_task_list.get(VIDEO_POSITION).getVideo_url() : "" : "";
                    // Either branch starts YoutubeVideoDialogActivityTwo with the chosen address
                    // under the extra key "URL".
                    if (cat_typee.equals("yoga")) {
                        Intent intent = new Intent(TaskWithImageSliderTwo.this, YoutubeVideoDialogActivityTwo.class);
                        intent.putExtra("URL", url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TaskWithImageSliderTwo.this, YoutubeVideoDialogActivityTwo.class);
                        intent.putExtra("URL", url);
                        startActivity(intent);
                    }
                }
            }
        });

        // For a "Pending" status, a banner is posted 30000 ms (30 seconds) after init. The Handler
        // is created on the main thread, so run() executes there, and the application context is
        // passed to displayError. This is scheduled once per creation of the activity.
        if (payment_status.equals("Pending")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertsPopupBanner.displayError(getApplicationContext(), "test Error");
                }
            }, 30000);
        }
    }

    /**
     * Tells the server that the notification behind this screen was read, using notification_id
     * from the intent. Only the "tips" path calls it.
     */
    private void readNot() {
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.readnotification, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply changes nothing on screen. A parse failure only prints its stack
                    // trace, and the user is not told.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors from this request are dropped without a message, so a failed read
            // report never disturbs the slider.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The user id comes from preferences on each call to getParams, not from a cached
                // field.
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("notification_id", notification_id);
                Log.e("@RequestNot", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // The same Bearer header is built by every request in this class.
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        // With DefaultRetryPolicy the timeout grows on each retry as timeout + timeout × backoff
        // multiplier, starting from Volley's default.
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // With Volley's defaults of 2500 ms, one retry and multiplier 1, the single retry waits
        // 2500 + 2500 × 1 = 5000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // All requests here share the "Temp" tag in the app-wide queue held by AppController.
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the slides for the month given in cat_id. Entries use the "image_name" field for the
     * picture and "url" for an optional video, get the fixed task id "1", and are shown with
     * ViewPagerSliderAdapter.
     */
    private void getGarbhyatra(final String cat_id) {
        // Every path below hides this spinner again: the 200, 404 and other-status branches, the
        // parse-error catch, and the network error listener.
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Fresh lists on every response, so one reply never mixes with an earlier one.
                // After any response kid_task_list is non-null, even if parsing then fails.
                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's org.json getString turns a numeric status into its text, so both
                    // 200 and "200" match here. Only 200 fills the pager, 404 shows the empty
                    // view, and any other status shows the server's message. A response without
                    // "status" throws, so the catch below hides the spinner and shows a generic error.
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // A 200 reply must carry "image_url" and a "data" array. If either is
                        // missing, getString or getJSONArray throws into the catch, which shows
                        // the generic error and installs no adapter.
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            // The stored "lan" value picks which entries survive: "en" keeps
                            // "English", "gu" keeps "Gujarati", "hi" keeps "Hindi". Any other
                            // value keeps none and leads to the empty view. For example, with "gu"
                            // and entries English, Gujarati, Gujarati, two slides result.
                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    // The image address is built by plain concatenation. For
                                    // example, an image_url of "B/" and an image_name of "a.jpg"
                                    // give "B/a.jpg", so the server's base must end with its own
                                    // separator.
                                    offerimg.setTaskImage2(img_url + object.getString("image_name"));
                                    offerimg.setTask_id("1");
                                    // A key present with a JSON null is skipped as well, so such
                                    // entries get no video URL and the play button stays hidden on
                                    // them.
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image_name"));
                                    offerimg.setTask_id("1");
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image_name"));
                                    offerimg.setTask_id("1");
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            }
                        }

                        // An empty list after filtering shows the no-content view and hides the
                        // slider card. setImagesData is skipped, because it reads element 0.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            // setImagesData must run before the adapter is built, because it fills
                            // the images list the adapter receives and sets the first page's
                            // arrows and play button.
                            setImagesData();
                            adapter = new ViewPagerSliderAdapter(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }

                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        // A 404 status is treated as "nothing to show", not as an error, so no
                        // toast appears.
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        // The server's "message" field is required here. Without it getString
                        // throws and the catch shows the generic error instead.
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // The month sent is the cat_id captured from the intent in init.
                params.put("month", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        // With Volley's default of one retry and multiplier 1, the first attempt waits 5000 ms and
        // the retry waits 5000 + 5000 × 1 = 10000 ms before the error listener runs.
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads baby images for the current user. Entries use the "image" field and the server's "id",
     * no video URL is read, and the slides are shown with ViewPagerSliderAdapterShare.
     */
    private void getBabyImage() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.babyimage, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is logged before parsing, so a malformed body can still be seen in
                // the log even when the catch then shows the generic error.
                Log.e("@@Baby", response);
                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    // Unlike getGarbhyatra, this endpoint names the file field
                                    // "image" and supplies a real "id" per entry. A missing "id"
                                    // throws into the catch.
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    kid_task_list.add(offerimg);
                                }
                            }
                        }
                        // An empty list after filtering, including a "lan" value outside en, gu
                        // and hi, leads to the no-content view.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            // Baby images, calendar and posters use this adapter. Month, category
                            // and the three text-free lists use ViewPagerSliderAdapter, and tips
                            // use ViewPagerSliderAdapterText.
                            adapter = new ViewPagerSliderAdapterShare(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }
                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Only the user id is sent, so the server alone decides which baby images belong
                // to this user.
                params.put("user_id", cc.loadPrefString("user_id"));
                Log.e("param", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the slides for one named category. Entries use "image_name" for the picture,
     * "video_url" for an optional video and a required "title", and are shown with
     * ViewPagerSliderAdapter.
     */
    private void getImageVideo(final String cat_name) {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.uploadimage, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status handling matches getGarbhyatra: 200 fills the pager, 404 shows the
                    // empty view, any other status shows the server's "message".
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image_name"));
                                    offerimg.setTask_id("1");
                                    // This endpoint names the video field "video_url", not "url",
                                    // so the has and isNull checks use that key.
                                    if (object.has("video_url") && !object.isNull("video_url")) {
                                        offerimg.setVideo_url(object.getString("video_url"));
                                    }
                                    // "title" is read with getString, so a matching-language entry
                                    // without it throws. The whole response then falls into the
                                    // catch and no adapter is installed.
                                    offerimg.setTitle(object.getString("title"));
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image_name"));
                                    offerimg.setTask_id("1");
                                    if (object.has("video_url") && !object.isNull("video_url")) {
                                        offerimg.setVideo_url(object.getString("video_url"));
                                    }
                                    offerimg.setTitle(object.getString("title"));
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image_name"));
                                    offerimg.setTask_id("1");
                                    if (object.has("video_url") && !object.isNull("video_url")) {
                                        offerimg.setVideo_url(object.getString("video_url"));
                                    }
                                    offerimg.setTitle(object.getString("title"));
                                    kid_task_list.add(offerimg);
                                }
                            }
                        }

                        // Only entries in the chosen language count here. A reply with only other
                        // languages gives the same empty view as a 404.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            adapter = new ViewPagerSliderAdapter(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }

                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // cat_name is the fixed text picked in init for this cat_typee and is sent
                // unchanged as category_name.
                params.put("category_name", cat_name);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads tips for the category in cat_id. Entries carry "type", "title", "id" and "text_image",
     * and are shown with ViewPagerSliderAdapterText, which receives the type on each item.
     */
    private void getTips(final String cat_id) {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.tips, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the raw reply before any parsing.
                Log.e("@@Tips", response.toString());
                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);
                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    // A "Text" entry keeps text_image as it is, while any other
                                    // type treats it as a file name under img_url. For example,
                                    // type "Image", base "B/" and text_image "t.png" give
                                    // "B/t.png", while a "Text" entry keeps its text_image
                                    // unprefixed.
                                    if (object.getString("type").equals("Text"))
                                        offerimg.setTaskImage2(object.getString("text_image"));
                                    else
                                        offerimg.setTaskImage2(img_url + object.getString("text_image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    offerimg.setTitle(object.getString("title"));
                                    // The type is stored on the item so the text adapter can tell
                                    // text slides from image slides.
                                    offerimg.setType(object.getString("type"));
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    if (object.getString("type").equals("Text"))
                                        offerimg.setTaskImage2(object.getString("text_image"));
                                    else
                                        offerimg.setTaskImage2(img_url + object.getString("text_image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    offerimg.setTitle(object.getString("title"));
                                    offerimg.setType(object.getString("type"));
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    if (object.getString("type").equals("Text"))
                                        offerimg.setTaskImage2(object.getString("text_image"));
                                    else
                                        offerimg.setTaskImage2(img_url + object.getString("text_image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    offerimg.setTitle(object.getString("title"));
                                    offerimg.setType(object.getString("type"));
                                    kid_task_list.add(offerimg);
                                }
                            }

                        }

                        // Tips read no video URL, so setImagesData below finds none on the first
                        // item and hides the play button.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            // Tips use the text-aware adapter, unlike the image-only loaders.
                            adapter = new ViewPagerSliderAdapterText(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }
                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // The cat_id captured in init is sent here as "category_id", not "month" as in
                // getGarbhyatra.
                params.put("category_id", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the "rahshya" list. Entries use "image", the server's "id" and an optional "url"
     * video, and are shown with ViewPagerSliderAdapter. Only user_id is sent.
     */
    private void getRahshyaWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.rashay, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Same status branches as the other loaders. A reply whose status is missing
                    // throws into the catch and shows the generic error.
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    // A missing or null "url" leaves the video unset, which hides
                                    // the play button on that slide.
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            }

                        }

                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            // This list is shown with the image adapter and plays videos through
                            // lin_play.
                            adapter = new ViewPagerSliderAdapter(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }

                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        // This endpoint has the same 5000 ms first attempt and 10000 ms retry as the other
        // loaders.
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the "halrada" list. Fields and handling match getRahshyaWS: "image", "id" and an
     * optional "url", shown with ViewPagerSliderAdapter, and only user_id is sent.
     */
    private void getHalrada() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.halarda, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The image_url read here replaces img_url for this screen, then prefixes each
                    // entry's "image".
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            // The "lan" preference is read again for each entry. All entries of
                            // one response use the same value unless the preference changes while
                            // parsing.
                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            }

                        }

                        // Empty after filtering leads to the no-content view, and no adapter is
                        // installed.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            // The new adapter replaces any earlier one. The pager then shows page
                            // 0, which setImagesData has already prepared.
                            adapter = new ViewPagerSliderAdapter(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }

                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the "shlokas" list. Fields and handling match getRahshyaWS: "image", "id" and an
     * optional "url", shown with ViewPagerSliderAdapter.
     */
    private void getShlokas() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.shloka, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A 200 without "image_url" or "data" throws into the catch, which hides the
                    // spinner and shows the generic error.
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    // An entry without a usable "url" gets no video, so lin_play
                                    // hides when its page is selected.
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            }

                        }

                        // An empty list after filtering leads to the no-content view.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            adapter = new ViewPagerSliderAdapter(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }

                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the calendar list. Entries use "image", "id" and an optional "url", and are shown with
     * ViewPagerSliderAdapterShare.
     */
    private void getCalender() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.calender, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is logged before parsing.
                Log.e("@@Calender", response);

                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    // A calendar entry may carry a video link. If present, the
                                    // play button appears on its page.
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            }

                        }
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            // The calendar shares its adapter with baby images and posters.
                            adapter = new ViewPagerSliderAdapterShare(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }
                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Loads the poster list. Entries use "image", "id" and an optional "url", and are shown with
     * ViewPagerSliderAdapterShare.
     */
    private void getPoster() {
        progress.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, WsUrl.ServiceType.posters, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status handling matches the other loaders. Only 200 fills the pager.
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        img_url = jsonObject.getString("image_url");
                        JSONArray json_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < json_data.length(); i++) {
                            JSONObject object = json_data.getJSONObject(i);

                            if (cc.loadPrefString_4("lan").equals("en")) {
                                if (object.getString("language").equals("English")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    // A poster without a usable "url" has no video, so the play
                                    // button hides on its page.
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                if (object.getString("language").equals("Gujarati")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                if (object.getString("language").equals("Hindi")) {
                                    SLiderImageData offerimg = new SLiderImageData();
                                    offerimg.setTaskImage2(img_url + object.getString("image"));
                                    offerimg.setTask_id(object.getString("id"));
                                    if (object.has("url") && !object.isNull("url")) {
                                        offerimg.setVideo_url(object.getString("url"));
                                    }
                                    kid_task_list.add(offerimg);
                                }
                            }
                        }

                        // Empty after filtering leads to the no-content view, and the pager is
                        // left as it was.
                        if (kid_task_list.size() == 0) {
                            ln_no_tips.setVisibility(View.VISIBLE);
                            cd_tips_view.setVisibility(View.GONE);
                        } else {
                            ln_no_tips.setVisibility(View.GONE);
                            cd_tips_view.setVisibility(View.VISIBLE);
                            setImagesData();
                            // Posters use the same adapter as calendar and baby images.
                            adapter = new ViewPagerSliderAdapterShare(getSupportFragmentManager(), images);
                            vp_slider.setAdapter(adapter);
                        }
                    } else if (jsonObject.getString("status").equals("404")) {
                        ln_no_tips.setVisibility(View.VISIBLE);
                        cd_tips_view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        cc.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strReq, "Temp");
    }

    /**
     * Prepares the first page and fills images from kid_task_list. Callers must have recreated
     * images empty and must pass a non-empty kid_task_list, because element VIDEO_FIRST_POS (0) is
     * read at once. They call it before installing the adapter.
     */
    private void setImagesData() {
        // A single slide hides both arrows, because onPageSelected never runs for it. With more
        // slides the arrows keep their current state, and the previous arrow was hidden in init.
        // Both branches show lin_play only when slide 0 has a non-null, non-empty video URL.
        if (kid_task_list.size() == 1) {
            iv_next.setVisibility(View.GONE);
            iv_previous.setVisibility(View.GONE);
            String video_url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (video_url != null && !video_url.equals("")) {
                lin_play.setVisibility(View.VISIBLE);
            } else {
                lin_play.setVisibility(View.GONE);
            }
            // The play button now points at slide 0, matching the page a new adapter opens on.
            VIDEO_POSITION = VIDEO_FIRST_POS;
        } else {
            String video_url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (video_url != null && !video_url.equals("")) {
                lin_play.setVisibility(View.VISIBLE);
            } else {
                lin_play.setVisibility(View.GONE);
            }
            VIDEO_POSITION = VIDEO_FIRST_POS;
        }

        // Appends every item in order, so pager page i is kid_task_list item i. If images were not
        // recreated first, items would repeat and the pages would drift out of step with
        // kid_task_list.
        for (int i = 0; i < kid_task_list.size(); i++) {
            SLiderImageData offerimg = kid_task_list.get(i);
            String image = offerimg.getTaskImage();
            String offer_id = offerimg.getTask_id();

            images.add(offerimg);
        }
    }

    @Override
    protected void onResume() {
        // AlertsPopupBanner is registered only while the screen is in the foreground and
        // unregistered again in onPause.
        super.onResume();
        AlertsPopupBanner.register(this);
        Log.e("@@@GSSTatus", ".....Resume");
        // Logs the status snapshot taken in init, not a fresh preference read.
        Log.e("@@@PaymentStatus", payment_status);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters in onPause, pairing with the register call in onResume so each resume is
        // balanced by one pause.
        AlertsPopupBanner.unregister(this);
        Log.e("@@@GSSTatus", ".....Pause");
        Log.e("@@@PaymentStatus", payment_status);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("@@@GSSTatus", ".....Stop");
    }

    /**
     * Used both by the system back key and by iv_back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-from-left and slide-to-right pair applies to the
        // transition that super starts.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
