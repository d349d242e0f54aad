/*
 * Runs a chat screen in which replies come from two places. Text typed and sent is matched against
 * fixed phrase sets and answered locally. A question picked from the suggestion list is sent to
 * the server by id, and the answers that come back are appended to the conversation. At start it
 * seeds one contact bubble and, when online, fetches the question list that feeds the
 * AutoCompleteTextView suggestions. Both network calls share the progress bar, the chat adapter
 * and the saved user_id and token.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;
import com.gs.garbhsanskarguru.Colors;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.ChatboatAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.ArticleData;
import com.gs.garbhsanskarguru.model.ChatboatModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBoatActivity extends BaseActivity {
    /**
     * This one progress bar is shared by both network calls. Each call installs its own
     * FadingCircle and hides the bar when it finishes, so if a question-list request and an answer
     * request overlap, the first to finish hides the bar while the other is still running.
     */
    ProgressBar progress;
    LinearLayout ln_top;
    LinearLayout ln_no_internet;
    CommanClass cc;
    ImageView iv_back;
    ImageView img_send;
    TextView tv_artice_no;
    RecyclerView rc_article;
    ChatboatAdapter chatboatAdapter;
    AutoCompleteTextView edt_question;
    ArrayList<ArticleData> articleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatboat_activity);
        init();
    }

    /**
     * The order matters here: the adapter must be attached before the first bubble is added, and
     * the connectivity check runs before the listeners are wired.
     */
    private void init() {
        cc = new CommanClass(ChatBoatActivity.this);
        progress = findViewById(R.id.progress);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        iv_back = findViewById(R.id.iv_back);
        img_send = findViewById(R.id.img_send);
        tv_artice_no = findViewById(R.id.tv_artice_no);
        rc_article = findViewById(R.id.rc_article);
        edt_question = findViewById(R.id.edt_question);
        rc_article.setLayoutManager(new LinearLayoutManager(this));
        chatboatAdapter = new ChatboatAdapter(this);
        rc_article.setAdapter(chatboatAdapter);

        if (chatboatAdapter != null) {
            // Seeds the conversation with one reply bubble holding the contact line, so the list
            // is not empty before the user asks anything; the same text is the fallback reply for
            // typed messages that match no phrase set.
            ChatboatModel chatboatModel = new ChatboatModel();
            chatboatModel.setAnswer("Please call/WhatsApp us on 5550100200 \n or write us at contact@mail.example");
            chatboatModel.setType("receive");
            chatboatAdapter.AddItem(chatboatModel);
            rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
        }

        // Connectivity is checked only once here, and it gates only the question-list fetch; the
        // send button's replies are built locally and still appear when offline.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);

            getArticleDataWS();
        }
        clickListner();

        // A picked suggestion takes a different path from typed text: the item must be a
        // ChatboatModel (the suggestion adapter holds the objects from the question-list
        // response), and its id, not its text, is what gets sent to the server.
        edt_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object item = adapterView.getItemAtPosition(position);
                if (item instanceof ChatboatModel) {
                    ChatboatModel author = (ChatboatModel) item;
                    // Connectivity is checked again at pick time. When offline, the screen
                    // switches to the no-internet panel, and neither the question bubble nor the
                    // request is made.
                    if (!cc.isConnectingToInternet()) {
                        ln_top.setVisibility(View.INVISIBLE);
                        ln_no_internet.setVisibility(View.VISIBLE);
                    } else {
                        ln_top.setVisibility(View.VISIBLE);
                        ln_no_internet.setVisibility(View.INVISIBLE);

                        ChatboatModel chatboatModelsender = new ChatboatModel();
                        // The user's question is stored in the answer field too, because every
                        // bubble here carries its text in that field; the "sender" type marks it
                        // as the user's message, against the "receive" replies.
                        chatboatModelsender.setAnswer(author.getQuestion());
                        chatboatModelsender.setType("sender");
                        if (chatboatAdapter != null) {
                            chatboatAdapter.AddItem(chatboatModelsender);
                            // AutoCompleteTextView writes the chosen item's text into the box on
                            // selection, so clearing it here leaves the field empty for the next
                            // question.
                            edt_question.setText("");
                        }
                        // The reply arrives later through getAnswers' response handler, so this
                        // question bubble shows at once and the answers follow when the server
                        // responds.
                        getAnswers(author.getId());
                    }
                }
            }
        });

    }

    private void clickListner() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same transition is set again inside onBackPressed after the activity closes.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, but the kept text is not trimmed, so
                // the checks below compare the raw text: "Hello" matches the greeting set, while
                // "Hello " or "hello there" falls through to the contact reply.
                if (!edt_question.getText().toString().trim().equals("")) {
                    String ques = edt_question.getText().toString();

                    ChatboatModel chatboatModelsender = new ChatboatModel();
                    chatboatModelsender.setAnswer(ques);
                    chatboatModelsender.setType("sender");

                    // Each phrase is compared with exact, case-sensitive equals against the whole
                    // input, so each listed spelling is its own entry. For example, "Good Morning"
                    // and "GOOD MORNING" match, but "good Morning" does not; "Hi,Hiee" is a single
                    // literal that includes the comma.
                    if (chatboatAdapter != null && ques.equals("Hello") || ques.equals("Hey") || ques.equals("Hi,Hiee") || ques.equals("Good morning") || ques.equals("Good afternoon") || ques.equals("Good evening")
                            || ques.equals("Good evening") || ques.equals("Hi,hiee") || ques.equals("hello") || ques.equals("hey") || ques.equals("good morning") || ques.equals("good afternoon") || ques.equals("good evening")
                            || ques.equals("HI,HIEE") || ques.equals("HELLO") || ques.equals("HEY") || ques.equals("GOOD MORNING") || ques.equals("GOOD AFTERNOON") || ques.equals("GOOD EVENING")
                            || ques.equals("Hi,Hiee") || ques.equals("Hello") || ques.equals("Hey") || ques.equals("Good Morning") || ques.equals("Good Afternoon") || ques.equals("Good Evening")) {
                        // The user's bubble is added before the canned reply, then the list
                        // scrolls toward the end.
                        chatboatAdapter.AddItem(chatboatModelsender);
                        edt_question.setText("");

                        ChatboatModel chatboatModel = new ChatboatModel();
                        chatboatModel.setAnswer("Hello, How may I Help you?");
                        chatboatModel.setType("receive");
                        chatboatAdapter.AddItem(chatboatModel);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    } else if (chatboatAdapter != null && ques.equals("Thanks") || ques.equals("Thank you") || ques.equals("Thxx") || ques.equals("thanks") || ques.equals("thank you") || ques.equals("thankyou") ||
                            ques.equals("Welcome") || ques.equals("welcome") || ques.equals("thxx") || ques.equals("thanxx") || ques.equals("Thank you so much") || ques.equals("Thanks for help")) {
                        // The thanks set also includes "Welcome" and "welcome"; all of them get
                        // the same fixed thank-you reply.
                        chatboatAdapter.AddItem(chatboatModelsender);
                        edt_question.setText("");

                        ChatboatModel chatboatModel = new ChatboatModel();
                        chatboatModel.setAnswer("You are most Welcome..! \nHappyGarbhSanskar");
                        chatboatModel.setType("receive");
                        chatboatAdapter.AddItem(chatboatModel);

                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    } else if (chatboatAdapter != null && ques.equals("Bye") || ques.equals("Bye bye") || ques.equals("Bye Bye") || ques.equals("bye") || ques.equals("Bbye") || ques.equals("bbye") ||
                            ques.equals("Have a good day") || ques.equals("have a good day") || ques.equals("cya") || ques.equals("cyaa") || ques.equals("Cya") || ques.equals("Cyaa") ||
                            ques.equals("Cu") || ques.equals("cu")) {
                        // A farewell such as "cya" or "Cu" gets the goodbye reply; the screen
                        // stays open.
                        chatboatAdapter.AddItem(chatboatModelsender);
                        edt_question.setText("");

                        ChatboatModel chatboatModel = new ChatboatModel();
                        chatboatModel.setAnswer("Bye..! Prayer's for your well being ...!");
                        chatboatModel.setType("receive");
                        chatboatAdapter.AddItem(chatboatModel);
                        rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                    } else {
                        // Any other typed text never reaches the server: it gets the same contact
                        // bubble that was shown at start.
                        if (chatboatAdapter != null) {
                            chatboatAdapter.AddItem(chatboatModelsender);
                            edt_question.setText("");

                            ChatboatModel chatboatModel = new ChatboatModel();
                            chatboatModel.setAnswer("Please call/WhatsApp us on 5550100200 \n or write us at contact@mail.example");
                            chatboatModel.setType("receive");
                            chatboatAdapter.AddItem(chatboatModel);

                            rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                        }
                    }
                }
            }
        });
    }

    //web service get chat questions
    private void getArticleDataWS() {
        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);

        // The question-list response is used only to fill the suggestions; it adds nothing to the
        // conversation itself.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getchatquestion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        articleList = new ArrayList<>();

                        try {
                            JSONObject obj = new JSONObject(response);
                            //check Response
                            if (obj.getString("status").equals("200")) {
                                // Gson maps the whole response object onto ChatboatModel, and only
                                // its data list is used below, as the source of suggestions.
                                ChatboatModel chatboatModel = new Gson().fromJson(obj.toString(), ChatboatModel.class);

                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);

                                // ArrayAdapter shows each item through its toString() in the
                                // autoCompleteItem view, and filtering against the typed text also
                                // works on that string.
                                ArrayAdapter adapter = new ArrayAdapter<>
                                        (ChatBoatActivity.this, R.layout.chatboat_auto_iten, R.id.autoCompleteItem, chatboatModel.getData());

                                // A threshold of 1 makes suggestions appear after the first typed
                                // character.
                                edt_question.setThreshold(1);
                                edt_question.setAdapter(adapter);
                                edt_question.setTextColor(getResources().getColor(R.color.pink));

                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // A non-200 status leaves the chat list showing, with its local
                                // bubbles.
                                rc_article.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks "status". The suggestions
                            // then stay unset, so only typed messages with local replies work.
                            e.printStackTrace();
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The user_id and bearer token both come from saved preferences through
                // CommanClass; the answer request sends the same pair.
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("question_text", "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return mHeaders;
            }
        };
        // Volley's default timeout, and one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling the transition after super.onBackPressed applies it to this screen's closing
        // animation.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    //get answer
    private void getAnswers(String question_id) {
        final FadingCircle fadingCircle = new FadingCircle();
        fadingCircle.setBounds(100, 100, 100, 100);
        fadingCircle.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(fadingCircle);
        fadingCircle.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.getchatanswer,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        articleList = new ArrayList<>();

                        try {
                            JSONObject obj = new JSONObject(response);
                            //check Response
                            if (obj.getString("status").equals("200")) {
                                ChatboatModel chatboatModel = new Gson().fromJson(obj.toString(), ChatboatModel.class);

                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // Success makes the list visible again, which undoes the hide in
                                // the non-200 branch below.
                                rc_article.setVisibility(View.VISIBLE);

                                if (chatboatAdapter != null && chatboatModel != null) {
                                    // AddAll appends every item of the response's data, in server
                                    // order, after the question bubble that was added at pick
                                    // time.
                                    chatboatAdapter.AddAll(chatboatModel.getData());
                                    rc_article.smoothScrollToPosition(chatboatAdapter.getItemCount());
                                }

                            } else {
                                fadingCircle.stop();
                                progress.setVisibility(View.GONE);
                                // A non-200 answer hides the whole conversation list, not just the
                                // missing reply, until a later successful answer sets it visible
                                // again; the question-list request instead leaves the list shown
                                // in that case.
                                rc_article.setVisibility(View.INVISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            fadingCircle.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadingCircle.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(ChatBoatActivity.this, getString(R.string.ws_error)).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // question_id is the id of the picked suggestion, as passed from the item click
                // handler.
                params.put("question_id", question_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return mHeaders;
            }
        };
        // Same policy as the question-list request: the default timeout and one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

}
