/*
 * Shows one quiz question and its answer options in the user's chosen language, fetched by a POST
 * to the quiz service. init wires the views, registers a local broadcast receiver and, when
 * online, calls getQuizeWS. The response handler filters the data array by the language
 * preference, fills quizelist with one Quizedata per option and hands it to QuizeAdapter. Fields
 * such as is_answer and quize_answer are shared between the parsing loop and the reveal logic
 * after it, so the last matching question decides what is shown. A "custom-event-quiz" broadcast
 * with message "yes" reruns the request, and onDestroy unregisters the receiver.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.QuizeAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.Quizedata;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizeActivity extends BaseActivity {

    ImageView iv_back;

    /**
     * Holds one entry per option, and each entry carries copies of its question's id, correct
     * answer id, answered flag and data_id.
     */
    ArrayList<Quizedata> quizelist;
    QuizeAdapter gAdapter;
    RecyclerView rc_quize;
    TextView tv_question, tv_answer;
    LinearLayout ln_answer, ln_no_quize;
    RelativeLayout ln_check;
    ProgressBar progress;
    LinearLayout ln_quize_yes;
    /**
     * These are set from the last question entry that matched the language. is_answer starts as an
     * empty string, so the check after parsing has a value to compare when no entry matches on the
     * first load.
     */
    String quize_answer, que_id, is_answer = "", question, data_id, token;
    /**
     * Gate for the reveal tap: the tap handler acts only while this is false, and nothing in this
     * class changes it.
     */
    boolean checkk = false;

    CommanClass cc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quize_activity);
        init();
    }

    private void init() {
        cc = new CommanClass(QuizeActivity.this);

        // Read once here. Every later request, including those started by the broadcast, sends
        // this same value as the bearer token.
        token = cc.loadPrefString("token");

        // Registered before the first request, so a reload event can arrive at any time while the
        // activity lives. onDestroy removes it, which keeps registration and unregistration
        // paired.
        LocalBroadcastManager.getInstance(QuizeActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-quiz"));

        progress = findViewById(R.id.progress);
        tv_answer = findViewById(R.id.tv_answer);
        ln_answer = findViewById(R.id.ln_answer);
        ln_check = findViewById(R.id.ln_check);
        ln_no_quize = findViewById(R.id.ln_no_quize);
        ln_quize_yes = findViewById(R.id.ln_quize_yes);
        iv_back = findViewById(R.id.iv_back);
        tv_question = findViewById(R.id.tv_question);
        rc_quize = findViewById(R.id.rc_quize);
        rc_quize.setLayoutManager(new LinearLayoutManager(this));
        // When offline, only a toast is shown and no request is made. The quiz is fetched later
        // only if the reload broadcast arrives while the device is connected.
        if (!cc.isConnectingToInternet()) {
            Toasty.error(QuizeActivity.this, "No Internet Connection").show();

        } else {
            getQuizeWS();
        }
        // Listeners are attached whether or not a request was started, so back navigation also
        // works offline.
        clickListner();
    }

    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide animation is set before onBackPressed finishes the activity.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
    }

    /**
     * Sends a POST carrying user_id and an Authorization header, then either fills the quiz views
     * or shows the no-quiz panel. The progress bar is shown before the request is queued and
     * hidden on each outcome handled here: success, a non-200 status, a parse failure and a
     * network error.
     */
    private void getQuizeWS() {
        //Showing the ProgressBar
        progress.setVisibility(View.VISIBLE);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.quiz,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(final String Response) {
                        // A fresh list is made for each response, so a repeated request never
                        // mixes old and new options.
                        quizelist = new ArrayList<>();
                        try {
                            final JSONObject obj = new JSONObject(Response);
                            // The status is compared as a string. Only a status field equal to
                            // "200" takes this branch; any other value shows the no-quiz panel.
                            if (obj.getString("status").equals("200")) {
                                JSONArray mJsonArray = obj.getJSONArray("data");
                                progress.setVisibility(View.GONE);
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                                    // The language preference is read again for each entry. Only
                                    // entries whose language field matches the preferred code add
                                    // options: en to English, gu to Gujrati, hi to Hindi; any
                                    // other code adds none. If several entries match, all their
                                    // options are appended, and the question text and shared
                                    // fields end up holding the last entry's values.
                                    if (cc.loadPrefString_4("lan").equals("en")) {


                                        // This branch uses optString, so a missing field reads as
                                        // an empty string. The gu and hi branches use getString,
                                        // where a missing field throws JSONException and falls
                                        // into the catch below.
                                        if (mJsonObject.optString("language").equals("English")) {

                                            que_id = mJsonObject.optString("id");
                                            question = mJsonObject.optString("quize_question");
                                            quize_answer = mJsonObject.optString("quize_answer");
                                            is_answer = mJsonObject.optString("is_answer");
                                            data_id = mJsonObject.optString("data_id");
                                            tv_question.setText("Q :  " + question);

                                            // Example: a matching entry with id 7 and quize_answer
                                            // 12, whose options have ids 11 and 12, adds two
                                            // Quizedata items. Both carry que_id 7 and
                                            // quize_answer 12, with answer ids 11 and 12
                                            // respectively.
                                            JSONArray jsonArrayLike = mJsonObject.getJSONArray("option");
                                            for (int j = 0; j < jsonArrayLike.length(); j++) {
                                                JSONObject mJson = jsonArrayLike.getJSONObject(j);
                                                Quizedata like = new Quizedata();
                                                like.setQue_id(que_id);
                                                like.setQuize_answer(quize_answer);
                                                like.setIs_answered(is_answer);
                                                like.setData_id(data_id);
                                                like.setAnswer_id(mJson.getString("id"));
                                                like.setAnswer(mJson.getString("quize_option"));
                                                quizelist.add(like);
                                            }
                                        }


                                    } else if (cc.loadPrefString_4("lan").equals("gu")) {

                                        if (mJsonObject.getString("language").equals("Gujrati")) {
                                            que_id = mJsonObject.getString("id");
                                            question = mJsonObject.getString("quize_question");
                                            quize_answer = mJsonObject.getString("quize_answer");
                                            is_answer = mJsonObject.getString("is_answer");
                                            data_id = mJsonObject.getString("data_id");
                                            tv_question.setText("Q :  " + question);
                                            JSONArray jsonArrayLike = mJsonObject.getJSONArray("option");
                                            for (int j = 0; j < jsonArrayLike.length(); j++) {
                                                JSONObject mJson = jsonArrayLike.getJSONObject(j);
                                                Quizedata like = new Quizedata();
                                                like.setQue_id(que_id);
                                                like.setQuize_answer(quize_answer);
                                                like.setIs_answered(is_answer);
                                                like.setData_id(data_id);
                                                like.setAnswer_id(mJson.getString("id"));
                                                like.setAnswer(mJson.getString("quize_option"));
                                                quizelist.add(like);
                                            }

                                        }

                                    } else if (cc.loadPrefString_4("lan").equals("hi")) {
                                        if (mJsonObject.getString("language").equals("Hindi")) {
                                            que_id = mJsonObject.getString("id");
                                            question = mJsonObject.getString("quize_question");
                                            quize_answer = mJsonObject.getString("quize_answer");
                                            is_answer = mJsonObject.getString("is_answer");
                                            data_id = mJsonObject.getString("data_id");
                                            tv_question.setText("Q :  " + question);
                                            JSONArray jsonArrayLike = mJsonObject.getJSONArray("option");
                                            for (int j = 0; j < jsonArrayLike.length(); j++) {
                                                JSONObject mJson = jsonArrayLike.getJSONObject(j);
                                                Quizedata like = new Quizedata();
                                                like.setQue_id(que_id);
                                                like.setQuize_answer(quize_answer);
                                                like.setIs_answered(is_answer);
                                                like.setData_id(data_id);
                                                like.setAnswer_id(mJson.getString("id"));
                                                like.setAnswer(mJson.getString("quize_option"));
                                                quizelist.add(like);
                                            }
                                        }

                                    }

                                }
                                // When is_answer is "1", the option whose id equals quize_answer
                                // is the correct one. Tapping ln_check reveals that option's text.
                                // break keeps only the first match. If no option id matches,
                                // ln_check stays hidden.
                                ln_check.setVisibility(View.GONE);
                                // Continuing the example: with is_answer "1", the loop passes
                                // option 11, matches option 12, shows ln_check and binds qd to
                                // option 12. A tap then puts that option's text in tv_answer.
                                if (is_answer.equals("1")) {
                                    for (int i = 0; i < quizelist.size(); i++) {
                                        final Quizedata qd = quizelist.get(i);
                                        if (qd.getAnswer_id().equals(quize_answer)) {
                                            ln_check.setVisibility(View.VISIBLE);
                                            ln_check.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!checkk) {
                                                        ln_check.setVisibility(View.GONE);
                                                        ln_answer.setVisibility(View.VISIBLE);
                                                        tv_answer.setText(qd.getAnswer());
                                                    }
                                                }
                                            });
                                            break;
                                        }
                                    }
                                } else {
                                    // ln_check is hidden above; here the answer panel is hidden
                                    // too.
                                    ln_answer.setVisibility(View.GONE);
                                }
                                // Reached for any 200 response, even when no entry matched the
                                // language; in that case the adapter receives an empty list.
                                ln_quize_yes.setVisibility(View.VISIBLE);
                                ln_no_quize.setVisibility(View.GONE);

                                // A new adapter is built for each response instead of updating the
                                // old adapter's data.
                                gAdapter = new QuizeAdapter(quizelist, R.layout.rc_quize_item, QuizeActivity.this);
                                rc_quize.setAdapter(gAdapter);
                            } else {
                                ln_quize_yes.setVisibility(View.GONE);
                                ln_no_quize.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            // A malformed body is logged, the progress bar is hidden and the
                            // no-quiz view is shown.
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            ln_quize_yes.setVisibility(View.GONE);
                            ln_no_quize.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error, only the spinner and a toast change. The
                        // quiz and no-quiz panels keep their current visibility.
                        progress.setVisibility(View.GONE);
                        Toasty.error(QuizeActivity.this, getString(R.string.ws_error)).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as a form field in the POST body. The user id comes from the same
                // preferences store as the token.
                params.put("user_id", cc.loadPrefString("user_id"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }


        };
        // The initial timeout, retry count and backoff multiplier are Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Ends the registration made in init, so the reload receiver no longer fires for this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();

    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "yes" message triggers a reload, and connectivity is checked again first.
            // Any other message is ignored.
            String message = intent.getStringExtra("message");
            if (message.equals("yes")) {
                if (!cc.isConnectingToInternet()) {
                    cc.showToast( "No Internet Connection");
                } else {
                    getQuizeWS();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
