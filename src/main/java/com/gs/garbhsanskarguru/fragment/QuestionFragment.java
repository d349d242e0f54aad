/*
 * Shows a puzzle question and lets the user mark the puzzle task as done. It reads shared static
 * state on BrainTabActivity: the puzzle list, the completion flag, a completion button it colours
 * and wires, and the ids and token the request needs. Tapping that button while online and not yet
 * done opens a confirmation dialog. Confirming posts a done request with Volley, and a "200"
 * status closes the dialog and sends a local broadcast.
 */
package com.gs.garbhsanskarguru.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.BrainTabActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.utils.DelayedProgressDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionFragment extends Fragment {

    ProgressBar progress;
    ImageView img_q_a;
    /**
     * Index into BrainTabActivity.puzzlesList. It starts at 0 and nothing here changes it, so the
     * first puzzle is the one shown.
     */
    int POSITION = 0;
    TextView tv_question;
    ScrollView sv_question;
    Dialog dialog2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.question_fragment, container, false);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        progress = rootView.findViewById(R.id.progress);
        img_q_a = rootView.findViewById(R.id.img_q_a);
        tv_question = rootView.findViewById(R.id.tv_question);
        sv_question = rootView.findViewById(R.id.sv_question);

        // Picks dot_back when activity_seen is "Done" and dot_back_red otherwise. Any exception
        // while choosing, such as one from a null activity_seen, is swallowed so init goes on.
        try {
            if (BrainTabActivity.activity_seen.equals("Done")) {
                BrainTabActivity.ln_complete_task2.setBackground(getActivity().getResources().getDrawable(R.drawable.dot_back));
            } else {
                BrainTabActivity.ln_complete_task2.setBackground(getActivity().getResources().getDrawable(R.drawable.dot_back_red));
            }
        } catch (Exception e) {
        }
        // Checks run in order: connectivity first, then the completion flag, and only then the
        // dialog. An offline tap therefore gets the error toast even when the task is already
        // done.
        BrainTabActivity.ln_complete_task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else if (BrainTabActivity.activity_seen.equals("Done")) {
                    AppController.cc.showToast("Your today task has been completed");
                } else {
                    completeTaskDialog(R.style.DialogTheme);
                }
            }
        });

        // With a null list nothing is shown. Type "Image" treats getQData() as an image source for
        // Glide, and "Text" treats it as HTML. Any other type leaves both views as the layout sets
        // them. The list must hold at least POSITION + 1 items.
        if (BrainTabActivity.puzzlesList != null) {
            if (BrainTabActivity.puzzlesList.get(POSITION).getType().equals("Image")) {
                img_q_a.setVisibility(View.VISIBLE);
                sv_question.setVisibility(View.GONE);
                // Both callbacks hide the spinner and return false, so Glide still sets the image
                // or handles the failure itself.
                Glide.with(QuestionFragment.this).load(BrainTabActivity.puzzlesList.get(POSITION).getQData()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                        .into(img_q_a);
            } else if (BrainTabActivity.puzzlesList.get(POSITION).getType().equals("Text"))
            {
                img_q_a.setVisibility(View.GONE);
                sv_question.setVisibility(View.VISIBLE);
                // On API 24 and above, the two-argument fromHtml is used in compact mode, which
                // separates block elements with single line breaks. Older versions only offer the
                // one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_question.setText(Html.fromHtml(BrainTabActivity.puzzlesList.get(POSITION).getQData(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tv_question.setText(Html.fromHtml(BrainTabActivity.puzzlesList.get(POSITION).getQData()));
                }
            }
        }


    }

    /**
     * Builds a new confirmation dialog on each call and keeps it in dialog2 so that doneTask's
     * success path can dismiss it. setCancelable(false) stops back presses and outside taps from
     * closing it, so only the close button or a successful submit does.
     */
    private void completeTaskDialog(int style) {
        dialog2 = new Dialog(getActivity());
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.task_done_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Multiplying before dividing keeps precision. For a 1080 px wide screen, 1080 * 6 = 6480
        // and 6480 / 7 = 925 px, whereas dividing 6 / 7 first would give 0.
        int dialogWindowWidth = displayMetrics.widthPixels * 6 / 7;
        int dialogWindowHeight = displayMetrics.heightPixels;

        dialog2.getWindow().setLayout(dialogWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btn_submit = dialog2.findViewById(R.id.btn_submit);
        Button btn_close = dialog2.findViewById(R.id.btn_close);
        TextView tv_heading = dialog2.findViewById(R.id.tv_heading);

        // Only the stored languages en, gu and hi set the heading; any other value leaves the
        // layout's own text.
        if (AppController.cc.loadPrefString_4("lan").equals("en"))
            tv_heading.setText("Are you sure you want to complete " + getResources().getString(R.string.question) + "?");
        else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
            tv_heading.setText("Are you sure you want to complete " + getResources().getString(R.string.question) + "?");
        else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
            tv_heading.setText("Are you sure you want to complete " + getResources().getString(R.string.question) + "?");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getActivity(), "No Internet Connection").show();
                } else {
                    // Sends "puzzle" as the module. The dialog stays open until the server answers
                    // with status "200".
                    doneTask("puzzle");
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        // The style becomes the window animation before show(), so the dialog's entrance already
        // uses it.
        dialog2.getWindow().getAttributes().windowAnimations = style;
        dialog2.show();
    }

    /**
     * Shows a progress dialog, then queues a form POST whose body comes from getParams and whose
     * Bearer header uses BrainTabActivity.token. Every outcome cancels the progress dialog, and
     * only status "200" also dismisses dialog2 and broadcasts.
     */
    private void doneTask(final String type) {
        final DelayedProgressDialog progressDialog = new DelayedProgressDialog();
        progressDialog.show(getActivity().getSupportFragmentManager(), "Please wait...!");
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.doneActivity, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    // status is compared as text, and getString also turns a numeric 200 into
                    // "200". The 404 branch and the final branch act the same way, showing the
                    // server's message.
                    if (jsonObject1.getString("status").equals("200")) {
                        progressDialog.cancel();
                        dialog2.dismiss();
                        sendMessage();
                        AppController.cc.showToast(jsonObject1.getString("message"));
                    } else if (jsonObject1.getString("status").equals("404")) {
                        progressDialog.cancel();
                        AppController.cc.showToast(jsonObject1.getString("message"));
                    } else {
                        progressDialog.cancel();
                        AppController.cc.showToast(jsonObject1.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    AppController.cc.showToast(getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the progress dialog, with no message, and leaves
                // the confirmation dialog open for another try.
                progressDialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this to build the POST body. day is the stored current_day2 int
                // turned into text, and both activity ids come from BrainTabActivity's static
                // fields.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("module", type);
                params.put("activity_id", BrainTabActivity.category_id);
                params.put("daily_activity_id", BrainTabActivity.id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + BrainTabActivity.token);
                return headers;
            }
        };

        // Sets a 5000 ms timeout with Volley's default retry count. Volley adds the timeout times
        // the multiplier on each retry, so with 1f a retry waits 10000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "Temp");
    }

    /**
     * Sends through the in-process LocalBroadcastManager, so only receivers registered in this app
     * for this action string get the "alert" extra.
     */
    private void sendMessage() {
        Intent intent = new Intent("custom-event-garbhsamvad1");
        intent.putExtra("alert", "a");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
