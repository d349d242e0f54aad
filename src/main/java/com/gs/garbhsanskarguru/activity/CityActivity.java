/*
 * Lets the user search cities by name and pick one. Each change to the search text is debounced by
 * 300 ms with a Timer; getCity then posts the text to the server, and the matching city names
 * replace the contents of cityList, the list object shared with CityAdapter. Responses for text
 * that is no longer current are dropped. setResult stores the chosen name in preferences under
 * "city" and closes the screen.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.CityAdapter;
import com.gs.garbhsanskarguru.comman.AndyUtils;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.ActivityCityBinding;
import com.gs.garbhsanskarguru.model.CountryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseActivity {
    ActivityCityBinding binding;
    ImageView iv_back;

    /**
     * OFFSET and LIMIT are public and static, so their values are shared by all instances; here
     * they stay at 0 and 30, so each search asks for the first 30 matches.
     */
    public static int OFFSET = 0;
    public static int LIMIT = 30;
    ProgressBar progress;
    CityAdapter cityAdapter;
    private List<CountryItem> cityList = new ArrayList<>();
    private Timer timer = new Timer();
    private final long DELAY = 300; // milliseconds
    /**
     * Starts empty to match the initial getCity("") call, so that first response passes the
     * staleness check.
     */
    private String latestCityQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city);
        init();
    }

    //init
    private void init() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        binding.rvCity.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this, cityList);
        binding.rvCity.setAdapter(cityAdapter);

        // When online, the full list is loaded with an empty search; when offline, only a toast is
        // shown, and typing still sends requests.
        if (AppController.cc.isConnectingToInternet()) {
            getCity("");
        } else {
            AndyUtils.showToast(CityActivity.this, getString(R.string.no_internet));
        }

        binding.autoEditCity.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newTextCity) {
                // debounce: search only after typing pauses
                timer.cancel();
                // Records the newest text for the staleness check in the response. Example: typing
                // "Pu" then "Pun" within 300 ms cancels the "Pu" task, so only "Pun" is sent.
                latestCityQuery = newTextCity;
                // A cancelled Timer cannot schedule again, so each keystroke needs a new one.
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's background thread. getCity only builds
                                // and enqueues a Volley request, and Volley delivers its listener
                                // callbacks on the main thread, so the view updates in the
                                // response happen on the UI thread.
                                getCity(newTextCity);
                            }
                        },
                        DELAY
                );

                return false;
            }
        });
    }

    //get city
    private void getCity(String city_name) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getcity,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Drops stale results. Example: if the "Pu" request is already in flight
                        // when "Pun" is typed, its response arrives with city_name "Pu", which is
                        // not equal to latestCityQuery "Pun", so it returns without touching the
                        // list.
                        if (!city_name.equals(latestCityQuery)) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            //check Response
                            if (obj.getString("status").equals("200")) {
                                JSONArray data = obj.getJSONArray("data");
                                // The list is cleared before filling, so an empty result clears
                                // the old cities and shows the no-data text instead.
                                cityList.clear();
                                if (data != null) {
                                    if (data.length() > 0) {
                                        binding.tvNoData.setVisibility(View.GONE);
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject cityObj = data.getJSONObject(i);
                                            CountryItem citi = new CountryItem();
                                            // Every city gets id "0"; only the name is read from
                                            // each item.
                                            citi.setId("0");
                                            citi.setCountryName(cityObj.getString("city_name"));
                                            cityList.add(citi);
                                        }
                                    } else {
                                        binding.tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // cityList is the same object handed to CityAdapter, so notifying
                                // the adapter is enough for it to show the new contents.
                                cityAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 status shows the server's message and leaves the
                                // previous list on screen.
                                AppController.cc.showToast(obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            AppController.cc.showToast(e.toString());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController.cc.showToast(getString(R.string.ws_error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("city_name", city_name);
                params.put("offset", OFFSET + "");
                params.put("limit", LIMIT + "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Waits 5 seconds per attempt and allows one retry, with no backoff growth.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        //adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending debounced search, so no request starts after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //click on city
    public void setResult(String city) {
        // This overloads Activity's setResult with a String parameter and sets no result code; the
        // choice reaches other screens only through the "city" preference.
        AppController.cc.savePrefString("city", city);
        finish();
    }
}
