/*
 * Loads the audio albums with one authorised POST and shows them in a grid, with a leading "All
 * songs" tile added locally. The request runs only when a connection is found; otherwise the
 * no-internet panel replaces the content. On a status "200" answer, the response handler fills two
 * parallel lists, catIds and catNames, and only then sets the adapter, so taps resolve a position
 * against the same lists the grid shows. Tile 0 starts TempPlayMusicActivity with catId
 * "allSongs"; any other tile passes its id and title to SongAlbumActivity.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio albums (categories) from audiocategory, titled in the app language; a tap opens the
 * album's songs in SongAlbumActivity. The first tile, "All songs", plays every album's songs
 * (TempPlayMusicActivity's "allSongs" list).
 */
public class AudioCategoryActivity extends BaseActivity {

    GridView grid_cat;
    ProgressBar progress;
    LinearLayout ln_top, ln_no_internet;
    /**
     * These lists run in parallel and are indexed by grid position: entry 0 is the local "All
     * songs" tile, and entry n is album n-1 of the answer. Adding to one list without the other
     * would send every later tap to the wrong album.
     */
    ArrayList<String> catIds = new ArrayList<>(), catNames = new ArrayList<>();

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
        grid_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the local tile, which has no server id, so it skips
                // SongAlbumActivity and plays from song 0 of the combined list of all albums.
                if (position == 0) {
                    startActivity(new Intent(AudioCategoryActivity.this, TempPlayMusicActivity.class).putExtra("position", 0).putExtra("catId", "allSongs"));
                    return;
                }
                Intent i = new Intent(AudioCategoryActivity.this, SongAlbumActivity.class);
                i.putExtra("catID", catIds.get(position));
                i.putExtra("catName", catNames.get(position));
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        // Without a connection the grid is hidden and no request is made, so the lists stay empty.
        // INVISIBLE keeps the grid's space in the layout.
        if (!AppController.cc.isConnectingToInternet()) {
            ln_no_internet.setVisibility(View.VISIBLE);
            ln_top.setVisibility(View.INVISIBLE);
        } else {
            getAudioCatWS();
        }
    }

    private void getAudioCatWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, WsUrl.ServiceType.audiocategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        try {
                            JSONObject j = new JSONObject(response);
                            // The status arrives as a string; any value other than "200" shows the
                            // server message and leaves the grid without an adapter.
                            if (!j.getString("status").equals("200")) {
                                Toasty.error(AudioCategoryActivity.this, j.getString("message")).show();
                                return;
                            }
                            String lan = AppController.cc.loadPrefString_4("lan");
                            // Picks the title key from the app language: "gu" gives guj_name, "hi"
                            // gives hindi_name, and any other value, English included, gives
                            // eng_name.
                            String name = lan.equals("gu") ? "guj_name" : lan.equals("hi") ? "hindi_name" : "eng_name";
                            JSONArray ja = j.getJSONArray("data");
                            // The local tile goes in first, so album i of the data array lands at
                            // position i+1; with three albums, each list holds four entries.
                            catIds.add("allSongs");
                            catNames.add(getString(R.string.all_songs));
                            for (int i = 0; i < ja.length(); i++) {
                                catIds.add(ja.getJSONObject(i).getString("id"));
                                catNames.add(ja.getJSONObject(i).getString(name));
                            }
                            grid_cat.setAdapter(new ArrayAdapter<>(AudioCategoryActivity.this, android.R.layout.simple_list_item_1, catNames));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toasty.error(AudioCategoryActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The album list is requested for the stored user id, and the stored token is sent
                // as a bearer Authorization header.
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
        AppController.getInstance().addToRequestQueue(req, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
