/*
 * Lists the videos of one category and reacts to two local broadcasts, one to download a video
 * file and one to play a YouTube link. init caches the token, reads the cat_title, cat_id and
 * notification_id extras, and registers both receivers. When online it posts cat_id to fetch the
 * list and sends a read receipt for the notification. The list response builds VideoData items in
 * the saved language, prefixing each image name with the response's image_url.
 * "custom-event-video" saves its link to external storage through DownloadFile,
 * "custom-event-video2" resolves a stream URL and opens VideoPlayerActivity, and onDestroy
 * unregisters both receivers.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.VideoAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.VideoData;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosActivity extends BaseActivity {

    RecyclerView rc_video;

    ArrayList<VideoData> videoList;
    VideoAdapter vAdapter;

    ImageView iv_back;
    CommanClass cc;
    String token;

    /**
     * image_url is overwritten by each successful list response and prepended to every item's
     * image file name; notification_id is sent only by readNot.
     */
    String cat_title,cat_id,notification_id,image_url;
    TextView tv_cat_title;


    LinearLayout ln_no_video,ln_top,ln_no_internet;


    ProgressBar progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity);
        init();

    }


    private void init() {

        cc=new CommanClass(VideosActivity.this);
        token=cc.loadPrefString("token");

        cat_title=getIntent().getStringExtra("cat_title");
        cat_id=getIntent().getStringExtra("cat_id");
        notification_id=getIntent().getStringExtra("notification_id");



        progress=findViewById(R.id.progress);

        tv_cat_title = findViewById(R.id.tv_cat_title);
        tv_cat_title.setText(cat_title);


        // Both receivers are registered before the connectivity check, so they work even offline,
        // and they stay registered through pause until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-video"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver2,
                new IntentFilter("custom-event-video2"));

        videoList=new ArrayList<>();
        iv_back=findViewById(R.id.iv_back);
        ln_no_video=findViewById(R.id.ln_no_video);
        ln_top=findViewById(R.id.ln_top);
        ln_no_internet=findViewById(R.id.ln_no_internet);
        rc_video = findViewById(R.id.rc_video);
        rc_video.setLayoutManager(new LinearLayoutManager(VideosActivity.this));
        if (!cc.isConnectingToInternet())
        {
            ln_no_internet.setVisibility(View.VISIBLE);
            ln_top.setVisibility(View.INVISIBLE);
        }
        else {
            ln_no_internet.setVisibility(View.INVISIBLE);
            ln_top.setVisibility(View.VISIBLE);
            // readNot is queued right after the list request and does not wait for it; both
            // requests share the "Temp" tag.
            getVideoDataWS();
            readNot();
        }


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();

            }
        });

    }


    /**
     * Each broadcast starts a new DownloadFile task for its "videolink" extra. Tasks started by
     * separate broadcasts share the one progress bar, so the first task to finish hides it.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String videolink = intent.getStringExtra("videolink");

            new DownloadFile().execute(videolink);

        }
    };

    /**
     * Resolves the "videolink2" extra with YouTubeExtractor and opens VideoPlayerActivity on the
     * chosen stream URL. The progress bar is shown until extraction reports back.
     */
    private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String videolink2 = intent.getStringExtra("videolink2");

            // The progress bar is hidden once extraction completes. A null result or no listed tag
            // starts nothing and shows an error.
            progress.setVisibility(View.VISIBLE);
            YouTubeExtractor mYouTubeExtractor = new YouTubeExtractor(VideosActivity.this) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta vMeta) { progress.setVisibility(View.GONE); if (sparseArray != null) {


                    // Play the first available format, in order of preference
                    for (int tag : Arrays.asList(22, 18, 137)) {

                        // Tags are tried in the order 22, 18, 137. For example, if only 18 and 137
                        // are present, 18's URL is used and the return skips the error toast after
                        // the loop.
                        YtFile ytFile = sparseArray.get(tag);
                        if (ytFile != null) {

                            String downloadUrl = ytFile.getUrl();

                            progress.setVisibility(View.GONE);


                            Intent i = new Intent(VideosActivity.this, VideoPlayerActivity.class);
                            i.putExtra("URL", downloadUrl);
                            // The player is started with FLAG_ACTIVITY_NEW_TASK and this activity
                            // stays open beneath it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);

                            return;


                        }
                    }
                } Toasty.error(VideosActivity.this,getString(R.string.ws_error)).show(); } }; mYouTubeExtractor.extract(videolink2, true, true); }
    };


    /**
     * Shows the progress bar and posts user_id and cat_id with the bearer token. The callbacks
     * below rebuild the list, set the adapter, or show the empty state.
     */
    private void getVideoDataWS(){

        progress.setVisibility(View.VISIBLE);

        StringRequest req = new StringRequest(Request.Method.POST, WsUrl.ServiceType.video,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String r) {

                        videoList=new ArrayList<>();
                        try
                        {

                            JSONObject j=new JSONObject(r);

                            if(j.getString("status").equals("200")){

                                progress.setVisibility(View.GONE);
                                // Read before the "data" array; if it is absent, getString throws
                                // and the catch shows the empty state with a toast.
                                image_url=j.getString("image_url");

                            JSONArray ja=j.getJSONArray("data");

                            for (int i=0;i<ja.length();i++)
                            {
                                JSONObject jo=ja.getJSONObject(i);

                                VideoData v = new VideoData();
                                // Unlike the category screen, each item keeps the server "id".
                                // With a language value other than "en", "gu" or "hi", an item
                                // with no fields set is still added.
                                if (cc.loadPrefString_4("lan").equals("en")) {
                                    v.setVideo_title(jo.getString("eng_title"));
                                    v.setVideo_id(jo.getString("id"));
                                    v.setVideo_link(jo.getString("eng_url"));
                                    // The base and the file name are joined as they are, with no
                                    // separator added between them.
                                    v.setVideo_img(image_url+jo.getString("eng_image"));

                                } else if (cc.loadPrefString_4("lan").equals("gu")) {
                                    v.setVideo_title(jo.getString("guj_title"));
                                    v.setVideo_id(jo.getString("id"));
                                    v.setVideo_link(jo.getString("guj_url"));
                                    v.setVideo_img(image_url+jo.getString("guj_image"));
                                } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                    v.setVideo_title(jo.getString("hindi_title"));
                                    v.setVideo_id(jo.getString("id"));
                                    v.setVideo_link(jo.getString("hindi_url"));
                                    v.setVideo_img(image_url+jo.getString("hindi_image"));
                                }

                                videoList.add(v);
                            }

                            // An empty "data" array shows the no-video layout, but the empty
                            // adapter is still installed.
                            if(videoList.size()== 0){

                                rc_video.setVisibility(View.INVISIBLE);
                                ln_no_video.setVisibility(View.VISIBLE);

                            }else{
                                rc_video.setVisibility(View.VISIBLE);
                                ln_no_video.setVisibility(View.INVISIBLE);

                            }

                            // The wrapper fades each bound row in over 1000 ms with a 0.5
                            // overshoot, and setFirstOnly(false) replays the animation on every
                            // rebind.
                            vAdapter = new VideoAdapter(videoList,R.layout.rc_video_item,getApplicationContext());
                            AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(vAdapter);
                            alphaAdapter.setFirstOnly(false);
                            alphaAdapter.setDuration(1000);
                            alphaAdapter.setInterpolator(new OvershootInterpolator(.5f));
                            rc_video.setAdapter(alphaAdapter);


                            }else{
                                // A non-"200" status hides the list and shows the empty state
                                // without a toast, unlike a parse failure.
                                progress.setVisibility(View.GONE);
                                rc_video.setVisibility(View.INVISIBLE);
                                ln_no_video.setVisibility(View.VISIBLE);
                            } }catch (JSONException e) {

                            // A parse failure prints the stack trace, hides the progress bar, shows
                            // the empty state and reports an error.
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            rc_video.setVisibility(View.INVISIBLE);
                            ln_no_video.setVisibility(View.VISIBLE);
                            Toasty.error(VideosActivity.this,getString(R.string.ws_error)).show(); } }
                }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or HTTP errors leave the list and empty-state visibility unchanged.
                progress.setVisibility(View.GONE);
                Toasty.error(VideosActivity.this,getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", cc.loadPrefString("user_id"));
                // cat_id is the intent extra read in init and is sent as it was received.
                params.put("category_id", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer "+token);
                return headers;
            }

        };

        // Volley's default initial timeout bounds the connect and read time.
        req.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req,"Temp");

    }


    // Marks the opened notification as read; the response is ignored
    private void readNot(){


        // Called once from init, and only when online. Both callbacks are empty, so success and
        // failure look the same to the user, and failures get only the default retry policy.
        StringRequest req = new StringRequest(Request.Method.POST, WsUrl.ServiceType.readnotification,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String r) {



                        }
                 }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {



            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("notification_id", notification_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer "+token);
                return headers;
            }

        };

        req.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req,"Temp");

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }



    @Override
    protected void onDestroy() {


        // These two calls match the two registrations in init; any new receiver registered there
        // needs its own call here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver2);

        super.onDestroy();
    }



    /**
     * onPreExecute and onPostExecute run on the main thread and toggle the shared progress bar,
     * while doInBackground streams the URL into a timestamped file. fileName, folder and
     * isDownloaded are written in the background and read in onPostExecute, which AsyncTask runs
     * only after doInBackground returns.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog ;
        private String fileName ;
        private String folder ;
        private boolean isDownloaded ;


        @Override

        protected void onPreExecute() {
            super.onPreExecute();


            progress.setVisibility(View.VISIBLE);



        }

        @Override

        protected String doInBackground(String... fileUrl) {

            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(fileUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the length is unknown; the value is used only
                // to compute progress percentages.
                int lenghtOfFile = connection.getContentLength();


                // The bytes are read through a second stream from url.openStream, buffered in
                // 8192-byte blocks.
                input = new BufferedInputStream(url.openStream(), 8192);


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
                String saveDate = simpleDateFormat.format(new Date());

                // Keeps the text after the last '/', then prefixes a yyyy.MM.dd.HH.mm.ss timestamp
                // and '_'. The same URL downloaded twice gets two different names unless both
                // downloads start within the same second.
                DownloadFile.this.fileName = fileUrl[0].substring(fileUrl[0].lastIndexOf('/') + 1, fileUrl[0].length());

                DownloadFile.this.fileName = saveDate + "_" + DownloadFile.this.fileName;

                // Files go into a GarbhsanskarVideo folder at the root of external storage; mkdirs
                // creates it, along with any missing parents, when it is absent.
                DownloadFile.this.folder = Environment.getExternalStorageDirectory() + File.separator + "GarbhsanskarVideo/";


                File directory = new File(DownloadFile.this.folder);


                if (!directory.exists()) { directory.mkdirs(); }


                output = new FileOutputStream(DownloadFile.this.folder + DownloadFile.this.fileName);

                byte[] data = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) { total += count;


                    // The percentage is computed in long before the int cast; for example, 512000
                    // of 1024000 bytes gives 50. onProgressUpdate does nothing with the value.
                    publishProgress(new String[]{"" + (int) ((100 * total) / lenghtOfFile)});

                    output.write(data, 0, count); }


                output.flush();


                output.close();

                input.close();


                // Set only after both streams have closed without an exception; every failure
                // leaves it false.
                isDownloaded = true;
                // The returned string becomes the toast text in onPostExecute; isDownloaded selects
                // a success or an error toast.
                return "Downloaded at: " + DownloadFile.this.folder + DownloadFile.this.fileName; } catch (Exception e) {

                Log.e("Error: ", e.getMessage());

                // The partial file is deleted only if the output stream was opened. The fixed
                // message makes onPostExecute show an error toast, because isDownloaded stays
                // false.
                if (output != null) { new File(DownloadFile.this.folder + DownloadFile.this.fileName).delete(); }

                return "Something went wrong"; } finally {
                // On the success path the streams were already closed above, so these calls close
                // them a second time; any IOException from close is ignored.
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                try { if (input != null) input.close(); } catch (IOException ignored) { }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(String message) {


            progress.setVisibility(View.GONE);

            // Both outcomes show the string that doInBackground returned; only the toast style
            // differs.
            if (isDownloaded) {
                Toasty.success(getApplicationContext(),message).show();
            } else {
                Toasty.error(getApplicationContext(),message).show();
            }

        }
    }



}
