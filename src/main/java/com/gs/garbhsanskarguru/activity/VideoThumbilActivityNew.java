/*
 * Shows a server-provided list of videos for one category, chosen by the "cat_typee" intent extra.
 * init caches the token and payment status, reads the extras and checks connectivity, and only
 * when online posts a category label through getVideoDataWS. The response callback rebuilds
 * videoList in the language saved under "lan", gives every item a fixed banner drawable for its
 * category, switches between the list and the empty-state layout, and installs a fade-in adapter.
 * When the payment status is "Pending", a delayed error banner is posted; onResume and onPause
 * register and unregister AlertsPopupBanner against this activity.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.VideoAdapterYogaMedi;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.VideoData;
import com.gs.garbhsanskarguru.receiver.AlertsPopupBanner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoThumbilActivityNew extends BaseActivity {

    RecyclerView rc_video;

    ArrayList<VideoData> videoList;
    VideoAdapterYogaMedi vAdapter;

    ImageView iv_back;
    CommanClass cc;
    String token;

    String cat_title;
    TextView tv_cat_title;

    LinearLayout ln_no_video,ln_top,ln_no_internet;

    String category_name;

    ProgressBar progress;

    /**
     * Read once in init and never refreshed; init compares it to "Pending", and onResume and
     * onPause log it.
     */
    String payment_status;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity);
        init();

    }


    /**
     * Must run after setContentView, because every findViewById here looks up views in
     * videos_activity. When offline, the no-internet layout replaces the top layout and nothing is
     * requested.
     */
    private void init() {

        cc=new CommanClass(VideoThumbilActivityNew.this);
        token=cc.loadPrefString("token");
        payment_status=cc.loadPrefString("payment_status");
        cat_title=getIntent().getStringExtra("head");
        category_name=getIntent().getStringExtra("cat_typee");


        progress=findViewById(R.id.progress);

        tv_cat_title = findViewById(R.id.tv_cat_title);
        tv_cat_title.setText(cat_title);



        videoList=new ArrayList<>();
        iv_back=findViewById(R.id.iv_back);
        ln_no_video=findViewById(R.id.ln_no_video);
        ln_top=findViewById(R.id.ln_top);
        ln_no_internet=findViewById(R.id.ln_no_internet);
        rc_video = findViewById(R.id.rc_video);
        rc_video.setLayoutManager(new LinearLayoutManager(VideoThumbilActivityNew.this));
        if (!cc.isConnectingToInternet())
        {
            ln_no_internet.setVisibility(View.VISIBLE);
            ln_top.setVisibility(View.INVISIBLE);
        }
        else {
            ln_no_internet.setVisibility(View.INVISIBLE);
            ln_top.setVisibility(View.VISIBLE);
            // Only these two keys start a request, and the label passed is both sent to the server
            // and used to pick the item drawable. For any other key the progress bar stays hidden
            // and the list stays empty.
            if(category_name.equals("garbhsamvad")){
                getVideoDataWS("Garbhsamvad");
            }else if(category_name.equals("yoga_medi")){
                getVideoDataWS("Yoga & Meditation");
            }
        }


            iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // onBackPressed sets the same transition again after the finish it triggers.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();

            }
        });

            // Show a banner after 30 seconds while payment is pending
        if (payment_status.equals("Pending")) {
                // The runnable is posted on a new Handler and nothing in this class removes it, so
                // it runs 30000 ms (30 seconds) after init even if the activity has already
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        AlertsPopupBanner.displayError(getApplicationContext(), "test Error");
                    }
                }, 30000);
            }
    }








    /**
     * Shows the progress bar, then posts user_id and cate_name with the bearer token. The list is
     * filled later on the main thread, and each response and error path hides the progress bar
     * again.
     */
    private void getVideoDataWS(String cate_name){

        progress.setVisibility(View.VISIBLE);

        StringRequest req = new StringRequest(Request.Method.POST, WsUrl.ServiceType.uploadvideo,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String r) {

                        // A new list is built for each response, so the adapter created below
                        // holds only this response's items.
                        videoList=new ArrayList<>();
                        try
                        {

                            JSONObject j=new JSONObject(r);

                            // getString turns a JSON number into text, so both "200" and 200 pass
                            // this check; a missing "status" or "data" key throws JSONException
                            // and lands in the catch block.
                            if(j.getString("status").equals("200")){

                                progress.setVisibility(View.GONE);

                                JSONArray ja=j.getJSONArray("data");

                                for (int i=0;i<ja.length();i++)
                                {
                                    JSONObject jo=ja.getJSONObject(i);

                                    VideoData v=new VideoData();
                                    // Title and URL come from the fields for the saved language
                                    // ("en", "gu" or "hi"), and every item gets the id "1". With
                                    // any other language value the VideoData is still added, with
                                    // none of its fields set.
                                    if (cc.loadPrefString_4("lan").equals("en")){
                                        v.setVideo_title(jo.getString("eng_title"));
                                        v.setVideo_id("1");
                                        v.setVideo_link(jo.getString("eng_url"));
                                        // Any label other than "Yoga & Meditation" gets the samvad
                                        // banner.
                                        if(cate_name.equals("Yoga & Meditation")){
                                            v.setVideo_image(R.drawable.yoga_medi);
                                        }else {
                                            v.setVideo_image(R.drawable.samvad_banner);
                                        }

                                    } else if (cc.loadPrefString_4("lan").equals("gu")){
                                        v.setVideo_title(jo.getString("guj_title"));
                                        v.setVideo_id("1");
                                        v.setVideo_link(jo.getString("guj_url"));
                                        if(cate_name.equals("Yoga & Meditation")){
                                            v.setVideo_image(R.drawable.yoga_medi);
                                        }else {
                                            v.setVideo_image(R.drawable.samvad_banner);
                                        }
                                    } else if (cc.loadPrefString_4("lan").equals("hi")){
                                        v.setVideo_title(jo.getString("hindi_title"));
                                        v.setVideo_id("1");
                                        v.setVideo_link(jo.getString("hindi_url"));
                                        if(cate_name.equals("Yoga & Meditation")){
                                            v.setVideo_image(R.drawable.yoga_medi);
                                        }else {
                                            v.setVideo_image(R.drawable.samvad_banner);
                                        }

                                    }

                                    videoList.add(v);
                                }

                                // An empty "data" array shows the no-video layout, but the adapter
                                // below is still set, holding zero rows.
                                if(videoList.size()== 0){

                                    rc_video.setVisibility(View.INVISIBLE);
                                    ln_no_video.setVisibility(View.VISIBLE);

                                }else{
                                    rc_video.setVisibility(View.VISIBLE);
                                    ln_no_video.setVisibility(View.INVISIBLE);

                                }

                                // The adapter gets the application context. The wrapper fades each
                                // bound row in over 1000 ms with a 0.5 overshoot, and
                                // setFirstOnly(false) replays the animation whenever rows are
                                // rebound while scrolling.
                                vAdapter = new VideoAdapterYogaMedi(videoList,R.layout.rc_video_item,getApplicationContext());
                                AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(vAdapter);
                                alphaAdapter.setFirstOnly(false);
                                alphaAdapter.setDuration(1000);
                                alphaAdapter.setInterpolator(new OvershootInterpolator(.5f));
                                rc_video.setAdapter(alphaAdapter);


                            }else{
                                // Any status other than "200" hides the list and shows the empty
                                // state without a toast.
                                progress.setVisibility(View.GONE);
                                rc_video.setVisibility(View.INVISIBLE);
                                ln_no_video.setVisibility(View.VISIBLE);
                            } }catch (JSONException e) {

                            // A parse failure prints the stack trace and shows the empty state.
                            progress.setVisibility(View.GONE);
                            rc_video.setVisibility(View.INVISIBLE);
                            ln_no_video.setVisibility(View.VISIBLE);
                            e.printStackTrace(); } }
                }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or HTTP failure only hides the progress bar and shows a toast; the
                // list and empty-state layouts keep their previous visibility.
                progress.setVisibility(View.GONE);
                Toasty.error(VideoThumbilActivityNew.this,getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // user_id is read from preferences when Volley builds the body, while the token
                // was cached in init.
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("category_name", cate_name);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer "+token);
                return headers;
            }

        };

        // Volley's default initial timeout, so connect and read have a time limit.
        req.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Requests are added under the tag "Temp", the same tag the other requests here use.
        AppController.getInstance().addToRequestQueue(req,"Temp");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to the visible period; onPause undoes it.
        AlertsPopupBanner.register(this);
        Log.e("@@@GSSTatus",".....Resume");
        Log.e("@@@PaymentStatus",payment_status);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlertsPopupBanner.unregister(this);
        Log.e("@@@GSSTatus",".....Pause");
        Log.e("@@@PaymentStatus",payment_status);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }



    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
