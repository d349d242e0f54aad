/*
 * Shows a title passed in the intent extra "head" above a vertical list of demo videos fetched
 * from the server. init sets up the list and back arrow, then calls getVideoFbLike only when there
 * is a connection; offline it just shows a toast and the list stays empty. getVideoFbLike sends a
 * GET request while a progress dialog is shown. On a "success" value of "200" it builds one
 * FacebookLikeVideoData per item, with video and thumbnail addresses built from the response's
 * base "url" plus paths chosen by the stored "lan" preference, and gives them to
 * FacebookLikeVideoAdapter.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.gs.garbhsanskarguru.adapter.FacebookLikeVideoAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.FacebookLikeVideoData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_info_activity);
        init();
    }
    String head,mainVideoUrl;
    RecyclerView rc_video;
    FacebookLikeVideoAdapter fvAdapter;
    ArrayList<FacebookLikeVideoData> facebookLikeList;
    private void init() {
        head=getIntent().getStringExtra("head");
        iv_back=findViewById(R.id.iv_back);
        tv_head=findViewById(R.id.tv_head);
        tv_head.setText(head);

        rc_video= findViewById(R.id.rc_video);
        rc_video.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        rc_video.setHasFixedSize(true);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // There is no retry when the connection comes back; the screen has to be reopened to load
        // the list.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(this, "No Internet Connection").show();
        } else {
           getVideoFbLike();
        }
    }

    private void getVideoFbLike() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.GET, WsUrl.ServiceType.demo_video, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A fresh list is built for every response, so items are never appended to an
                // earlier result.
                facebookLikeList= new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("success").equals("200")) {
                        // The dialog is dismissed on every outcome: success, a non-200 status, a
                        // JSON error and a network error.
                        progressDialog.dismiss();
                        // The base prefix is concatenated as-is, so a base of "v/" and an item
                        // path of "a1" gives "v/a1". Any separator has to come from the server
                        // data.
                        mainVideoUrl  = object.getString("url");
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            FacebookLikeVideoData facebookLikeVideoData = new FacebookLikeVideoData();
                            // Only "en", "gu" and "hi" fill in fields. For any other "lan" value
                            // the item is still added, with no id, video or thumbnail set.
                            if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                facebookLikeVideoData.setId(jsonObject.getString("id"));
                                facebookLikeVideoData.setVideourl(mainVideoUrl+jsonObject.getString("eng_youtube"));
                                facebookLikeVideoData.setThumbil(mainVideoUrl+jsonObject.getString("eng_thb"));
                            } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                facebookLikeVideoData.setId(jsonObject.getString("id"));
                                facebookLikeVideoData.setVideourl(mainVideoUrl+jsonObject.getString("guj_youtube"));
                                facebookLikeVideoData.setThumbil(mainVideoUrl+jsonObject.getString("guj_thb"));
                            } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                facebookLikeVideoData.setId(jsonObject.getString("id"));
                                facebookLikeVideoData.setVideourl(mainVideoUrl+jsonObject.getString("hindi_youtube"));
                                facebookLikeVideoData.setThumbil(mainVideoUrl+jsonObject.getString("hindi_thb"));
                            }
                            facebookLikeList.add(facebookLikeVideoData);
                        }
                        // The adapter is created only after the whole loop has run. A JSON error
                        // partway through leaves the list unset, and the items already parsed are
                        // not shown.
                        fvAdapter = new FacebookLikeVideoAdapter(facebookLikeList, R.layout.rc_facebooklikevideo_item, AppInfoActivity.this);
                        rc_video.setAdapter(fvAdapter);
                    }
                    else {
                        progressDialog.dismiss();
                        Toasty.error(AppInfoActivity.this, object.getString("message")).show();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(AppInfoActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends getParams only as the body of POST and PUT requests, so for this
                // GET the empty map has no effect.
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No headers are added, so this request carries no authorization token, unlike the
                // article request.
                final HashMap<String, String> headers = new HashMap<>();

                return headers;
            }
        };

        // Volley's default initial timeout, one retry and a backoff multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));

        // The "Temp" tag is passed with the request to the shared queue.
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }
}
