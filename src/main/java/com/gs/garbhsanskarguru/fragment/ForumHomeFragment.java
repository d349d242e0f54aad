package com.gs.garbhsanskarguru.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
 * The Q&A tab: the questions from getquestion, asking one (askquestion); a tap on a question shows
 * its answers (getanswer) and lets the user answer it (answer).
 */
public class ForumHomeFragment extends Fragment {

    EditText et_question;
    ListView lv_question;
    ProgressBar progress;
    ArrayList<String> questionIds = new ArrayList<>(), questions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_home, container, false);
        et_question = view.findViewById(R.id.et_question);
        lv_question = view.findViewById(R.id.lv_question);
        progress = view.findViewById(R.id.progress);

        view.findViewById(R.id.btn_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = et_question.getText().toString().trim();
                if (question.isEmpty()) {
                    et_question.setError(getString(R.string.forum_enter_question));
                    return;
                }
                Map<String, String> p = new HashMap<>();
                p.put("question", question);
                post(WsUrl.ServiceType.askquestion, p, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject j) {
                        et_question.setText("");
                        Toasty.success(getActivity(), j.optString("message", getString(R.string.forum_sent))).show();
                        getQuestions();
                    }
                });
            }
        });
        lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showAnswers(questionIds.get(position), questions.get(position));
            }
        });
        getQuestions();
        return view;
    }

    private void getQuestions() {
        post(WsUrl.ServiceType.getquestion, new HashMap<String, String>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject j) {
                questionIds.clear();
                questions.clear();
                JSONArray ja = j.optJSONArray("data");
                for (int i = 0; ja != null && i < ja.length(); i++) {
                    questionIds.add(ja.optJSONObject(i).optString("id"));
                    questions.add(ja.optJSONObject(i).optString("question"));
                }
                lv_question.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, questions));
            }
        });
    }

    private void showAnswers(final String questionId, final String question) {
        final Map<String, String> p = new HashMap<>();
        p.put("question_id", questionId);
        post(WsUrl.ServiceType.getanswer, p, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject j) {
                ArrayList<String> answers = new ArrayList<>();
                JSONArray ja = j.optJSONArray("data");
                for (int i = 0; ja != null && i < ja.length(); i++) {
                    answers.add(ja.optJSONObject(i).optString("answer"));
                }
                if (answers.isEmpty()) {
                    answers.add(getString(R.string.forum_no_answers));
                }
                final EditText et_answer = new EditText(getActivity());
                et_answer.setHint(R.string.forum_your_answer);
                new AlertDialog.Builder(getActivity())
                        .setTitle(question)
                        .setItems(answers.toArray(new String[0]), null)
                        .setView(et_answer)
                        .setNegativeButton(R.string.forum_close, null)
                        .setPositiveButton(R.string.answer, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (et_answer.getText().toString().trim().isEmpty()) {
                                    return;
                                }
                                p.put("answer", et_answer.getText().toString().trim());
                                post(WsUrl.ServiceType.answer, p, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject j) {
                                        Toasty.success(getActivity(), j.optString("message", getString(R.string.forum_sent))).show();
                                    }
                                });
                            }
                        }).show();
            }
        });
    }

    /**
     * Form POST of params plus user_id; a "200" status hands the JSON to onOk, anything else
     * shows the server's message.
     */
    private void post(String url, final Map<String, String> params, final Response.Listener<JSONObject> onOk) {
        progress.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    if (j.getString("status").equals("200")) {
                        onOk.onResponse(j);
                    } else {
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
}
