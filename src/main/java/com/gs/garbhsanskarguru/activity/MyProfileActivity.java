/*
 * Edits the stored profile. onCreate fills the fields and picture from preferences, and Save
 * checks connectivity and a non-blank name before calling updateProfile. updateProfile posts the
 * trimmed fields with a bearer token. On status 200 it writes them back to preferences, broadcasts
 * the name and current picture URL locally, then calls onSaved. Only the success path changes
 * stored data, and a failure leaves the edited fields on screen.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's profile from the stored session. Save sends the edited name, phone and place with
 * updateprofile (as sign-up does), stores them and tells the open drawers ("profile_pic_event").
 */
public class MyProfileActivity extends BaseActivity {
    /**
     * Filled from preferences in onCreate; their trimmed text is both what is sent and, on
     * success, what is saved.
     */
    EditText ed_full_name, ed_phone, ed_country, ed_state, ed_city;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_activity);
        ed_full_name = findViewById(R.id.ed_full_name);
        ed_phone = findViewById(R.id.ed_phone);
        ed_country = findViewById(R.id.ed_country);
        ed_state = findViewById(R.id.ed_state);
        ed_city = findViewById(R.id.ed_city);
        progress = findViewById(R.id.progress);
        Glide.with(this).load(AppController.cc.loadPrefString("profile_picture")).into((ImageView) findViewById(R.id.iv_profile_pic));
        ((TextView) findViewById(R.id.tv_email)).setText(AppController.cc.loadPrefString("email"));
        ed_full_name.setText(AppController.cc.loadPrefString("full_name"));
        ed_phone.setText(AppController.cc.loadPrefString("phone_number"));
        ed_country.setText(AppController.cc.loadPrefString("country"));
        ed_state.setText(AppController.cc.loadPrefString("state"));
        ed_city.setText(AppController.cc.loadPrefString("city"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Connectivity is checked first, then only the full name is required; phone and place may
        // be left blank.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(this, "No Internet Connection").show();
            } else if (ed_full_name.getText().toString().trim().equals("")) {
                Toasty.error(this, "Please enter fullname").show();
            } else {
                updateProfile();
            }
        });
    }

    /**
     * Called only after a 200 response, once the preferences and the broadcast have already been
     * written.
     */
    void onSaved() {
        Toasty.success(this, "Profile updated").show();
    }

    private void updateProfile() {
        // The map is built once before the request, so the values saved on success are exactly the
        // ones sent, even if the fields change while the request is in flight.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", AppController.cc.loadPrefString("user_id"));
        params.put("full_name", ed_full_name.getText().toString().trim());
        params.put("phone_number", ed_phone.getText().toString().trim());
        params.put("country", ed_country.getText().toString().trim());
        params.put("state", ed_state.getText().toString().trim());
        params.put("city", ed_city.getText().toString().trim());
        // The picture is sent as an empty string, and the stored picture URL is not changed by
        // this save.
        params.put("profile_picture", "");
        progress.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, WsUrl.ServiceType.updateprofile, response -> {
            progress.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 200) {
                    // Only these five keys are copied into preferences; user_id and
                    // profile_picture are not rewritten.
                    for (String key : new String[]{"full_name", "phone_number", "country", "state", "city"}) {
                        AppController.cc.savePrefString(key, params.get(key));
                    }
                    // A local broadcast, so only receivers registered in this app process get the
                    // new name and picture URL.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("profile_pic_event")
                            .putExtra("profile_pic", AppController.cc.loadPrefString("profile_picture"))
                            .putExtra("fullname", params.get("full_name")));
                    onSaved();
                } else {
                    Toasty.error(this, jsonObject.getString("message")).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            progress.setVisibility(View.GONE);
            Toasty.error(this, getString(R.string.ws_error)).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // 5000 ms timeout with one retry and multiplier 1. Volley grows the timeout by timeout ×
        // multiplier, so the retry waits 10000 ms, about 15 s in all before the error toast.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }
}
