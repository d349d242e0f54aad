/*
 * Lists articles in a two-column grid, keeping only those in the user's chosen language. init
 * reads the token, payment status and "head" title, sets up the grid, and either shows the
 * no-internet panel or calls getCalenderDataWS. getCalenderDataWS POSTs user_id with a Bearer
 * token and turns the matching items into ImagePdf entries for ArticleRCAdapter; when nothing
 * matches, a no-data panel is shown instead. When payment is "Pending", a popup banner is shown 30
 * seconds after init. onResume and onPause register and unregister AlertsPopupBanner, so
 * registration follows the time the screen is in the foreground.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.ArticleRCAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.ImagePdf;
import com.gs.garbhsanskarguru.receiver.AlertsPopupBanner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleGridActivity extends BaseActivity {
    CommanClass cc;
    ArticleRCAdapter gPdfAdapter;
    ArrayList<ImagePdf> bitmaps;
    TextView tv_title;
    RecyclerView rc_poster;
    ImageView iv_back;
    LinearLayout ln_top, ln_no_internet, ln_no_data;
    String token, title_gallery, payment_status, img_url;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);
        init();
    }

    private void init() {
        // This screen uses its own CommanClass instance for preferences and the connectivity
        // check, not the shared AppController.cc.
        cc = new CommanClass(this);
        token = cc.loadPrefString("token");
        payment_status = cc.loadPrefString("payment_status");
        title_gallery = getIntent().getStringExtra("head");
        progress = findViewById(R.id.progress);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        ln_top = findViewById(R.id.ln_top);
        ln_no_data = findViewById(R.id.ln_no_data);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        rc_poster = findViewById(R.id.rc_poster);
        // A span count of 2 puts two items side by side in each row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rc_poster.setHasFixedSize(true);
        rc_poster.setLayoutManager(manager);
        tv_title.setText(title_gallery);
        // Starting with an empty list keeps bitmaps non-null before the first response; each
        // response then replaces it.
        bitmaps = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is set here and again inside onBackPressed after super.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
        if (!cc.isConnectingToInternet()) {
            // INVISIBLE rather than GONE keeps the top area's layout space while the no-internet
            // panel is shown.
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);

        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getCalenderDataWS();
        }
        // This check runs whether or not there is a connection, so the banner is scheduled even
        // when the article request was never sent.
        if (payment_status.equals("Pending")){
        // The no-argument Handler posts to the main thread's looper, so the banner runs there
        // 30000 ms (30 s) after init.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlertsPopupBanner.displayError(getApplicationContext(), "test Error");
            }
        }, 30000);
        }
    }
    private void getCalenderDataWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.article, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                bitmaps = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    // This service reports its result under "status", compared as the string
                    // "200".
                    if (object.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        // The "image_url" base is prefixed to each item's "image" path to form the
                        // poster address.
                        img_url = object.getString("image_url");
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Items are filtered by the stored "lan" preference. For example, "gu"
                            // keeps only items whose "language" is "Gujarati". Any other "lan"
                            // value keeps nothing and leads to the no-data panel.
                            if (cc.loadPrefString_4("lan").equals("en")) {
                                    // optString is used here as in the other two branches, so
                                    // an item without "language" is just skipped.
                                    if (jsonObject.optString("language").equals("English")) {
                                        ImagePdf p = new ImagePdf();
                                        p.setPoster_id(jsonObject.optString("id"));
                                        p.setPoster_url(img_url + jsonObject.optString("image"));
                                        // The item's "url" field is stored as the poster type,
                                        // next to the image address built above.
                                        p.setPoster_type(jsonObject.optString("url"));
                                        p.setPoster_title(jsonObject.optString("title"));
                                        bitmaps.add(p);
                                    }
                            } else if (cc.loadPrefString_4("lan").equals("gu")) {

                                    if (jsonObject.optString("language").equals("Gujarati")) {
                                        ImagePdf p = new ImagePdf();
                                        p.setPoster_id(jsonObject.optString("id"));
                                        p.setPoster_url(img_url + jsonObject.optString("image"));
                                        p.setPoster_type(jsonObject.optString("url"));
                                        p.setPoster_title(jsonObject.optString("title"));
                                        bitmaps.add(p);
                                    }
                            }
                            else if (cc.loadPrefString_4("lan").equals("hi")) {
                                    if (jsonObject.optString("language").equals("Hindi")) {
                                        ImagePdf p = new ImagePdf();
                                        p.setPoster_id(jsonObject.optString("id"));
                                        p.setPoster_url(img_url + jsonObject.optString("image"));
                                        p.setPoster_type(jsonObject.optString("url"));
                                        p.setPoster_title(jsonObject.optString("title"));
                                        bitmaps.add(p);
                                    }
                            }
                        }
                        // An empty list here can mean the server returned no items or that none
                        // matched the chosen language; both show the same no-data panel.
                        if (bitmaps.size() == 0) {
                            rc_poster.setVisibility(View.GONE);
                            ln_no_data.setVisibility(View.VISIBLE);

                        } else {
                            rc_poster.setVisibility(View.VISIBLE);
                            ln_no_data.setVisibility(View.GONE);
                            rc_poster.setVisibility(View.VISIBLE);
                            // The adapter receives the application context, not the activity.
                            gPdfAdapter = new ArticleRCAdapter(bitmaps, R.layout.rc_poster_item, getApplicationContext());
                            rc_poster.setAdapter(gPdfAdapter);
                        }
                    } else {
                        // For a non-200 status the grid is hidden, the no-data panel is shown, and
                        // the server's "message" is shown in a toast.
                        rc_poster.setVisibility(View.GONE);
                        ln_no_data.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        rc_poster.setVisibility(View.INVISIBLE);
                        Toasty.error(ArticleGridActivity.this, object.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    rc_poster.setVisibility(View.GONE);
                    ln_no_data.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error hides only the spinner and shows a toast. The grid and panels
                // keep whatever state they had.
                progress.setVisibility(View.GONE);
                Toasty.error(ArticleGridActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // user_id is read from preferences when the request is built, not cached in init.
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final HashMap<String, String> headers = new HashMap<>();
                // The token was read once in init, so a token saved after the screen opened is not
                // used here.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Volley's default initial timeout, one retry and a backoff multiplier of 1.0. as on the other
        // screens.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super finishes the activity, so the slide animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered while the screen is in the foreground and unregistered in onPause, so the two
        // calls always come in pairs.
        AlertsPopupBanner.register(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AlertsPopupBanner.unregister(this);
    }

}
