/*
 * Shows course statistics from one authorized GET request, plus buttons that open the payment
 * screen and the phone dialer. onCreateView inflates the binding and reads the token before
 * calling getStatistics, because the request's headers and callbacks use both.
 */
package com.gs.garbhsanskarguru.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CoursePaymentActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.databinding.FragmentCourseStatisticsBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCourseStatistics extends Fragment {

    private View rootView;
    String token;
    FragmentCourseStatisticsBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_statistics, container, false);
        token = AppController.cc.loadPrefString("token");
        binding.btnSubscribeFullCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CoursePaymentActivity.class));
            }
        });
        binding.btnCallSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String phone = "5550100100";
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        getStatistics();
        rootView = binding.getRoot();
        return rootView;
    }



    /**
     * Fills five text views from the response's data object. A missing key throws at that line, so
     * the views after it keep their previous text.
     */
    private void getStatistics(){
        binding.progress.setVisibility(View.VISIBLE);
        StringRequest sr = new StringRequest(Request.Method.GET, WsUrl.ServiceType.GET_STATISTICS_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                binding.progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    String status = j.getString("status");
                    // getString converts a numeric status to text, so 200 and "200" both pass;
                    // other statuses leave the views untouched.
                    if (status.equals("200")) {
                        JSONObject jsonObject = j.getJSONObject("data");
                        // The keys are read exactly as the endpoint spells them.
                        binding.tvCountries.setText(jsonObject.getString("county"));
                        binding.tvMothers.setText(jsonObject.getString("mother"));
                        binding.tvBabyBorn.setText(jsonObject.getString("babby_born"));
                        // A "%" is appended to the value, so 87 is shown as "87%".
                        binding.tvApproxWeight.setText(jsonObject.getString("babby_born_kg")+"%");
                        binding.tvRatings.setText(jsonObject.getString("review"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.progress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", "Bearer " + token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        // Adding request to volley request queue
        sr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        // The timeout starts at 5000 ms, and one retry with a multiplier of 1.0 raises it to 10000
        // ms, so failure reaches the error listener after about 15 s.
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }

}
