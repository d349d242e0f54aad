/*
 * Lets the user pick one or more desired-baby categories and submits the choice. On creation it
 * applies the saved language and, if online, fetches the category list with a bearer-token GET.
 * The parsed DesiredCatData items go to DesiredBabySelectionAdapter, which holds the selection
 * flags. The submit button reads those flags back from the adapter, builds two comma-separated id
 * strings and posts them. A 200 status opens MenuHomeActivity as a fresh task and saves prefs
 * marking the step done, and each request shows the progress bar until its response or error
 * arrives.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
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
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.DesiredBabySelectionAdapter;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.DesiredCatData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesiredBabySelectionActivity extends BaseActivity{

    RecyclerView rc_desired_baby;
    TextView tv_desired_head;
    String token;
    Button btn_submit;
    ProgressBar progress;
    /**
     * Rebuilt as a new list at the start of every response; the adapter built from it is the one
     * submit reads selections from.
     */
    ArrayList<DesiredCatData> desiredList;
    /**
     * Stays null until the category GET returns a 200 status, which is why submit checks it first.
     */
    DesiredBabySelectionAdapter dbAdapter;
    /**
     * Holds the last submitted desired-category id list, for example "1,2,4".
     */
    String id_activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desired_baby_selection_activity);
        init();
    }

    private void init() {
        // Read before the category request is queued, since that request's getHeaders builds the
        // Authorization header from this field.
        token = AppController.cc.loadPrefString("token");
        btn_submit = findViewById(R.id.btn_submit);
        progress = findViewById(R.id.progress);
        tv_desired_head = findViewById(R.id.tv_desired_head);
        rc_desired_baby = findViewById(R.id.rc_desired_baby);
        rc_desired_baby.setLayoutManager(new LinearLayoutManager(this));
        rc_desired_baby.setHasFixedSize(true);
        // The locale is switched before the heading string is fetched so getString returns the
        // chosen language; for any saved value other than en, gu or hi the locale is left alone
        // and the heading keeps its layout text.
        if(AppController.cc.loadPrefString_4("lan").equals("en")){
            changeLanguage("en");
            tv_desired_head.setText(getString(R.string.choosedesired));
        }else if(AppController.cc.loadPrefString_4("lan").equals("gu")){
            changeLanguage("gu");
            tv_desired_head.setText(getString(R.string.choosedesired));
        }else if(AppController.cc.loadPrefString_4("lan").equals("hi")){
            changeLanguage("hi");
            tv_desired_head.setText(getString(R.string.choosedesired));
        }
        // Offline, no categories load and dbAdapter stays null, so submit can only show the error
        // toast.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(DesiredBabySelectionActivity.this, "No Internet Connection").show();
        } else {
            getDesiredBabyCategoryWS();
        }
        clickListener();
    }

    /**
     * Updates the shared Resources configuration in place, so later getString calls in this
     * activity resolve against the new locale.
     */
    private void changeLanguage(String language) {
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    private void clickListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity_id collects activity ids joined by commas with no trailing comma, while
                // desired_id collects category ids each followed by a comma.
                String activity_id = "";
                String desired_id = "";
                if (dbAdapter == null) {
                    Toasty.error(DesiredBabySelectionActivity.this, getString(R.string.ws_error)).show();
                    return;
                }
                List<DesiredCatData> categories = dbAdapter.getCategories();
                for (int i = 0; i < categories.size(); i++) {
                    DesiredCatData category = categories.get(i);
                    if (category.isSelected() == true) {
                        if(activity_id.isEmpty()) {
                            activity_id = activity_id + category.getActivity_id().toString();
                        }
                        else {
                            activity_id = activity_id + "," + category.getActivity_id().toString();
                        }
                        desired_id = desired_id+category.getId().toString() +",";
                    }
                }
                String str = activity_id;
                // Splitting on commas with any surrounding whitespace also breaks an activity_id
                // value that already holds several comma-separated ids into single ids. Example:
                // selected items with activity ids 3, 5 and 3 give "3,5,3", which splits to [3, 5,
                // 3].
                List<String> myList = new ArrayList<String>(Arrays.asList(str.split("\\s*,\\s*")));

                // remove duplicate activity ids
                Set<String> listToSet = new HashSet<String>(myList);
                // The HashSet drops repeats, so [3, 5, 3] becomes {3, 5}; its iteration order is
                // not the selection order, so the rejoined string may list the ids in either
                // order.
                List<String> arrayListWithoutDuplicates = new ArrayList<String>(listToSet);
                String finalDuplicte = "";
                // Puts commas only between items, giving "3,5" or "5,3".
                for (int j = 0; j < arrayListWithoutDuplicates.size(); j++) {
                    if(j==0) {
                        finalDuplicte = finalDuplicte + arrayListWithoutDuplicates.get(j);
                    }
                    else {
                        finalDuplicte = finalDuplicte + "," + arrayListWithoutDuplicates.get(j);
                    }
                }

                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(DesiredBabySelectionActivity.this, "No Internet Connection").show();
                } else {
                    // With nothing selected activity_id is empty, the split yields one empty
                    // string, and the rejoined result is empty, which is how an empty selection is
                    // detected.
                    if(finalDuplicte.equals("")){
                        Toasty.error(DesiredBabySelectionActivity.this, "Please select desired baby category").show();
                    }else {
                        // Drops the trailing comma, so "1,2,4," becomes "1,2,4"; this branch runs
                        // only when something was selected, so desired_id always contains a comma
                        // here.
                        id_activity = desired_id.substring(0, desired_id.lastIndexOf(","));
                        postDesiredbabyData(id_activity,finalDuplicte);
                    }
                }
            }
        });
    }

    /**
     * The first argument carries the desired-category ids and is sent as "activity"; the second
     * carries the deduplicated activity ids and is sent as "activity_gun".
     */
    private void postDesiredbabyData(String activity_id, String finalDuplicte) {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                WsUrl.ServiceType.selectdesirebabby, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                desiredList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        Intent i = new Intent(DesiredBabySelectionActivity.this, MenuHomeActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the home
                        // screen cannot return to this selection.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                        // These prefs are saved after finish(); finish only schedules the close,
                        // so the rest of this callback still runs.
                        AppController.cc.savePrefString("activity","done");
                        AppController.cc.savePrefBoolean_2("isDesired",true);
                        Toasty.success(DesiredBabySelectionActivity.this, jsonObject.getString("message")).show();
                    } else {
                        progress.setVisibility(View.GONE);
                        Toasty.error(DesiredBabySelectionActivity.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    Toasty.error(DesiredBabySelectionActivity.this, getString(R.string.ws_error)).show();
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.setVisibility(View.GONE);
                        Toasty.error(DesiredBabySelectionActivity.this, getString(R.string.ws_error)).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("activity", activity_id);
                params.put("activity_gun", finalDuplicte);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer "+ token);
                return headers;
            }
        };
        // One retry is allowed, starting from Volley's default timeout.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonReq, "Temp");
    }

    private void getDesiredBabyCategoryWS() {
        // The params map below is empty, so the request carries only the Authorization header.
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonReq = new StringRequest(Request.Method.GET,
                WsUrl.ServiceType.getcategory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                desiredList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        progress.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject job = jsonArray.getJSONObject(i);
                            DesiredCatData list = new DesiredCatData();
                            list.setId(job.getString("id"));
                            list.setActivity_id(job.getString("activity_id"));
                            // Each item starts unselected; the adapter tracks selection from here
                            // on, and submit reads those flags.
                            list.setSelected(false);
                            // Titles follow the saved language; for any other value the title is
                            // never set on the item.
                            if(AppController.cc.loadPrefString_4("lan").equals("en")){
                                list.setCat_title(job.getString("eng_lang"));
                            }else if(AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                list.setCat_title(job.getString("guj_lan"));
                            }else if(AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                list.setCat_title(job.getString("hindi_lang"));
                            }
                            desiredList.add(list);
                        }
                        // The adapter is created only on a 200 response, so any failure leaves
                        // dbAdapter null and submit refuses to proceed.
                        dbAdapter = new DesiredBabySelectionAdapter(desiredList, R.layout.rc_desired_item, getApplicationContext());
                        rc_desired_baby.setAdapter(dbAdapter);
                    } else {
                        progress.setVisibility(View.GONE);
                        Toasty.error(DesiredBabySelectionActivity.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.setVisibility(View.GONE);
                    Toasty.error(DesiredBabySelectionActivity.this, getString(R.string.ws_error)).show();
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.setVisibility(View.GONE);
                        Toasty.error(DesiredBabySelectionActivity.this, getString(R.string.ws_error)).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer "+ token);
                return headers;
            }
        };
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonReq, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, this relaunches this same activity in a cleared task
        // with a reverse slide, so Back reloads the selection screen instead of leaving it.
        Intent i = new Intent(DesiredBabySelectionActivity.this, DesiredBabySelectionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
