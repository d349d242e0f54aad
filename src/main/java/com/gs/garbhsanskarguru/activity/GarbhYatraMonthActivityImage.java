/*
 * Fetches the image pages for one pregnancy month with a single POST and shows them in a swipeable
 * pager. The month id comes from the "cat_id" extra, and the request sends it together with a
 * language code. Each entry of the "results" array becomes one page, through a KidTaskData holding
 * its image address. Without a connection only a toast appears, and the pager stays empty.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.ViewPagerPosterAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.Const;
import com.gs.garbhsanskarguru.model.KidTaskData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Garbh-yatra pages of one pregnancy month (extra "cat_id" "1".."9", heading "head") from
 * get_garbhyatra_content.php, one image per swipe page.
 */
public class GarbhYatraMonthActivityImage extends BaseActivity {

    ProgressBar progress;
    ViewPager vp_slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garbhyatra_month_activity);
        progress = findViewById(R.id.progress);
        vp_slider = findViewById(R.id.vp_slider);
        ((TextView) findViewById(R.id.tv_head)).setText(getIntent().getStringExtra("head"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(this, getString(R.string.no_internet)).show();
        } else {
            getMonthContentWS(getIntent().getStringExtra("cat_id"));
        }
    }

    private void getMonthContentWS(final String catId) {
        progress.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, Const.ServiceType.GARBH_YARTRA_CONTENT_IMAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        try {
                            JSONObject j = new JSONObject(response);
                            // Any status other than "200" shows the server message and sets no
                            // adapter, so the pager stays blank.
                            if (!j.getString("status").equals("200")) {
                                Toasty.error(GarbhYatraMonthActivityImage.this, j.getString("message")).show();
                                return;
                            }
                            // Only taskImage2 is set on each KidTaskData, from garbhyatra_url; the
                            // order of the results array becomes the page order.
                            ArrayList<KidTaskData> images = new ArrayList<>();
                            JSONArray ja = j.getJSONArray("results");
                            for (int i = 0; i < ja.length(); i++) {
                                KidTaskData d = new KidTaskData();
                                d.setTaskImage2(ja.getJSONObject(i).getString("garbhyatra_url"));
                                images.add(d);
                            }
                            // The adapter is built once, after every page has been parsed, and is
                            // given the activity's fragment manager.
                            vp_slider.setAdapter(new ViewPagerPosterAdapter(getSupportFragmentManager(), images));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toasty.error(GarbhYatraMonthActivityImage.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure hides the spinner before the toast, as the success
                // path does.
                progress.setVisibility(View.GONE);
                Toasty.error(GarbhYatraMonthActivityImage.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The .php endpoints take the language capitalised, as CalendarTwoDemo sends it.
                String lan = AppController.cc.loadPrefString_4("lan");
                Map<String, String> param = new HashMap<>();
                // For example, a stored "hi" sends "Hi"; any value other than "gu" or "hi" sends
                // "En".
                param.put("lang", lan.equals("gu") ? "Gu" : lan.equals("hi") ? "Hi" : "En");
                param.put("cat_id", catId);
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // This endpoint takes the fixed app-wide Authorization value from Const rather
                // than the user's bearer token.
                headers.put("Authorization", Const.Authorizations.AUTHORIZATION);
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(req, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
