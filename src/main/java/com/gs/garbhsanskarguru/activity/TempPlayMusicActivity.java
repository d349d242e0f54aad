/*
 * Streams a playlist of audio tracks fetched from a web service, showing title, description,
 * elapsed and total time and a seek bar, with a slide-up panel listing the tracks. onCreate picks
 * the starting index, either from the launch intent or, on a now-playing launch, from the saved
 * "currentMusicPos" preference. init then sends either a per-category POST or an all-tracks GET,
 * whose parser builds AlbumSongsList and the adapter and calls setUpMusicPlayer.
 * prepareMusicPlayer updates the views and saves the current-track preferences, and
 * startMediaPlayer loads the URL so that onPrepared can start playback and the 100 ms progress
 * loop on mHandler. Previous, next, completion and playlist clicks move playListCursorPos with
 * wrap-around.
 */
package com.gs.garbhsanskarguru.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.PlayListAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.AlbumSongsListItem;
import com.gs.garbhsanskarguru.receiver.MusicPlayerNotificationReceiver;
import com.gs.garbhsanskarguru.utils.MediaPlayerSingleton;
import com.gs.garbhsanskarguru.utils.Utilities;
import com.makeramen.roundedimageview.RoundedImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempPlayMusicActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    /**
     * Static, so they outlive this instance; the download branch of onClick sets all three and
     * also saves them as strings under the br_ preference keys.
     */
    public static String folderPath;
    public static String mainFolderPath;
    public static long refid;
    /**
     * Null until a response is parsed, and each response replaces it with a new list, which is why
     * the previous, next and click handlers check it for null first.
     */
    ArrayList<AlbumSongsListItem> AlbumSongsList;
    IntentFilter intentFilter;
    /**
     * True only when the activity was opened with the fromPlayingNow preference set; the first
     * prepareMusicPlayer call or a playlist click resets it, so it affects at most one load.
     */
    boolean fromNowPlaying = false;
    /**
     * Starting index chosen in onCreate; after the first load, playListCursorPos tracks the
     * current track instead.
     */
    int position;
    String catID = "";
    /**
     * Holds download ids; it is cleared before each enqueue, so it holds at most the latest one.
     */
    ArrayList<Long> list = new ArrayList();
    ImageView iv_download;
    /**
     * Only delays startMediaPlayer's work by 100 ms; the progress loop runs on mHandler, so
     * removing callbacks from one handler never cancels the other's work.
     */
    Handler myHandler = new Handler();
    /**
     * Index of the track now loaded; previous, next, completion and clicks all move it, and
     * downloads read it.
     */
    int playListCursorPos;
    CommanClass cc;
    PlayListAdapter playListAdapter;
    LinearLayout ll_list, ll_detail;
    CardView cv_pb;
    ImageView iv_scroll_down, iv_back, iv_scrollUp, iv_previous, iv_play, iv_pause, iv_next;
    TextView tv_song_title, tv_song_description, tv_start_time, tv_end_time;
    SeekBar seekBar_music;
    RecyclerView rv_musicList;
    Animation slide_up, slide_down;
    ProgressDialog pDialog;
    MusicPlayerNotificationReceiver musicPlayerNotificationReceiver;
    MediaPlayerSingleton mp;
    private DownloadManager downloadManager;
    private Utilities utils;
    private Handler mHandler = new Handler();
    /**
     * Reposts itself every 100 ms for as long as mp is non-null, but only updates the views while
     * playing, so a paused track keeps its last displayed times while the loop keeps polling.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            if (mp != null) {

                if (mp.isPlaying()) {
                    long totalDuration = mp.getDuration();
                    long currentDuration = mp.getCurrentPosition();

                    // Displaying Total Duration time
                    tv_end_time.setText("" + utils.milliSecondsToTimer(totalDuration));
                    // Displaying time completed playing
                    tv_start_time.setText("" + utils.milliSecondsToTimer(currentDuration));

                    // Updating progress bar
                    int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                    seekBar_music.setProgress(progress);
                }
                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100);
            } else {
                // With no player the loop ends here instead of reposting.
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

        }
    };
    String base_url;
    RoundedImageView iv_album_image;
    String token;
    /**
     * Registered in onCreate for "rv-click-event" and unregistered in onDestroy; an intent without
     * a "position" extra selects index 0.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", 0);
            Log.d("@@receiver", "Got message: " + position);
            recyclerViewItemClickCall(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_music);
        cc = new CommanClass(this);

        // Sent as the Bearer Authorization header by makeJsonCallForGetAlbum.
        token = cc.loadPrefString("token");
        // MyService takes the player's notification away when the app's task is removed.
        startService(new Intent(this, com.gs.garbhsanskarguru.service.MyService.class));
        // Register to receive playlist item clicks.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("rv-click-event"));

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The fromPlayingNow flag is one-shot: it is cleared at once, so a later ordinary launch
        // takes its index from the intent. An empty "currentMusicPos" gives index 0, otherwise the
        // saved text is parsed, e.g. "3" gives 3.
        if (cc.loadPrefBoolean("fromPlayingNow")) {
            fromNowPlaying = true;
            cc.savePrefBoolean("fromPlayingNow", false);
            if (cc.loadPrefString("currentMusicPos").equals(""))
                position = 0;
            else
                position = Integer.parseInt(cc.loadPrefString("currentMusicPos"));
        } else {
            position = getIntent().getIntExtra("position", 0);
        }
        // catID decides which request init sends and is saved with the current track, so a later
        // now-playing launch can tell whether it opened the same category.
        catID = getIntent().getStringExtra("catId");
        playListCursorPos = position;
        init();
    }

    @SuppressLint("WrongViewCast")
    private void init() {

        ll_list = findViewById(R.id.ll_list);
        cv_pb = findViewById(R.id.cv_pb);
        ll_detail = findViewById(R.id.ll_detail);

        // The detail panel starts visible and the list hidden; the scroll buttons swap them.
        ll_detail.setVisibility(View.VISIBLE);
        ll_list.setVisibility(View.GONE);

        iv_scroll_down = findViewById(R.id.iv_scroll_down);
        iv_back = findViewById(R.id.iv_back);
        iv_album_image = findViewById(R.id.iv_album_image);
        iv_scrollUp = findViewById(R.id.iv_scrollUp);
        iv_download = findViewById(R.id.iv_download);
        iv_previous = findViewById(R.id.iv_previous);
        iv_play = findViewById(R.id.iv_play);
        iv_pause = findViewById(R.id.iv_pause);
        iv_next = findViewById(R.id.iv_next);
        tv_song_title = findViewById(R.id.tv_song_title);
        tv_song_description = findViewById(R.id.tv_song_description);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        seekBar_music = findViewById(R.id.seekBar_music);
        rv_musicList = findViewById(R.id.rv_musicList);

        Glide.with(this).load(R.drawable.gs_child).into(iv_album_image);

        cv_pb.setVisibility(View.GONE);
        iv_scroll_down.setOnClickListener(this);
        iv_scrollUp.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_previous.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        cv_pb.setVisibility(View.GONE);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        utils = new Utilities();

        if (mp == null)
            mp = MediaPlayerSingleton.getInstance();

        // Attached here as well as in startMediaPlayer, because when a now-playing launch keeps
        // the current track, prepareMusicPlayer never reaches startMediaPlayer, and these are then
        // the only listeners that let completion advance within this list.
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnBufferingUpdateListener(this);
        // Returning from now-playing in the same category keeps the current playback going; in
        // every other case a playing track is reset so the new list's track replaces it.
        if (fromNowPlaying) {
            if (!cc.loadPrefString("currentMusicCatId").equals(catID)) {
                if (mp != null && mp.isPlaying()) {
                    mp.reset();
                }
            }
        } else {
            if (mp != null && mp.isPlaying()) {
                mp.reset();
            }
        }
        seekBar_music.setOnSeekBarChangeListener(this);
        // The chosen request's response fills AlbumSongsList and starts playback; with no
        // connection neither list nor playback is set up.
        if (cc.isConnectingToInternet()) {
            // "allSongs" plays every album's songs from the all-audio list.
            if(!catID.equalsIgnoreCase("allSongs")){
                makeJsonCallForGetAlbum();
            } else makeJsonCallAudioTrack();
        } else {
            Toasty.error(TempPlayMusicActivity.this, "No Internet Connection").show();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The detail panel appears at once while slide_down runs on the list, and the list is
            // hidden straight away.
            case R.id.iv_scroll_down:
                ll_list.startAnimation(slide_down);
                ll_detail.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);

                break;
            case R.id.iv_scrollUp:
                // The listener is replaced on each tap; the list becomes visible when the
                // animation starts and the detail panel is hidden only when it ends, so both show
                // during the slide.
                slide_up.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ll_list.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ll_detail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ll_list.startAnimation(slide_up);
                break;
            case R.id.iv_back:
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
                break;
            case R.id.iv_download:
                // Spaces in the title become underscores, e.g. "Morning Raga" is saved as
                // "Morning_Raga.mp3".
                String songName = AlbumSongsList.get(playListCursorPos).getTitle().replace(" ", "_") + ".mp3";
                cc.showToast("Downloading Initiated");
                folderPath = songName;
                String url = AlbumSongsList.get(playListCursorPos).getAudioName();
                String fileName = songName;
                list.clear();
                String catFolderName = AlbumSongsList.get(playListCursorPos).getCatName().replace(" ", "_");
                // The file goes to <external
                // storage>/Android/data/<package>/<folderName>/<category name with
                // underscores>/<songName>, and the folder is created first if it does not exist.
                String destination = Environment.getExternalStorageDirectory().toString()
                        + "/Android/data/" + getPackageName() + "/" + CommanClass.folderName + "/";
                File folder = new File(destination, catFolderName);

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                mainFolderPath = folder.getAbsolutePath();

                Uri Download_Uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                // Both Wi-Fi and mobile data are allowed, but not roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setTitle(fileName + " Downloading");
                request.setDescription("Downloading " + fileName);
                request.setVisibleInDownloadsUi(true);
                request.setDestinationUri(Uri.fromFile(new File(mainFolderPath, fileName)));

                // enqueue returns the download id, which is kept in refid and list and saved with
                // both folder paths under the br_ preference keys.
                refid = downloadManager.enqueue(request);

                cc.savePrefString("br_refId", "" + refid);
                cc.savePrefString("br_folderPath", "" + folderPath);
                cc.savePrefString("br_mainFolderPath", "" + mainFolderPath);
                list.add(refid);

                break;
            // Previous steps back one track and wraps from the first to the last, e.g. with 5
            // tracks, index 0 goes to 4; without a connection only a toast is shown.
            case R.id.iv_previous:
                if (cc.isConnectingToInternet()) {
                    if (AlbumSongsList != null && AlbumSongsList.size() != 0) {
                        if (playListCursorPos > 0) {
                            playListCursorPos = playListCursorPos - 1;
                            // The progress loop and the player's listeners are removed before
                            // reloading, so callbacks from the outgoing track do not run against
                            // the new index.
                            mHandler.removeCallbacks(mUpdateTimeTask);
                            if(mp!=null){
                                removeAllCallBacks();
                            }
                            prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                            // Moves the playlist highlight to the new index.
                            setAdapterUp(playListCursorPos);
                        } else {
                            // Wrap around to the last song
                            playListCursorPos = AlbumSongsList.size() - 1;
                            mHandler.removeCallbacks(mUpdateTimeTask);
                            if(mp!=null) {
                                removeAllCallBacks();

                            }
                            prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                            setAdapterUp(playListCursorPos);
                        }
                    }
                } else {
                    Toasty.error(TempPlayMusicActivity.this, "No Internet Connection").show();
                }

                break;
            // Toggles playback: pausing also cancels notification id 2 and shows the play icon,
            // while resuming broadcasts USER_ACTION before starting and shows the pause icon.
            case R.id.iv_play:
                if (cc.isConnectingToInternet()) {
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.pause();
                            clearNotification();
                            iv_play.setImageResource(R.mipmap.ic_play);
                        } else {
                            sendBroadcast(new Intent("com.gs.garbhsansakardev.USER_ACTION"));
                            mp.start();
                            iv_play.setImageResource(R.mipmap.ic_pause);
                        }
                    }
                } else {
                    Toasty.error(TempPlayMusicActivity.this, "No Internet Connection").show();
                }

                break;
            // Next steps forward one track and wraps from the last to the first, e.g. with 5
            // tracks, index 4 goes to 0.
            case R.id.iv_next:
                if (cc.isConnectingToInternet()) {
                    if (AlbumSongsList != null && AlbumSongsList.size() != 0) {
                        if (playListCursorPos < AlbumSongsList.size() - 1) {

                            playListCursorPos = playListCursorPos + 1;
                            mHandler.removeCallbacks(mUpdateTimeTask);
                            if(mp!=null) {
                                removeAllCallBacks();

                            }
                            prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                            setAdapterUp(playListCursorPos);
                        } else {
                            playListCursorPos = 0;
                            mHandler.removeCallbacks(mUpdateTimeTask);
                            if(mp!=null) {
                                removeAllCallBacks();

                            }
                            prepareMusicPlayer(AlbumSongsList.get(0).getAudioName(), 0);
                            setAdapterUp(playListCursorPos);
                        }
                    }
                } else {
                    Toasty.error(TempPlayMusicActivity.this, "No Internet Connection").show();
                }

                break;
        }
    }

    /**
     * Detaches the four listeners from mp; startMediaPlayer attaches them again after
     * prepareAsync, and onCompletion detaches them before advancing.
     */
    private void removeAllCallBacks() {
        mp.setOnPreparedListener(null);
        mp.setOnErrorListener(null);
        mp.setOnCompletionListener(null);
        mp.setOnBufferingUpdateListener(null);
    }

    /**
     * Fetches every track with a GET; the wait dialog is opened on the UI thread, the success path
     * dismisses it and parses, and the failure path dismisses it and shows the ws_error text.
     * Requests time out after 5000 ms, with Volley's default retry count and backoff.
     */
    private void makeJsonCallAudioTrack() {

        TempPlayMusicActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                pDialog = new ProgressDialog(TempPlayMusicActivity.this);
                pDialog.setMessage("Please Wait...");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();

            }
        });
        StringRequest strRequest = new StringRequest(Request.Method.GET, WsUrl.ServiceType.url_play_all_song,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        TempPlayMusicActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                pDialog.dismiss();
                            }
                        });
                        jsonParseAudioTrack(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        cc.showToast(getString(R.string.ws_error));
                    }
                });
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under the tag "Temp", the same tag the album request uses.
        AppController.getInstance().addToRequestQueue(strRequest, "Temp");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check registers the USER_ACTION receiver only once however often the activity
        // resumes; onDestroy unregisters it and sets it back to null.
        if (musicPlayerNotificationReceiver == null) {
            musicPlayerNotificationReceiver = new MusicPlayerNotificationReceiver();
            intentFilter = new IntentFilter(
                    "com.gs.garbhsansakardev.USER_ACTION");
            registerReceiver(musicPlayerNotificationReceiver, intentFilter);
        }
    }

    /**
     * Replaces AlbumSongsList with the "data" array when "status" is "200" (case-insensitive);
     * otherwise the server's "message" is toasted. Spaces in catImage become %20, e.g. "a b.jpg"
     * becomes "a%20b.jpg". The item whose id matches the saved "currentMusicSongId" is highlighted
     * only if mp is playing.
     */
    private void jsonParseAudioTrack(String response_album_songs_list) {
        AlbumSongsList = new ArrayList<>();
        try {
            JSONObject mainObj = new JSONObject(response_album_songs_list);
            String serverResponseMessage = mainObj.getString("message");
            if (mainObj.getString("status").equalsIgnoreCase("200")) {

                JSONArray jsonArray = mainObj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    AlbumSongsListItem albumSongsListItem = new AlbumSongsListItem();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    albumSongsListItem.setTitle(jsonObject.getString("title"));
                    albumSongsListItem.setDescription(jsonObject.getString("description"));
                    albumSongsListItem.setAudioName(jsonObject.getString("audioName"));
                    albumSongsListItem.setCatName(jsonObject.getString("catName"));
                    albumSongsListItem.setSong_id(jsonObject.getString("audioTrackId"));
                    String catImage = jsonObject.getString("catImage");
                    jsonObject.getString("catId");
                    albumSongsListItem.setCatImage(catImage.replace(" ", "%20"));
                    if (albumSongsListItem.getSong_id().equals(cc.loadPrefString("currentMusicSongId"))) {
                        if (mp.isPlaying())
                            albumSongsListItem.setImageChanged(true);
                        else
                            albumSongsListItem.setImageChanged(false);
                    } else
                        albumSongsListItem.setImageChanged(false);
                    AlbumSongsList.add(albumSongsListItem);
                }
                // The track at position is then highlighted as well, the adapter is built around
                // it and playback starts there. Any JSONException, such as a missing key, skips
                // this step, so no adapter is built and nothing plays.
                if (AlbumSongsList != null && AlbumSongsList.size() > 0) {
                    AlbumSongsList.get(position).setImageChanged(true);
                    playListAdapter = new PlayListAdapter(TempPlayMusicActivity.this, AlbumSongsList, position);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(TempPlayMusicActivity.this);
                    rv_musicList.setLayoutManager(mLayoutManager);
                    rv_musicList.setAdapter(playListAdapter);
                    setUpMusicPlayer();
                }

            } else {

                cc.showToast(serverResponseMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts user_id and category_id with the Bearer token, then keeps only "Simple" entries whose
     * language matches the saved "lan" value: English with en, Gujarati with gu, Hindi with hi. A
     * non-200 status leaves the list empty, so nothing plays and no message is shown.
     */
    private void makeJsonCallForGetAlbum() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.garbh_audio,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            AlbumSongsList = new ArrayList<>();
                            JSONObject jsonObj = new JSONObject(response);
                            if(jsonObj.getString("status").equals("200")){
                                base_url = jsonObj.getString("image_url");
                                JSONArray jsonArray = jsonObj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.getJSONObject(i);

                                        // The three branches build identical items and differ only
                                        // in the language pair; each item's title is the raw
                                        // "image" field, and its audio URL is image_url plus that
                                        // field with spaces as %20, e.g. "song one.mp3" becomes
                                        // base_url + "song%20one.mp3".
                                        if(jobj.getString("language").equals("English") && cc.loadPrefString_4("lan").equals("en") && jobj.getString("type").equals("Simple")){
                                            AlbumSongsListItem albumListItem = new AlbumSongsListItem();
                                            albumListItem.setTitle(jobj.getString("image"));
                                            albumListItem.setDescription("Nothing");
                                            albumListItem.setAudioName(base_url + jobj.getString("image").replace(" ", "%20"));
                                            albumListItem.setCatName("Same");
                                            albumListItem.setSong_type(jobj.getString("type"));
                                            albumListItem.setSong_id(jobj.getString("id"));
                                            AlbumSongsList.add(albumListItem);
                                        }else if(jobj.getString("language").equals("Gujarati") && cc.loadPrefString_4("lan").equals("gu") && jobj.getString("type").equals("Simple")){
                                            AlbumSongsListItem albumListItem = new AlbumSongsListItem();
                                            albumListItem.setTitle(jobj.getString("image"));
                                            albumListItem.setDescription("Nothing");
                                            albumListItem.setAudioName(base_url + jobj.getString("image").replace(" ", "%20"));
                                            albumListItem.setCatName("Same");
                                            albumListItem.setSong_type(jobj.getString("type"));
                                            albumListItem.setSong_id(jobj.getString("id"));
                                            AlbumSongsList.add(albumListItem);
                                        }else if(jobj.getString("language").equals("Hindi") && cc.loadPrefString_4("lan").equals("hi") && jobj.getString("type").equals("Simple")){
                                            AlbumSongsListItem albumListItem = new AlbumSongsListItem();
                                            albumListItem.setTitle(jobj.getString("image"));
                                            albumListItem.setDescription("Nothing");
                                            albumListItem.setAudioName(base_url + jobj.getString("image").replace(" ", "%20"));
                                            albumListItem.setCatName("Same");
                                            albumListItem.setSong_type(jobj.getString("type"));
                                            albumListItem.setSong_id(jobj.getString("id"));
                                            AlbumSongsList.add(albumListItem);
                                        }

                                }
                            }
                            // Same finish as jsonParseAudioTrack: highlight the track at position,
                            // build the adapter and start playback.
                            if (AlbumSongsList != null && AlbumSongsList.size() > 0) {
                                AlbumSongsList.get(position).setImageChanged(true);
                                playListAdapter = new PlayListAdapter(TempPlayMusicActivity.this, AlbumSongsList, position);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(TempPlayMusicActivity.this);
                                rv_musicList.setLayoutManager(mLayoutManager);
                                rv_musicList.setAdapter(playListAdapter);
                                setUpMusicPlayer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        cc.showToast("Something went wrong");
                    }
                }) {

            // Sent as form parameters of the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("category_id", catID);
                return params;
            }

            // Authorization header built from the token read in onCreate.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("Authorization", "Bearer " + token);

                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest, "Temp");
    }

    /**
     * Starts at position, the index chosen in onCreate; on the first load it equals
     * playListCursorPos.
     */
    private void setUpMusicPlayer() {

        prepareMusicPlayer(AlbumSongsList.get(position).getAudioName(), position);
    }

    /**
     * Clearing fromNowPlaying makes a clicked track always reload, even if it belongs to the
     * category already playing.
     */
    public void recyclerViewItemClickCall(int pos) {
        //Reset flag
        fromNowPlaying = false;
        playListCursorPos = pos;
        setAdapterUp(playListCursorPos);
        if (AlbumSongsList != null) {
            prepareMusicPlayer(AlbumSongsList.get(pos).getAudioName(), pos);
        }
    }

    /**
     * Two paths: a now-playing launch in the same category keeps the playing track, shows the
     * saved title and description and only restarts the progress loop. Every other case shows the
     * list's text, resets the seek bar to 0 of 100, opens a wait dialog and loads the URL. Both
     * paths then save the current-track preferences and broadcast the change.
     */
    private void prepareMusicPlayer(String audioName, int pos) {

        String a_title;
        String a_desc;
        // fromNowPlaying is consumed here, so only the first load after a now-playing launch can
        // skip reloading.
        if (fromNowPlaying) {
            fromNowPlaying = false;
            if (cc.loadPrefString("currentMusicCatId").equals(catID)) {
                a_title = cc.loadPrefString("currentMusicTitle");
                a_desc = cc.loadPrefString("currentMusicDesc");
                // Removing the task before posting keeps a single progress loop running.
                mHandler.removeCallbacks(mUpdateTimeTask);
                //Update progressbar, current song is playing
                updateProgressBar();
            } else {
                a_title = AlbumSongsList.get(pos).getTitle();
                a_desc = AlbumSongsList.get(pos).getDescription();
                seekBar_music.setProgress(0);
                seekBar_music.setMax(100);
                // A dialog is shown only while the activity is not finishing; onPrepared or the
                // load failure dismisses it.
                if (!TempPlayMusicActivity.this.isFinishing()) {
                    pDialog = new ProgressDialog(this);
                    pDialog.setMessage("Please Wait...");
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                }
                startMediaPlayer(audioName);
            }

        } else {
            a_title = AlbumSongsList.get(pos).getTitle();
            a_desc = AlbumSongsList.get(pos).getDescription();
            seekBar_music.setProgress(0);
            seekBar_music.setMax(100);
            if (!TempPlayMusicActivity.this.isFinishing()) {
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Please Wait...");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();
            }
            startMediaPlayer(audioName);
        }
        tv_song_title.setText(a_title);
        tv_song_description.setText(a_desc);

        iv_play.setImageResource(R.mipmap.ic_pause);
        // These keys are read back by onCreate, init and jsonParseAudioTrack on a later
        // now-playing launch, and they record catID even when the track was only resumed.
        cc.savePrefString("currentMusicCatId", catID);
        cc.savePrefString("currentMusicSongId", AlbumSongsList.get(pos).getSong_id());
        cc.savePrefString("currentMusicPos", "" + pos);
        cc.savePrefString("currentMusicTitle", AlbumSongsList.get(pos).getTitle());
        cc.savePrefString("currentMusicDesc", AlbumSongsList.get(pos).getDescription());

        sendNotificationToChangeNowPlaying();
    }

    /**
     * Sends the global USER_ACTION broadcast, which the receiver registered in onResume listens
     * for, plus a local "now_playing_change" broadcast for other screens in the app.
     */
    private void sendNotificationToChangeNowPlaying() {

        //Send broadcast for current track

        sendBroadcast(new Intent("com.gs.garbhsansakardev.USER_ACTION"));

        Intent intent = new Intent("now_playing_change");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Runs 100 ms later on the main thread. reset clears the previous source before setDataSource,
     * and prepareAsync returns at once, with onPrepared starting playback later. The listeners are
     * attached within the same task, before control returns to the main looper. On
     * IllegalStateException or IOException the dialog is dismissed, the play icon is shown and the
     * ws_error text is toasted.
     */
    private void startMediaPlayer(final String url) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                cc.savePrefString("MP_TAG", CommanClass.TAG_ONLINE);
                if (mp == null)
                    mp = MediaPlayerSingleton.getInstance();
                try {
                    removeAllCallBacks();
                    mp.reset();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.setDataSource(url);
                    mp.prepareAsync();
                    mp.setOnPreparedListener(TempPlayMusicActivity.this);
                    mp.setOnCompletionListener(TempPlayMusicActivity.this);
                    mp.setOnBufferingUpdateListener(TempPlayMusicActivity.this);
                    mp.setOnErrorListener(TempPlayMusicActivity.this);
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    iv_play.setImageResource(R.mipmap.ic_play);
                    cc.showToast(getString(R.string.ws_error));
                }

            }
        };
        // Posted to myHandler, so the progress loop's removeCallbacks calls never cancel it.
        myHandler.postDelayed(r, 100);

    }

    /**
     * Starts the loop after 100 ms unless mp is null or the activity is destroyed; the callers
     * remove any pending task first, so only one loop runs.
     */
    public void updateProgressBar() {
        if (mp != null && !isDestroyed()) {
            mHandler.postDelayed(mUpdateTimeTask, 100);
        } else {
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Stops the loop while dragging, so it does not move the thumb under the user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        mHandler.removeCallbacks(mUpdateTimeTask);

    }

    /**
     * Converts the released progress into milliseconds of the current track with progressToTimer,
     * seeks there and restarts the loop.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        if (mp != null) {
            mp.seekTo(currentPosition);
            // update timer progress again
            updateProgressBar();
        }
    }

    /**
     * Detaches the listeners, stops the loop and cancels notification id 2, then advances with
     * wrap-around: the last track goes back to index 0. The parameter mp shadows the field.
     * Nothing loads until the adapter exists, though the highlight index still moves.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        mHandler.removeCallbacks(mUpdateTimeTask);
        removeAllCallBacks();
        clearNotification();
        if (mp != null && AlbumSongsList != null) {
            if (playListCursorPos < AlbumSongsList.size() - 1) {
                playListCursorPos = playListCursorPos + 1;
                setAdapterUp(playListCursorPos);
                if (playListAdapter != null) {
                    prepareMusicPlayer(AlbumSongsList.get(playListCursorPos).getAudioName(), playListCursorPos);
                }
            } else {
                playListCursorPos = 0;
                setAdapterUp(playListCursorPos);
                if (playListAdapter != null) {
                    prepareMusicPlayer(AlbumSongsList.get(0).getAudioName(), 0);
                }
            }
        }

    }

    /**
     * Cancels only notification id 2, the id that pausing and completion clear.
     */
    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(2);
    }

    /**
     * The transition is applied after super so that it covers this activity's exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Starts playback, restarts the single progress loop and closes the wait dialog opened by
     * prepareMusicPlayer; the parameter mp shadows the field.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        mp.start();
        mHandler.removeCallbacks(mUpdateTimeTask);
        updateProgressBar();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

    }

    /**
     * MediaPlayer reports buffering as 0–100, the same scale as the seek bar's max of 100.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        seekBar_music.setSecondaryProgress(percent);
    }

    /**
     * Unregisters both receivers, stops the loop and closes any open dialog; the player is neither
     * reset nor released here, so playback can continue after this screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (musicPlayerNotificationReceiver != null) {
            unregisterReceiver(musicPlayerNotificationReceiver);
            musicPlayerNotificationReceiver = null;
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it calls onCompletion next,
     * which advances to the following track.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Flags only the row at pos and redraws the whole list, e.g. pos 2 of 4 gives false, false,
     * true, false; it does nothing until the list and adapter both exist.
     */
    public void setAdapterUp(int pos) {
        if (AlbumSongsList != null && playListAdapter != null)
            if (AlbumSongsList.size() > 0) {
                for (int i = 0; i < AlbumSongsList.size(); i++) {
                    if (i == pos)
                        AlbumSongsList.get(i).setImageChanged(true);
                    else
                        AlbumSongsList.get(i).setImageChanged(false);
                }
                playListAdapter.notifyDataSetChanged();
            }

    }

}
