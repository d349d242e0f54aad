/*
 * Shows the audio tracks of one category, whose id comes from the launching intent, and reloads
 * them from the server each time the screen resumes. onResume calls makeJsonCallForGetAlbum, which
 * posts the user id and category id. It keeps only the response entries whose language matches the
 * saved "lan" preference, builds them into the static AlbumSongList, and binds that list to
 * AlbumListAdapter. A "now playing" bar shows the current track's title and description from
 * preferences. A local "now_playing_change" broadcast refreshes that text; the receiver is
 * registered in onCreate and unregistered in onDestroy. Tapping the bar or the play-all control
 * opens TempPlayMusicActivity at position 0.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.AlbumListAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.AlbumSongsListItem;
import com.gs.garbhsanskarguru.utils.MediaPlayerSingleton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows the songs of the selected album.
 */
public class SongAlbumActivity extends AppCompatActivity {

    CommanClass cc;
    String base_url;

    ImageView iv_back;
    TextView et_search;
    RecyclerView rv_musicList;
    TextView tv_no_songs_available;
    LinearLayout ll_play_download, ll_playall;
    ProgressDialog pDialog;
    /**
     * Static and set in onCreate from MediaPlayerSingleton.getInstance(); onResponse asks it
     * whether the saved current song is playing, to mark that row.
     */
    static public MediaPlayerSingleton mp;
    String catName;
    String catID, token;
    TextView tv_song_title, tv_song_description;
    LinearLayout ll_now_playing;

