/*
 * Shows a two-column grid of image items loaded from one of four web services, chosen by the
 * "title_gallery" string that the starting intent carries. onCreate runs init, which binds the
 * views, checks connectivity once and, when online and the title matches, starts one POST request.
 * With no connection it shows the offline panel and sends nothing. Each request method drives the
 * shared progress bar with its own spinner. On a "200" status it turns the "results" array into
 * ImagePdf items and installs a fresh PosterRCAdapter in the grid. Other statuses, parse errors
 * and network errors stop the spinner and show an error toast instead.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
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
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsanskarguru.Colors;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.PosterRCAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.Const;
import com.gs.garbhsanskarguru.model.ImagePdf;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarTwoDemo extends BaseActivity {
    CommanClass cc;
    /**
     * Holds the items of the latest response. Each onResponse assigns a new list before parsing,
     * so after a failed parse this field and the adapter's list can hold different items.
     */
    ArrayList<ImagePdf> bitmaps;
    /**
     * Rebuilt on each successful response rather than updated in place, so the grid shows only the
     * last parsed list.
     */
    PosterRCAdapter gPdfAdapter;
    TextView tv_head;
    RecyclerView rc_poster;
    ImageView iv_back;
    /**
     * Display title taken from the intent. It also chooses which service init calls, by exact,
     * case-sensitive match.
     */
    String title_gallery;
    ProgressBar progress;
    LinearLayout ln_top, ln_no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that init looks up. The view fields stay null until
        // init runs, and the request callbacks use them.
        setContentView(R.layout.poster_two_activity);
        init();
    }

    /**
     * Order matters: cc and the views must be assigned before the connectivity check. The chosen
     * request uses cc in getParams and uses progress and rc_poster in its callbacks.
     */
    private void init() {
        cc = new CommanClass(this);
        title_gallery = getIntent().getStringExtra("title_gallery");
        progress = findViewById(R.id.progress);
        tv_head = findViewById(R.id.tv_head);
        iv_back = findViewById(R.id.iv_back);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);

        rc_poster = findViewById(R.id.rc_poster);
        // Two cells per row. setHasFixedSize tells the RecyclerView that its own size does not
        // depend on the adapter contents.
        GridLayoutManager g = new GridLayoutManager(this, 2);
        rc_poster.setHasFixedSize(true);
        rc_poster.setLayoutManager(g);
        tv_head.setText(title_gallery);
        // Starts empty, so the field is non-null even when no request is sent or none has returned
        // yet.
        bitmaps = new ArrayList<ImagePdf>();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the slide-from-left animation pair, then runs the standard back handling.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });


        // Connectivity is checked only here, and nothing else in this class calls the request
        // methods, so coming online later does not reload. INVISIBLE rather than GONE keeps each
        // panel's space in the layout. A title matching none of the four names sends no request
        // and leaves the grid with no adapter.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);

            // Pick the gallery service by the title passed in the intent
            if (title_gallery.equals("Calender")) {
                getCalenderDataWS();
            } else if (title_gallery.equals("Baby Images")) {
                getBabyImageDataWS();
            } else if (title_gallery.equals("Posters")) {
                getPosterImageDataWS();
            } else if (title_gallery.equals("Halarda")) {
                getHalradaImageDataWS();
            }
        }

    }

    /**
     * Fetches calendar images from GET_CALENDER, sending the app language as "lang" plus the
     * shared Authorization header. A new FadingCircle is made on each call and installed as the
     * progress bar's indeterminate drawable. Every handled outcome stops it and hides the bar.
     */
    private void getCalenderDataWS() {

        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        // The color comes from the eighth entry of the shared Colors table. All four methods use
        // the same entry, so every spinner looks alike.
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Const.ServiceType.GET_CALENDER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A new list on each response, so a repeated call replaces the items
                        // instead of appending to the old ones.
                        bitmaps = new ArrayList<ImagePdf>();
                        try {
                            JSONObject obj_login = new JSONObject(response);
                            // The status is read as a string and compared with "200". A missing
                            // status key throws and lands in the catch below.
                            if (obj_login.getString("status").equals("200")) {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // An empty "results" array still installs an adapter, giving a
                                // visible but empty grid. For example, a two-element array yields
                                // two items filling one row of the two-column grid.
                                JSONArray jsonArray = obj_login.getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ImagePdf bitmap = new ImagePdf();

                                    // Every element must carry calender_id and calender_url. If
                                    // either key is missing, getString throws, the loop aborts and
                                    // no items are shown.
                                    bitmap.setPoster_id(jsonObject.getString("calender_id"));
                                    bitmap.setPoster_url(jsonObject.getString("calender_url"));
                                    // Each item gets the fixed type "Calender", the same string as
                                    // the title that selected this service.
                                    bitmap.setPoster_type("Calender");
                                    bitmaps.add(bitmap);
                                }

                                rc_poster.setVisibility(View.VISIBLE);
                                // The adapter receives the application context and the
                                // rc_poster_item cell layout. Setting a new adapter drops any
                                // items from an earlier response.
                                gPdfAdapter = new PosterRCAdapter(bitmaps,R.layout.rc_poster_item, getApplicationContext());
                                rc_poster.setAdapter(gPdfAdapter);
                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // INVISIBLE hides any earlier grid items but keeps their space.
                                // The toast shows the server's own message. If "message" is
                                // absent, the JSONException path shows ws_error instead.
                                rc_poster.setVisibility(View.INVISIBLE);
                                Toasty.error(CalendarTwoDemo.this, obj_login.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            // Parse failures stop the spinner and show the generic ws_error text.
                            // The grid and any previous adapter are left as they were.
                            e.printStackTrace();
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this once its retry budget is spent, for timeouts,
                        // connection failures and non-2xx responses. The grid and its adapter are
                        // left untouched.
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Maps the stored language code to the form the service expects: "en" becomes
                // "En", "gu" becomes "Gu" and "hi" becomes "Hi". Any other stored value yields an
                // empty map, so no lang field is sent.
                Map<String, String> param = new HashMap<String, String>();
                if (cc.loadPrefString_4("lan").equals("en")) {
                    param.put("lang", "En");
                } else if (cc.loadPrefString_4("lan").equals("gu")) {
                    param.put("lang", "Gu");
                } else if (cc.loadPrefString_4("lan").equals("hi")) {
                    param.put("lang", "Hi");
                }
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns a new map holding only Authorization, taken from the shared Const value.
                Map<String, String> headerParams = new HashMap<String, String>();
                headerParams.put("Authorization", Const.Authorizations.AUTHORIZATION);
                return headerParams;
            }
        };
        // Volley gets its default initial timeout, one retry and a 1.0 backoff multiplier. The
        // request is sent at most twice.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        // Queued under the tag "Temp" through the app-wide controller. With Volley's default 2500
        // ms timeout and a 1.0 multiplier, the single retry waits 2500 + 2500 × 1.0 = 5000 ms.
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    /**
     * Same flow as the calendar fetch, against GET_BABY. It reads babby_image_id and babby_url
     * from each result and types the items as "Baby Images".
     */
    private void getBabyImageDataWS() {

        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Const.ServiceType.GET_BABY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        bitmaps = new ArrayList<ImagePdf>();
                        try {
                            JSONObject obj_login = new JSONObject(response);
                            // On success the spinner stops before the list is parsed. If a later
                            // element fails, the catch still runs its own stop and hides the bar.
                            if (obj_login.getString("status").equals("200")) {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                JSONArray jsonArray = obj_login.getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ImagePdf bitmap = new ImagePdf();
                                    // A result missing either key aborts the whole list: no new
                                    // adapter is set, so the grid keeps whatever it showed before.
                                    bitmap.setPoster_id(jsonObject.getString("babby_image_id"));
                                    bitmap.setPoster_url(jsonObject.getString("babby_url"));
                                    bitmap.setPoster_type("Baby Images");
                                    bitmaps.add(bitmap);
                                }

                                rc_poster.setVisibility(View.VISIBLE);
                                gPdfAdapter = new PosterRCAdapter(bitmaps,R.layout.rc_poster_item, getApplicationContext());
                                rc_poster.setAdapter(gPdfAdapter);
                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                rc_poster.setVisibility(View.INVISIBLE);
                                // Same server-message toast as the calendar branch. A missing
                                // "message" key falls through to the generic ws_error toast.
                                Toasty.error(CalendarTwoDemo.this, obj_login.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        // Only the spinner and the toast change here; earlier grid contents stay
                        // on screen.
                        Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();
                // Same language mapping as the calendar request; an unknown stored code sends no
                // lang field.
                if (cc.loadPrefString_4("lan").equals("en")) {
                    param.put("lang", "En");
                } else if (cc.loadPrefString_4("lan").equals("gu")) {
                    param.put("lang", "Gu");
                } else if (cc.loadPrefString_4("lan").equals("hi")) {
                    param.put("lang", "Hi");
                }
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParams = new HashMap<String, String>();
                headerParams.put("Authorization", Const.Authorizations.AUTHORIZATION);
                return headerParams;
            }
        };
        // At most two sends, with Volley's default timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    /**
     * Poster fetch against GET_POSTER, reading poster_id and poster_url and typing items as
     * "Posters". Otherwise it matches the other requests, including the lang parameter, headers
     * and retry policy.
     */
    private void getPosterImageDataWS() {

        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Const.ServiceType.GET_POSTER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        bitmaps = new ArrayList<ImagePdf>();
                        try {
                            JSONObject obj_login = new JSONObject(response);
                            // As in the other methods, any status string other than "200", such as
                            // "404", takes the else branch below.
                            if (obj_login.getString("status").equals("200")) {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                JSONArray jsonArray = obj_login.getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ImagePdf bitmap = new ImagePdf();

                                    bitmap.setPoster_id(jsonObject.getString("poster_id"));
                                    bitmap.setPoster_url(jsonObject.getString("poster_url"));
                                    bitmap.setPoster_type("Posters");
                                    bitmaps.add(bitmap);
                                }

                                rc_poster.setVisibility(View.VISIBLE);
                                gPdfAdapter = new PosterRCAdapter(bitmaps,R.layout.rc_poster_item, getApplicationContext());
                                // Replaces any earlier adapter, so posters from an earlier
                                // response disappear once this list is shown.
                                rc_poster.setAdapter(gPdfAdapter);
                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                rc_poster.setVisibility(View.INVISIBLE);
                                Toasty.error(CalendarTwoDemo.this, obj_login.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        // Network failures show only the generic ws_error text, never a server
                        // message.
                        Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<String, String>();
                // Same mapping as the other requests: stored "en", "gu" or "hi" become "En", "Gu"
                // or "Hi" respectively.
                if (cc.loadPrefString_4("lan").equals("en")) {
                    param.put("lang", "En");
                } else if (cc.loadPrefString_4("lan").equals("gu")) {
                    param.put("lang", "Gu");
                } else if (cc.loadPrefString_4("lan").equals("hi")) {
                    param.put("lang", "Hi");
                }
                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParams = new HashMap<String, String>();
                headerParams.put("Authorization", Const.Authorizations.AUTHORIZATION);
                return headerParams;
            }
        };
        // At most two sends, with Volley's default timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    /**
     * Fetches from GET_HALRADA. Unlike the other three requests, it sends no lang field. It picks
     * each item's link from the response according to the stored language instead.
     */
    private void getHalradaImageDataWS() {

        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Const.ServiceType.GET_HALRADA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        bitmaps = new ArrayList<ImagePdf>();
                        try {
                            JSONObject obj_login = new JSONObject(response);
                            if (obj_login.getString("status").equals("200")) {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                JSONArray jsonArray = obj_login.getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ImagePdf bitmap = new ImagePdf();
                                    // Only the id key and the one link key matching the stored
                                    // language are read from each element.
                                    bitmap.setPoster_id(jsonObject.getString("halrda_id"));
                                    // The link depends on the app language
                                    if (cc.loadPrefString_4("lan").equals("en")) {
                                        // Example: with "gu" stored, the element's halrda_linkGu
                                        // becomes the url, and the En and Hi keys need not exist.
                                        // With any other stored value, no setter runs and the item
                                        // keeps whatever url ImagePdf starts with.
                                        bitmap.setPoster_url(jsonObject.getString("halrda_linkEn"));
                                    } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                        bitmap.setPoster_url(jsonObject.getString("halrda_linkGu"));
                                    } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                        bitmap.setPoster_url(jsonObject.getString("halrda_linkHi"));
                                    }
                                    bitmap.setPoster_type("Halrada");
                                    bitmaps.add(bitmap);
                                }

                                rc_poster.setVisibility(View.VISIBLE);
                                gPdfAdapter = new PosterRCAdapter(bitmaps,R.layout.rc_poster_item, getApplicationContext());
                                // As in the other methods, the list is shown only after every
                                // element has parsed.
                                rc_poster.setAdapter(gPdfAdapter);
                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                rc_poster.setVisibility(View.INVISIBLE);
                                Toasty.error(CalendarTwoDemo.this, obj_login.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map means the POST carries no form fields. Authorization still goes in
                // the header.
                Map<String, String> param = new HashMap<String, String>();

                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParams = new HashMap<String, String>();
                headerParams.put("Authorization", Const.Authorizations.AUTHORIZATION);
                return headerParams;
            }
        };
        // At most two sends, with Volley's default timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        // Same queue tag and retry policy as the other three requests.
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

}
