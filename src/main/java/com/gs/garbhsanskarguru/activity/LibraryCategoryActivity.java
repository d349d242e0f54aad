/*
 * Loads the library categories into a grid each time the screen resumes. When online, it posts the
 * stored user_id with a bearer token, builds one LibrarycatData per entry of the "data" array and
 * puts a new LibraryCategoryGridAdapter on the grid. When offline, it shows the no-internet panel
 * and sends nothing. The heading text comes from the "head" intent extra. The category names are
 * read from the JSON field that matches the stored language.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.LibraryCategoryGridAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.LibrarycatData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library categories from libraryCategory in a grid; a card opens LibraryActivity. Fetched on each
 * resume so the unread badges follow what was opened.
 */
public class LibraryCategoryActivity extends BaseActivity {

    /**
     * Bound once in onCreate and then used by onResume and the request callbacks, so onCreate must
     * have run before any request is sent.
     */
    GridView grid_cat;
    ProgressBar progress;
    LinearLayout ln_top, ln_no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_grid_activity);
        grid_cat = findViewById(R.id.grid_cat);
        progress = findViewById(R.id.progress);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        ((TextView) findViewById(R.id.tv_head)).setText(getIntent().getStringExtra("head"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline: the error panel takes the place of the content and no request is made. ln_top
        // is INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (!AppController.cc.isConnectingToInternet()) {
            ln_no_internet.setVisibility(View.VISIBLE);
            ln_top.setVisibility(View.INVISIBLE);
        } else {
            ln_no_internet.setVisibility(View.GONE);
            ln_top.setVisibility(View.VISIBLE);
            // Every resume sends a new request, and the grid gets a whole new adapter when the
            // response arrives.
            getLibraryCatWS();
        }
    }

    private void getLibraryCatWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, WsUrl.ServiceType.libraryCategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        try {
                            JSONObject j = new JSONObject(response);
                            // Any status other than "200" toasts the server's message and returns,
                            // so the grid keeps whatever adapter it already had.
                            if (!j.getString("status").equals("200")) {
                                Toasty.error(LibraryCategoryActivity.this, j.getString("message")).show();
                                return;
                            }
                            String lan = AppController.cc.loadPrefString_4("lan");
                            // The language pref picks the field for the title. For example, "gu"
                            // reads guj_name, "hi" reads hindi_name, and any other value reads
                            // eng_name.
                            String name = lan.equals("gu") ? "guj_name" : lan.equals("hi") ? "hindi_name" : "eng_name";
                            ArrayList<LibrarycatData> catList = new ArrayList<>();
                            JSONArray ja = j.getJSONArray("data");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject o = ja.getJSONObject(i);
                                LibrarycatData d = new LibrarycatData();
                                d.setCat_id(o.getString("id"));
                                // getString throws if an entry lacks the chosen name field, and
                                // the catch below then drops the whole list. The two read-state
                                // fields use optString, so a missing one becomes an empty string.
                                d.setCat_title(o.getString(name));
                                d.setCat_id_read(o.optString("cat_id_read"));
                                d.setNotification_id(o.optString("notification_id"));
                                catList.add(d);
                            }
                            grid_cat.setAdapter(new LibraryCategoryGridAdapter(LibraryCategoryActivity.this, catList));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: hide the spinner and show the generic error; the grid
                // is left unchanged.
                progress.setVisibility(View.GONE);
                Toasty.error(LibraryCategoryActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as the POST form body; the user is identified only by the stored user_id
                // and token.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // The request joins the app-wide Volley queue under the tag "Temp".
        AppController.getInstance().addToRequestQueue(req, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides back in the opposite direction to the forward slide used when opening screens.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