    /**
     * Only refreshes the title and description texts; the bar's visibility is decided in onResume,
     * not here.
     */
    private BroadcastReceiver mNowPlayingDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setNowPlayingViewData();
        }
    };
    AlbumListAdapter albumListAdapter;

    /**
     * Reassigned to a fresh list at the start of every response, so after a JSONException it holds
     * only the entries parsed before the failure.
     */
    public static ArrayList<AlbumSongsListItem> AlbumSongList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_album);
        cc = new CommanClass(this);
        // Read once here; getHeaders sends this cached value for every request this activity
        // makes.
        token = cc.loadPrefString("token");
        mp = MediaPlayerSingleton.getInstance();
        // Used as the request's category_id, passed to the adapter and sent with the play-all
        // intent.
        catID = getIntent().getStringExtra("catID");
        catName = getIntent().getStringExtra("catName");

        // Paired with the unregister in onDestroy, so broadcasts are received for the whole life
        // of the activity, including while it is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNowPlayingDataReceiver,
                new IntentFilter("now_playing_change"));

        ll_play_download = findViewById(R.id.ll_play_download);

        ll_playall = findViewById(R.id.ll_playall);
        ll_playall.setVisibility(View.GONE);

        iv_back = findViewById(R.id.iv_back);
        et_search = findViewById(R.id.et_search);

        tv_no_songs_available = findViewById(R.id.tv_no_songs_available);
        rv_musicList = findViewById(R.id.rv_musicList);
        tv_song_title = findViewById(R.id.tv_song_title);
        tv_song_description = findViewById(R.id.tv_song_description);
        ll_now_playing = findViewById(R.id.tv_now_playing);
        // Stays hidden until onResume finds the player playing a track that is not tagged offline.
        ll_now_playing.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        ll_playall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(SongAlbumActivity.this, "No Internet Connection").show();
                } else {
                    Intent intent = new Intent(SongAlbumActivity.this, TempPlayMusicActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("catId", catID);
                    startActivity(intent);

                }
            }
        });

        ll_now_playing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cc.isConnectingToInternet()) {
                    // Sets the fromPlayingNow preference and opens the player with
                    // currentMusicCatId, the category of the track now playing, which can differ
                    // from this album's catID.
                    cc.savePrefBoolean("fromPlayingNow", true);
                    Intent intent1 = new Intent(SongAlbumActivity.this, TempPlayMusicActivity.class);
                    intent1.putExtra("position", 0);
                    intent1.putExtra("catId", cc.loadPrefString("currentMusicCatId"));
                    startActivity(intent1);
                } else {
                    Toasty.error(SongAlbumActivity.this, "No Internet Connection").show();
                }
            }
        });

    }

    private void setNowPlayingViewData() {

        // A broadcast can arrive while the activity is closing; the text views are left alone
        // then.
        if (!isFinishing()) {
            // Reads only the currentMusic* keys, whereas onResume falls back to the offline keys
            // when these are empty.
            tv_song_description.setText(cc.loadPrefString("currentMusicDesc"));
            tv_song_title.setText(cc.loadPrefString("currentMusicTitle"));

        }
    }

    /**
     * Posts the category request, parses the JSON on success into AlbumSongList, and then shows
     * either the list or the "no songs" message, dismissing pDialog on every path.
     */
    private void makeJsonCallForGetAlbum() {

        // onResume can call this again while an earlier request is still running; dismissing first
        // avoids leaving an old dialog on screen with no reference left to close it.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = new ProgressDialog(SongAlbumActivity.this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.garbh_audio,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            AlbumSongList = new ArrayList<>();
                            JSONObject jsonObjectData = new JSONObject(response);

                            // The status is compared as the string "200". Any other value skips
                            // parsing, leaves the list empty and leads to the "no songs" branch.
                            if (jsonObjectData.getString("status").equals("200")) {
                                base_url = jsonObjectData.getString("image_url");
                                JSONArray jsonArrayFiles = jsonObjectData.getJSONArray("data");
                                for (int i = 0; i < jsonArrayFiles.length(); i++) {

                                    JSONObject jsonObjectFiles = jsonArrayFiles.getJSONObject(i);
                                    // The three branches build identical items; only the pair of
                                    // server language and saved code differs: English/en,
                                    // Gujarati/gu, Hindi/hi. For example, with lan "gu", an entry
                                    // whose language is "Hindi" is dropped, as is every entry when
                                    // lan holds any other code.
                                    if (jsonObjectFiles.getString("language").equals("English") && cc.loadPrefString_4("lan").equals("en")) {
                                        AlbumSongsListItem audioData = new AlbumSongsListItem();
                                        // For type "Simple" the title is the raw image field, the
                                        // file name; for other types it is the title field.
                                        if (jsonObjectFiles.getString("type").equals("Simple")) {
                                            audioData.setTitle(jsonObjectFiles.getString("image"));
                                        } else {
                                            audioData.setTitle(jsonObjectFiles.getString("title"));
                                        }
                                        audioData.setDescription("");
                                        // Only spaces are escaped; with base_url "B/" and image
                                        // "my song.mp3" the stored name is "B/my%20song.mp3".
                                        audioData.setAudioName(base_url + jsonObjectFiles.getString("image").replace(" ", "%20"));
                                        audioData.setCatName("demo");
                                        audioData.setSong_type(jsonObjectFiles.getString("type"));
                                        audioData.setSong_id(jsonObjectFiles.getString("id"));

                                        // The row is marked only when its id equals the saved
                                        // currentMusicSongId and the player is playing, so a
                                        // paused current track gets false.
                                        if (audioData.getSong_id().equals(cc.loadPrefString("currentMusicSongId"))) {

                                            if (mp.isPlaying()) {
                                                audioData.setImageChanged(true);
                                            } else {
                                                audioData.setImageChanged(false);
                                            }
                                        } else {
                                            audioData.setImageChanged(false);
                                        }

                                        AlbumSongList.add(audioData);
                                    } else if (jsonObjectFiles.getString("language").equals("Gujarati") && cc.loadPrefString_4("lan").equals("gu")) {
                                        AlbumSongsListItem audioData = new AlbumSongsListItem();
                                        if (jsonObjectFiles.getString("type").equals("Simple")) {
                                            audioData.setTitle(jsonObjectFiles.getString("image"));
                                        } else {
                                            audioData.setTitle(jsonObjectFiles.getString("title"));
                                        }
                                        audioData.setDescription("");
                                        audioData.setAudioName(base_url + jsonObjectFiles.getString("image").replace(" ", "%20"));
                                        audioData.setCatName("demo");
                                        audioData.setSong_type(jsonObjectFiles.getString("type"));
                                        audioData.setSong_id(jsonObjectFiles.getString("id"));

                                        if (audioData.getSong_id().equals(cc.loadPrefString("currentMusicSongId"))) {

                                            if (mp.isPlaying()) {
                                                audioData.setImageChanged(true);
                                            } else {
                                                audioData.setImageChanged(false);
                                            }
                                        } else {
                                            audioData.setImageChanged(false);
                                        }
                                        AlbumSongList.add(audioData);

                                    } else if (jsonObjectFiles.getString("language").equals("Hindi") && cc.loadPrefString_4("lan").equals("hi")) {
                                        AlbumSongsListItem audioData = new AlbumSongsListItem();
                                        if (jsonObjectFiles.getString("type").equals("Simple")) {
                                            audioData.setTitle(jsonObjectFiles.getString("image"));
                                        } else {
                                            audioData.setTitle(jsonObjectFiles.getString("title"));
                                        }
                                        audioData.setDescription("");
                                        audioData.setAudioName(base_url + jsonObjectFiles.getString("image").replace(" ", "%20"));
                                        audioData.setCatName("demo");
                                        audioData.setSong_type(jsonObjectFiles.getString("type"));
                                        audioData.setSong_id(jsonObjectFiles.getString("id"));

                                        if (audioData.getSong_id().equals(cc.loadPrefString("currentMusicSongId"))) {

                                            if (mp.isPlaying()) {
                                                audioData.setImageChanged(true);
                                            } else {
                                                audioData.setImageChanged(false);
                                            }
                                        } else {
                                            audioData.setImageChanged(false);
                                        }
                                        AlbumSongList.add(audioData);
                                    }

                                }
                            }
                            if (AlbumSongList.size() > 0) {
                                // A new adapter and layout manager are created on every successful
                                // load, so the list scroll position starts again at the top.
                                albumListAdapter = new AlbumListAdapter(SongAlbumActivity.this, AlbumSongList, catID);

                                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(SongAlbumActivity.this);
                                rv_musicList.setLayoutManager(linearLayoutManager2);
                                rv_musicList.setAdapter(albumListAdapter);

                                tv_no_songs_available.setVisibility(View.GONE);
                                pDialog.dismiss();
                            } else {
                                // With no matching entries, the play/download block is hidden and
                                // the message shown.
                                ll_play_download.setVisibility(View.GONE);
                                tv_no_songs_available.setVisibility(View.VISIBLE);
                                pDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error only the dialog is closed; neither the message nor
                            // the list views change.
                            pDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Shows VolleyError's toString text directly to the user.
                cc.showToast(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("category_id", catID);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Bearer header built from the token cached in onCreate.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        // Each attempt may take up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued through the app-wide AppController queue under the tag "Temp".
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the player refreshes which row is
        // marked as playing.
        if (cc.isConnectingToInternet()) {
            makeJsonCallForGetAlbum();
        } else {
            Toasty.error(SongAlbumActivity.this, "No Internet Connection").show();
        }
        // This local variable shadows the static field but refers to the same singleton.
        MediaPlayerSingleton mp = MediaPlayerSingleton.getInstance();
        if (mp != null) {
            if (mp.isPlaying()) {
                // When the player is playing a track tagged TAG_OFFLINE, the bar's visibility is
                // left unchanged, and it starts out GONE.
                if (!cc.loadPrefString("MP_TAG").equals(CommanClass.TAG_OFFLINE)) {
                    ll_now_playing.setVisibility(View.VISIBLE);
                    String currentMusicDesc = "", currentMusicTitle = "";

                    // An empty online value falls back to the offline key; for example,
                    // currentMusicDesc "" with currentOfflineMusicDesc "X" shows "X".
                    currentMusicDesc = cc.loadPrefString("currentMusicDesc").equals("") ? cc.loadPrefString("currentOfflineMusicDesc") : cc.loadPrefString("currentMusicDesc");
                    currentMusicTitle = cc.loadPrefString("currentMusicTitle").equals("") ? cc.loadPrefString("currentOfflineMusicTitle") : cc.loadPrefString("currentMusicTitle");

                    tv_song_description.setText(currentMusicDesc);
                    tv_song_title.setText(currentMusicTitle);
                }
            } else {
                ll_now_playing.setVisibility(View.GONE);
            }
        }

        // Hides any soft keyboard tied to et_search's window when the screen returns.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNowPlayingDataReceiver);
        super.onDestroy();
    }
}
