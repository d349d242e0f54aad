/*
 * Loads the day's diet activity with a POST, keeps only the rows in the app's language, and shows
 * their images in a ViewPager whose play button opens the current page's video. The same load
 * wires the host activity's static ln_complete_task: its background shows whether the task is
 * done, and a tap asks for confirmation before posting the completion. Every request goes through
 * post, which adds the user id, the current day and the Bearer token. token is read in
 * onCreateView, so it must be loaded before any request; activity_id and id, set during the load,
 * are what doneTask sends.
 */
package com.gs.garbhsanskarguru.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.DietTabActivity;
import com.gs.garbhsanskarguru.activity.YoutubeVideoDialogActivityTwo;
import com.gs.garbhsanskarguru.adapter.ViewPagerRahshyaAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.KidTaskData;
import com.gs.garbhsanskarguru.utils.DelayedProgressDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Diet" tab of DietTabActivity: the day's diet images (getdietactivity) in the app language, a
 * play button for a page with a video, and the host's ln_complete_task marking the "diet" task
 * done (then "custom-event-dietauto" closes the host). DietRecipeFragment is the same page for
 * the recipes.
 */
public class DietFragment extends Fragment {

    /**
     * Endpoint for the day's diet activity; doneTask posts to a separate endpoint.
     */
    String url = WsUrl.ServiceType.getdietactivity;
    /**
     * activity_seen holds the server's completion state, compared against "Done"; activity_id and
     * id come from the last row in the chosen language and identify the task for doneTask.
     */
    String token, activity_seen, activity_id, id;
    ViewPager vp_slider;
    LinearLayout lin_play;
    ProgressBar progress;
    /**
     * Entry i backs page i of vp_slider, in server order; the list is null until the first
     * successful load.
     */
    ArrayList<KidTaskData> kid_task_list;
    /**
     * Kept as a field so doneTask's success handler can dismiss the confirm dialog.
     */
    Dialog dialog2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diet, container, false);
        // Read before any request, because post builds its Authorization header from this field.
        token = AppController.cc.loadPrefString("token");
        vp_slider = view.findViewById(R.id.vp_slider);
        lin_play = view.findViewById(R.id.lin_play);
        progress = view.findViewById(R.id.progress);
        // Each page change re-decides the play button for the new page.
        vp_slider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPlay(position);
            }
        });
        // Looks up the video by the pager's current index, so it always plays the page on screen.
        lin_play.setOnClickListener(v -> {
            if (!AppController.cc.isConnectingToInternet()) {
                Toasty.error(getActivity(), "No Internet Connection").show();
            } else {
                Intent intent = new Intent(getActivity(), YoutubeVideoDialogActivityTwo.class);
                intent.putExtra("URL", kid_task_list.get(vp_slider.getCurrentItem()).getVideo_url());
                startActivity(intent);
            }
        });
        // Without a connection no request is made, so the pager stays empty and nothing is wired
        // to ln_complete_task.
        if (!AppController.cc.isConnectingToInternet())
            Toasty.error(getActivity(), "No Internet Connection").show();
        else
            getDietWS();
        return view;
    }

    private void showPlay(int position) {
        // Visible only when position is inside the list and that row had a video_url; e.g. an
        // empty list makes showPlay(0) hide it, as does a page whose video_url was JSON null.
        lin_play.setVisibility(position < kid_task_list.size() && kid_task_list.get(position).getVideo_url() != null ? View.VISIBLE : View.GONE);
    }

    private void getDietWS() {
        // Hidden again by either the success or the error callback.
        progress.setVisibility(View.VISIBLE);
        post(url, new HashMap<>(), response -> {
            // isAdded is false once the fragment has left its activity; returning keeps the
            // handler from using getActivity and the child fragment manager, which need an
            // attached fragment.
            if (!isAdded())
                return;
            progress.setVisibility(View.GONE);
            try {
                JSONObject job = new JSONObject(response);
                String status = job.getString("status");
                if (status.equals("200")) {
                    // A prefix to which each row's image path is appended, e.g. prefix P and image
                    // a.jpg give Pa.jpg.
                    String img_url = job.getString("image_url");
                    JSONObject jobData = job.getJSONObject("data");
                    activity_seen = jobData.getString("activity_seen");
                    // The stored codes en/gu/hi name the server's eng/guj/hindi rows.
                    String lan = AppController.cc.loadPrefString_4("lan");
                    // Any other stored value falls back to eng, and "gu" selects rows whose
                    // language is "guj".
                    String language = lan.equals("gu") ? "guj" : lan.equals("hi") ? "hindi" : "eng";
                    JSONArray jArrData = jobData.getJSONArray("activity_detail");
                    kid_task_list = new ArrayList<>();
                    for (int i = 0; i < jArrData.length(); i++) {
                        JSONObject json_data = jArrData.getJSONObject(i);
                        // Rows in other languages are skipped, so the pager shows one language's
                        // images only.
                        if (json_data.getString("language").equals(language)) {
                            KidTaskData kidTaskData = new KidTaskData();
                            kidTaskData.setTaskImage2(img_url + json_data.getString("image"));
                            // isNull guards against JSON null, so the video stays unset and
                            // showPlay hides the button for that page.
                            if (!json_data.isNull("video_url"))
                                kidTaskData.setVideo_url(json_data.getString("video_url"));
                            // Overwritten on each matching row, so the last matching row's ids are
                            // the ones doneTask posts.
                            activity_id = json_data.getString("activity_id");
                            id = json_data.getString("id");
                            kid_task_list.add(kidTaskData);
                        }
                    }
                    // A new adapter replaces any earlier one, so a reload rebuilds all pages.
                    vp_slider.setAdapter(new ViewPagerRahshyaAdapter(getChildFragmentManager(), kid_task_list));
                    // The page listener is not told about the initial page, so the button for page
                    // 0 is set here.
                    showPlay(0);
                    // Shows the red dot until the server reports activity_seen as "Done".
                    DietTabActivity.ln_complete_task.setBackgroundResource(activity_seen.equals("Done") ? R.drawable.dot_back : R.drawable.dot_back_red);
                    // The listener reads activity_seen when tapped, so it reflects the latest
                    // load.
                    DietTabActivity.ln_complete_task.setOnClickListener(v -> {
                        if (!AppController.cc.isConnectingToInternet())
                            Toasty.error(getActivity(), "No Internet Connection").show();
                        else if (activity_seen.equals("Done"))
                            AppController.cc.showToast("Your today task has been completed");
                        else
                            completeTaskDialog();
                    });
                } else if (status.equals("404")) {
                    // On status 404 the completion control is hidden and the pager gets no
                    // adapter.
                    DietTabActivity.ln_complete_task.setVisibility(View.GONE);
                } else {
                    // Any other status shows the server's message.
                    AppController.cc.showToast(job.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progress.setVisibility(View.GONE));
    }

    private void completeTaskDialog() {
        dialog2 = new Dialog(getActivity());
        // Not cancelable, so only btn_close or a successful doneTask closes the dialog.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.task_done_dialog);
        ((TextView) dialog2.findViewById(R.id.tv_heading)).setText(R.string.diet_done_ask);
        dialog2.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (!AppController.cc.isConnectingToInternet())
                Toasty.error(getActivity(), "No Internet Connection").show();
            else
                doneTask();
        });
        dialog2.findViewById(R.id.btn_close).setOnClickListener(v -> dialog2.dismiss());
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    private void doneTask() {
        // Shown while the completion request runs and cancelled in both callbacks.
        final DelayedProgressDialog pd = new DelayedProgressDialog();
        pd.show(getActivity().getSupportFragmentManager(), "Please wait...!");
        Map<String, String> params = new HashMap<>();
        // module names the activity type being completed; daily_activity_id carries the row id
        // saved during the load.
        params.put("module", "diet");
        params.put("activity_id", activity_id);
        params.put("daily_activity_id", id);
        post(WsUrl.ServiceType.doneActivity, params, response -> {
            pd.cancel();
            try {
                JSONObject job = new JSONObject(response);
                // Only status 200 closes the dialog and notifies the host; the server's message is
                // shown for any status.
                if (job.getString("status").equals("200")) {
                    dialog2.dismiss();
                    // getActivity is null once the fragment is detached, and the broadcast is then
                    // skipped.
                    if (getActivity() != null)
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("custom-event-dietauto"));
                }
                AppController.cc.showToast(job.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            pd.cancel();
            // The error toast is likewise skipped when the fragment is no longer attached.
            if (getActivity() != null)
                Toasty.error(getActivity(), getString(R.string.ws_error)).show();
        });
    }

    /** POSTs params plus the user and the day, with the Bearer token. */
    private void post(String url, final Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Writes into the caller's map, so every request carries user_id and day, and a caller's
        // entry under either key is overwritten.
        params.put("user_id", AppController.cc.loadPrefString("user_id"));
        // The day is read from current_day2 each time a request is built.
        params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
        StringRequest sr = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            // Volley form-encodes this map as the POST body.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // A new header map on each call, built from the token field set in onCreateView.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Queued under the tag "Temp" on the app-wide request queue.
        AppController.getInstance().addToRequestQueue(sr, "Temp");
    }
}
