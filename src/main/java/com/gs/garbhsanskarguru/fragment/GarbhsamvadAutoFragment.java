/*
 * Shows a swipeable pager of image cards that it fetches with a POST web request, keeping only the
 * cards in the language saved in preferences, and adds arrow buttons and a play button that opens
 * a video screen for the current card. onCreateView calls init, which wires the listeners and,
 * when online, sends the request. The response handler fills kid_task_list, copies it into images
 * through setImagesData, and then installs a ViewPagerAuto adapter. VIDEO_POSITION is shared by
 * the page listener, setImagesData and the play handler, so a tap on play opens the card now on
 * screen.
 */
package com.gs.garbhsanskarguru.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.GarbhsamvadTabActivity;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivityTwo;
import com.gs.garbhsanskarguru.adapter.ViewPagerAuto;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.KidTaskData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbhsamvadAutoFragment extends Fragment {
    private FragmentStatePagerAdapter adapter;
    /**
     * List handed to the pager adapter; it is recreated on each response and filled from
     * kid_task_list by setImagesData.
     */
    private ArrayList<KidTaskData> images;
    ViewPager vp_slider2;
    LinearLayout lin_play;
    ImageView iv_next, iv_previous, img_youtube;
    /**
     * Cards matching the current language, in server order, so an index here equals a pager
     * position; it stays null until the first response arrives.
     */
    ArrayList<KidTaskData> kid_task_list;
    String img_url, token;
    ProgressBar progress;
    String type;
    /**
     * Index of the card whose video the play button opens; page selection updates it and
     * setImagesData resets it.
     */
    int VIDEO_POSITION = 0;
    /**
     * Starting index used when a list first loads; the shown code never changes it, so it points
     * at the first card.
     */
    int VIDEO_FIRST_POS = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garbhsamvad_auto_fragment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // The token is read once here and reused later in the request header built by
        // getGarbhsamvadWS.
        token = AppController.cc.loadPrefString("token");

        iv_previous = view.findViewById(R.id.iv_previous);
        iv_next = view.findViewById(R.id.iv_next);
        vp_slider2 = view.findViewById(R.id.vp_slider2);
        lin_play = view.findViewById(R.id.lin_play);
        progress = view.findViewById(R.id.progress);
        img_youtube = view.findViewById(R.id.img_youtube);

        img_youtube.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pulse));

        // No adapter is set yet, so the pager reports item 0 and the previous arrow starts hidden.
        if (vp_slider2.getCurrentItem() == 0) {
            iv_previous.setVisibility(View.INVISIBLE);
        } else {
            iv_previous.setVisibility(View.VISIBLE);
        }

        // Keeps both arrows and the play button in step with the selected page. For example, with
        // 3 cards, selecting page 2 hides next and shows previous, and selecting page 0 hides
        // previous.
        vp_slider2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == (vp_slider2.getAdapter().getCount() - 1)) {
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }

                if (i == 0) {
                    iv_previous.setVisibility(View.INVISIBLE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }

                //For Set Video Button Visibility

                String url = kid_task_list.get(i).getVideo_url();

                // The play button shows only for a card with a non-empty URL, and the tooltip is
                // offered again on each such page while its preference flag is still true.
                if (url != null && !url.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                    videoTips();
                } else {
                    lin_play.setVisibility(View.GONE);
                }
                // Recorded after the visibility change so that the play handler opens this page's
                // video.
                VIDEO_POSITION = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard stops the pager from stepping below the first page.
                if (vp_slider2.getCurrentItem() > 0) {
                    vp_slider2.setCurrentItem(vp_slider2.getCurrentItem() - 1);
                }
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter check covers taps made before the response has installed one, and
                // the upper bound stops at the last page.
                if (vp_slider2.getAdapter() != null && vp_slider2.getCurrentItem() < (vp_slider2.getAdapter().getCount() - 1)) {
                    vp_slider2.setCurrentItem(vp_slider2.getCurrentItem() + 1);
                }
            }
        });


        lin_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at tap time, not only when the fragment starts.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    String url = "";
                    // The URL falls back to an empty string when the current card has none; the
                    // video screen receives it under the "URL" extra.
                    if (kid_task_list != null && !kid_task_list.get(VIDEO_POSITION).getVideo_url().equals("")) {
                        url = kid_task_list.get(VIDEO_POSITION).getVideo_url();
                    }
                    Intent intent = new Intent(getActivity(), YoutubeVideoDialogActivityTwo.class);
                    intent.putExtra("URL", url);
                    startActivity(intent);
                }
            }
        });

        //ws
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(getActivity(), "No Internet Connection").show();
        } else {
            // The request is sent only when a connection exists; otherwise the pager stays empty
            // and only the toast appears.
            getGarbhsamvadWS();
        }

    }


    /*Garbhsamvad Auto Site Api*/
    private void getGarbhsamvadWS() {
        // The spinner stays up until a handler runs, and every branch of both handlers hides it.
        progress.setVisibility(View.VISIBLE);

        StringRequest sr = new StringRequest(Request.Method.POST, WsUrl.ServiceType.garbhsamvaadauto, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // New lists on each response keep a repeated call from stacking cards on top of
                // earlier ones.
                images = new ArrayList<>();
                kid_task_list = new ArrayList<>();

                try {
                    JSONObject mainObj = new JSONObject(response);
                    // The status is compared as a string: "200" builds the cards, "404" hides the
                    // tab activity's complete-task bar, and any other value shows the server's
                    // message.
                    if (mainObj.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);

                        img_url = mainObj.getString("image_url");

                        JSONObject data_obj = mainObj.getJSONObject("data");

                        type = data_obj.getString("type");

                        // Only type "Image" builds the pager; any other type hides the spinner but
                        // leaves the pager without an adapter.
                        if (type.equals("Image")) {

                            JSONArray task_obj = data_obj.getJSONArray("activity_detail");
                            for (int i = 0; i < task_obj.length(); i++) {
                                JSONObject jobj = task_obj.getJSONObject(i);

                                // The saved "lan" value maps to the server's language tag: en to
                                // eng, gu to guj and hi to hindi. Items in other languages are
                                // skipped, and any other saved value gives an empty list.
                                if (AppController.cc.loadPrefString_4("lan").equals("en")) {

                                    if (jobj.getString("language").equals("eng")) {

                                        KidTaskData kid_task = new KidTaskData();
                                        // The full image address is image_url joined directly to
                                        // the item's image field, so image_url must already end
                                        // where the file name begins.
                                        String cardImage = img_url + jobj.getString("image");
                                        kid_task.setTaskImage2(cardImage);
                                        kid_task.setTask_id(jobj.getString("id"));
                                        // video_url is optional; when it is missing or JSON null
                                        // the setter is not called, and the card keeps whatever
                                        // default KidTaskData gives.
                                        if (jobj.has("video_url") && !jobj.isNull("video_url")) {
                                            kid_task.setVideo_url(jobj.getString("video_url"));

                                        }
                                        kid_task_list.add(kid_task);
                                    }
                                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {

                                    if (jobj.getString("language").equals("guj")) {

                                        KidTaskData kid_task = new KidTaskData();
                                        String cardImage = img_url + jobj.getString("image");
                                        kid_task.setTaskImage2(cardImage);
                                        kid_task.setTask_id(jobj.getString("id"));
                                        if (jobj.has("video_url") && !jobj.isNull("video_url")) {
                                            kid_task.setVideo_url(jobj.getString("video_url"));
                                        }
                                        kid_task_list.add(kid_task);
                                    }

                                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {

                                    if (jobj.getString("language").equals("hindi")) {

                                        KidTaskData kid_task = new KidTaskData();
                                        String cardImage = img_url + jobj.getString("image");
                                        kid_task.setTaskImage2(cardImage);
                                        kid_task.setTask_id(jobj.getString("id"));
                                        if (jobj.has("video_url") && !jobj.isNull("video_url")) {
                                            kid_task.setVideo_url(jobj.getString("video_url"));
                                        }
                                        kid_task_list.add(kid_task);
                                    }
                                }
                            }

                            // This must run before the adapter is built, because it is what fills
                            // images.
                            setImagesData();


                            // The child fragment manager is used because the pages are fragments
                            // nested inside this fragment.
                            adapter = new ViewPagerAuto(getChildFragmentManager(), images);
                            vp_slider2.setAdapter(adapter);
                        }

                    } else if (mainObj.getString("status").equals("404")) {
                        progress.setVisibility(View.GONE);
                        // This static reference to the tab activity's view is null-checked before
                        // it is hidden.
                        if (GarbhsamvadTabActivity.ln_complete_task2 != null) GarbhsamvadTabActivity.ln_complete_task2.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        AppController.cc.showToast(mainObj.getString("message"));
                    }


                } catch (JSONException e) {
                    // A malformed body or a missing key lands here; the spinner is hidden and a
                    // generic error message is shown.
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    AppController.cc.showToast(getString(R.string.ws_error));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only hide the spinner; no message is shown to the user.
                progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // user_id and day are read from preferences when Volley builds the body, and the
                // stored int day is sent as a decimal string.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };
        // The request is queued under the tag "Temp".
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }


    /**
     * Sets up the play button for the first card and resets VIDEO_POSITION, because setting an
     * adapter does not fire onPageSelected for the starting page. An empty list just hides the
     * play button and leaves images empty. A list of one card and a longer list are handled the
     * same way here.
     */
    private void setImagesData() {
        if (kid_task_list.isEmpty()) {
            lin_play.setVisibility(View.GONE);
        } else if (kid_task_list.size() == 1) {
            String url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (url != null && !url.equals("")) {
                lin_play.setVisibility(View.VISIBLE);
                videoTips();
            } else {
                lin_play.setVisibility(View.GONE);
            }
            VIDEO_POSITION = VIDEO_FIRST_POS;

        } else {
            String url = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (url != null && !url.equals("")) {
                lin_play.setVisibility(View.VISIBLE);
                videoTips();
            } else {
                lin_play.setVisibility(View.GONE);
            }

            VIDEO_POSITION = VIDEO_FIRST_POS;
        }

        // Copies every card, in order, into the list that the adapter shows.
        for (int i = 0; i < kid_task_list.size(); i++) {
            images.add(kid_task_list.get(i));
        }
    }


    /**
     * Shows a tooltip above the play button while the "videoTips" preference is true; dismissing
     * it saves false, so it never appears again after the first dismissal.
     */
    private void videoTips() {
        if (AppController.cc.loadPrefBoolean("videoTips")) {
            new SimpleTooltip.Builder(getActivity()).anchorView(lin_play).highlightShape(0).text(getResources().getString(R.string.click_here_for_video)).gravity(Gravity.TOP).onDismissListener(new SimpleTooltip.OnDismissListener() {
                @Override
                public void onDismiss(SimpleTooltip simpleTooltip) {
                    AppController.cc.savePrefBoolean("videoTips", false);
                }
            }).margin(50.0F).padding(50.0F).animated(true).showArrow(true).transparentOverlay(false).build().show();
        }
    }
}
