/*
 * Loads the question list when the view is created and shows each question as a plain text row.
 * Tapping a row posts that question's id and shows the returned answers in a dialog titled with
 * the question. Both requests go through post, which shows the progress bar, sends the saved user
 * id and bearer token, and passes the "data" array on only for a "200" status. The two parallel
 * lists are filled together from one response, so a row position indexes both.
 */
package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
 * The Q&A tab: the questions from getquestion; a tap on a question shows its answers (getanswer).
 */
public class ForumHomeFragment extends Fragment {

    ListView lv_question;
    ProgressBar progress;
    /**
     * Parallel lists: index i of each belongs to the same question, which the click handler relies
     * on to turn a tapped position into an id and a dialog title.
     */
    ArrayList<String> questionIds = new ArrayList<>(), questions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_home, container, false);
        lv_question = view.findViewById(R.id.lv_question);
        progress = view.findViewById(R.id.progress);
        lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // position is valid only while questionIds matches the rows on screen; both lists
                // are refilled together in the question response.
                post(WsUrl.ServiceType.getanswer, questionIds.get(position), new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray ja) {
                        // The response can arrive after the fragment has left its activity;
                        // without this check the dialog builder would get a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        // One entry per element of data; an element without an "answer" key gives
                        // an empty string through optString.
                        String[] answers = new String[ja.length()];
                        for (int i = 0; i < ja.length(); i++) {
                            answers[i] = ja.optJSONObject(i).optString("answer");
                        }
                        AlertDialog.Builder b = new AlertDialog.Builder(getActivity()).setTitle(questions.get(position))
                                .setNegativeButton(R.string.forum_close, null);
                        // An empty data array, e.g. [], gives length 0 and shows the no-answers
                        // text instead of an empty list.
                        if (answers.length == 0) {
                            b.setMessage(R.string.forum_no_answers);
                        } else {
                            // No item listener is set, so the answers are a read-only list.
                            b.setItems(answers, null);
                        }
                        b.show();
                    }
                });
            }
        });
        // Question list load: questionId is null, so getParams sends only user_id.
        post(WsUrl.ServiceType.getquestion, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray ja) {
                if (getActivity() == null) {
                    return;
                }
                // Cleared first so a second load, e.g. when the view is created again for the same
                // fragment instance, replaces the rows instead of appending to them.
                questionIds.clear();
                questions.clear();
                for (int i = 0; i < ja.length(); i++) {
                    questionIds.add(ja.optJSONObject(i).optString("id"));
                    questions.add(ja.optJSONObject(i).optString("question"));
                }
                // The adapter wraps the questions list itself, so it shows exactly the values just
                // added.
                lv_question.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, questions));
            }
        });
        return view;
    }

    /**
     * Form POST of user_id (and question_id when given); a "200" status hands "data" to onOk,
     * anything else shows the server's message.
     */
    private void post(String url, final String questionId, final Response.Listener<JSONArray> onOk) {
        // Shown before sending; both the success and the error path hide it again.
        progress.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    // getString turns a numeric status into text, so both 200 and "200" in the
                    // JSON pass this check.
                    if (j.getString("status").equals("200")) {
                        onOk.onResponse(j.getJSONArray("data"));
                    } else {
                        // Any other status shows the server's message; with no "message" key the
                        // toast text is empty.
                        Toasty.error(getActivity(), j.optString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Both requests send the user id and token saved in preferences.
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // Only the answers request passes a question id, so only it sends this key.
                if (questionId != null) {
                    params.put("question_id", questionId);
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // Volley delivers both callbacks on the main thread, which is why they can touch views
        // directly.
        AppController.getInstance().addToRequestQueue(req, "Temp");
    }
}
