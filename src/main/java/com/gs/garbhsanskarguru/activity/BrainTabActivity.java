/*
 * Loads one day's puzzle from the server, keeps only the entries in the app's chosen language, and
 * shows them in a two-tab pager: question first, answer second. onCreate calls init, which reads
 * preferences and intent extras, registers a local close broadcast, starts the request and wires
 * the views. When the reply yields items, setTab attaches the adapter and listeners. Until the
 * user confirms while online, the showAnswer flag sends both tab taps and swipes back to the
 * question page. Loaded values sit in public static fields, so they outlive this instance and the
 * most recent load wins.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.adapter.PagerBrainActivity;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.puzzle.ActivityDetail;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrainTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;

    Context context = this;
    ImageView iv_back, imgInfo;
    String headername;

    /**
     * Static reference to the completion layout found in init; it is replaced each time an
     * instance of this screen runs init.
     */
    public static LinearLayout ln_complete_task2;
    /**
     * Read from preferences in init and sent as the bearer value in getHeaders.
     */
    public static String token = "";
    /**
     * id and category_id are overwritten for every kept entry, so after a load they hold the last
     * matching entry's values; activity_seen is copied from the intent extra.
     */
    public static String id = "", category_id = "", activity_seen = "";
    /**
     * Shared list of kept entries, cleared and refilled on each successful reply before setTab
     * builds the pager.
     */
    public static ArrayList<ActivityDetail> puzzlesList = new ArrayList<>();
    /**
     * image_url prefixes the question and answer data of Image entries; module picks the text
     * shown in infoDialog.
     */
    String image_url, module;
    private ViewPager viewPager;
    /**
     * dialog2 is reused by both showAnswerDialog and infoDialog, so it refers only to whichever
     * was opened last.
     */
    Dialog dialog2, dialogNoData;
    TextView tv_header_name;
    /**
     * Gate for the answer tab: only the confirm button, while online, sets it true, and the
     * decline button sets it back to false.
     */
    boolean showAnswer = false;
    /**
     * Main-looper handler that runs the delayed close; onBackPressed and the close runnable both
     * clear everything queued on it.
     */
    Handler handler;
    /**
     * Set when a close broadcast arrives and cleared only when the delayed close actually runs, so
     * onStart can replay a close that fell while stopped.
     */
    boolean closePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garbhsamvad_tab_activity);
        // The layout must be set first, because init looks up its views.
        init();
    }

    //initialize id and methods
    private void init() {
        token = AppController.cc.loadPrefString("token");
        headername = getIntent().getStringExtra("headername");
        activity_seen = getIntent().getStringExtra("activityStatus");
        module = getIntent().getStringExtra("module");
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as this
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-garbhsamvad1"));
        // Bound to the main looper so the delayed close runs on the UI thread, where onBackPressed
        // is allowed.
        handler = new Handler(Looper.getMainLooper());
        // The request is asynchronous and Volley delivers its reply on the main thread after init
        // returns, so tabLayout and viewPager are assigned before the response handler uses them.
        getPuzzle();
        iv_back = findViewById(R.id.iv_back);
        imgInfo = findViewById(R.id.imgInfo);
        ln_complete_task2 = findViewById(R.id.ln_complete_task);
        tv_header_name = findViewById(R.id.tv_header_name);
        tv_header_name.setText(headername);

        tabLayout = findViewById(R.id.tabLayout);
        // Tab 0 is the question and tab 1 the answer; the position checks in onTabSelected and
        // onPageSelected depend on this order, and the tab count (2) sizes the adapter.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.question)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.answer)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The pager stays without an adapter until setTab runs after a non-empty reply.
        viewPager = findViewById(R.id.pager);
        clickListener();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {


        // Example: the first tap on Answer arrives with position 1 while showAnswer is false, so
        // tab 0 is reselected, the pager stays on page 0 and the confirmation dialog opens. After
        // the user confirms, selecting tab 1 brings this method back with showAnswer true, and the
        // page changes.
        int position = tab.getPosition();
        if (position == 0) {
            tabLayout.getTabAt(0).select();
            viewPager.setCurrentItem(0);
        } else if (position == 1) {
            if (showAnswer) {
                tabLayout.getTabAt(1).select();
                viewPager.setCurrentItem(1);
            } else {
                tabLayout.getTabAt(0).select();
                viewPager.setCurrentItem(0);
                showAnswerDialog();
            }


        }
    }

    /**
     * No action is needed when leaving or re-tapping a tab; all gating happens in onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //click event for views
    private void clickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the back arrow gets the same callback cleanup and
                // slide animation as the system back key.
                onBackPressed();
            }
        });
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoDialog();
            }
        });
        // The tooltip is shown each time the listeners are set up; the preference written when it
        // is dismissed is not checked here.
        infoTips();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops any queued delayed close, so a pending close runnable cannot call onBackPressed
        // again after the user has already left.
        handler.removeCallbacksAndMessages(null);
        // Stops the pager from saving its state as part of the activity's view hierarchy as the
        // screen closes.
        viewPager.setSaveFromParentEnabled(false);
        // Called after super so the finishing transition slides back to the left.
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (closePending) {
            // Replays the receiver with a null intent, which it never reads, so a fresh 1700 ms
            // close is scheduled now that the screen is started again.
            mMessageReceiver.onReceive(this, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //get list of the question and answer
    private void getPuzzle() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the spinner while the request is still running; the
        // callbacks still run when it finishes, and a reply to a screen already left is dropped.
        progressDialog.setCancelable(true);
        progressDialog.show();
        // POST to the puzzle endpoint; the form fields come from getParams and the bearer header
        // from getHeaders.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.puzzle,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner can be cancelled and the screen left before the reply comes
                        if (isFinishing()) return;

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Success is judged by the status field in the JSON body. Any other
                            // value dismisses the spinner and shows the no-data dialog, which then
                            // finishes the screen.
                            if (jObj.getInt("status") == 200) {
                                JSONObject jData = jObj.getJSONObject("data");
                                // image_url is read from the top level of the reply, not from
                                // data, and is used as the prefix for Image entries below.
                                image_url = jObj.getString("image_url");
                                // Dismissed before parsing the list; if parsing later throws, the
                                // catch block calls dismiss again.
                                progressDialog.dismiss();
                                JSONArray activity = jData.getJSONArray("activity_detail");
                                // Cleared before refilling, so a repeated load does not append
                                // duplicates to the shared static list.
                                puzzlesList.clear();
                                for (int i = 0; i < activity.length(); i++) {
                                    JSONObject obj = activity.getJSONObject(i);
                                    // Image entries get the image_url prefix, and Text entries
                                    // keep their raw data; any other type is still added, but with
                                    // no question or answer data set.
                                    String type = obj.getString("type");
                                    // The language preference maps en to English, gu to Gujarati
                                    // and hi to Hindi. Example: with lan set to gu and entries in
                                    // English, Gujarati and Hindi, only the Gujarati one is kept.
                                    // Any other preference value keeps nothing, so the no-data
                                    // dialog appears.
                                    if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                        if (obj.getString("language").equals("English")) {
                                            category_id = obj.getString("category_id");
                                            id = obj.getString("id");

                                            ActivityDetail task = new ActivityDetail();
                                            // The id must be numeric here; a non-numeric id throws
                                            // JSONException, which the catch block turns into the
                                            // generic error toast.
                                            task.setId(obj.getInt("id"));
                                            task.setCategoryId(obj.getString("category_id"));
                                            if (type.equals("Image")) {
                                                // Plain concatenation with no separator added: a
                                                // prefix of a/ with q1.png gives a/q1.png, so
                                                // image_url must already end with any slash it
                                                // needs.
                                                task.setQData(image_url + obj.getString("q_data"));
                                                task.setAnsData(image_url + obj.getString("ans_data"));
                                            } else if (type.equals("Text")) {
                                                task.setQData(obj.getString("q_data"));
                                                task.setAnsData(obj.getString("ans_data"));
                                            }
                                            task.setLanguage(obj.getString("language"));
                                            task.setType(type);

                                            puzzlesList.add(task);
                                        }
                                    } else {
                                        if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
                                            if (obj.getString("language").equals("Gujarati")) {
                                                category_id = obj.getString("category_id");
                                                id = obj.getString("id");

                                                ActivityDetail task = new ActivityDetail();
                                                task.setId(obj.getInt("id"));
                                                task.setCategoryId(obj.getString("category_id"));
                                                if (type.equals("Image")) {
                                                    task.setQData(image_url + obj.getString("q_data"));
                                                    task.setAnsData(image_url + obj.getString("ans_data"));
                                                } else if (type.equals("Text")) {
                                                    task.setQData(obj.getString("q_data"));
                                                    task.setAnsData(obj.getString("ans_data"));
                                                }

                                                task.setLanguage(obj.getString("language"));
                                                task.setType(type);

                                                puzzlesList.add(task);
                                            }
                                        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                            if (obj.getString("language").equals("Hindi")) {
                                                category_id = obj.getString("category_id");
                                                id = obj.getString("id");

                                                ActivityDetail task = new ActivityDetail();
                                                task.setId(obj.getInt("id"));
                                                task.setCategoryId(obj.getString("category_id"));
                                                if (type.equals("Image")) {
                                                    task.setQData(image_url + obj.getString("q_data"));
                                                    task.setAnsData(image_url + obj.getString("ans_data"));
                                                } else if (type.equals("Text")) {
                                                    task.setQData(obj.getString("q_data"));
                                                    task.setAnsData(obj.getString("ans_data"));
                                                }

                                                task.setLanguage(obj.getString("language"));
                                                task.setType(type);

                                                puzzlesList.add(task);
                                            }
                                        }
                                    }
                                }
                                if (puzzlesList != null) {

                                    if (puzzlesList.size() > 0) {
                                        // A non-empty list builds the pager, and an empty one
                                        // shows the no-data dialog, which closes the screen.
                                        setTab();
                                    } else {
                                        noDataDialog(R.style.DialogTheme);
                                    }
                                }
                            } else {
                                progressDialog.dismiss();
                                noDataDialog(R.style.DialogTheme);
                            }
                        } catch (JSONException e) {
                            // Dismisses the spinner if still up and shows the generic error.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(context, context.getString(R.string.ws_error)).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts, after retries, dismiss the spinner and show the
                // generic error toast; the screen stays open and empty.
                progressDialog.dismiss();
                Toasty.error(context, context.getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Sends the stored user id and the current day; the int preference is sent as
                // text, for example day 12 becomes "12".
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", "Bearer " + token);
                return params;
            }
        };

        // Each attempt waits 5000 ms, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged "Temp" on the shared app queue, so requests under that tag can be cancelled as a
        // group.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");

    }

    //no data found dialog
    private void noDataDialog(int theme) {
        // Not cancelable, so the only way out is its button, which also finishes the activity.
        dialogNoData = new Dialog(context);
        dialogNoData.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNoData.setCancelable(false);
        dialogNoData.setContentView(R.layout.no_activity_dialog);

        dialogNoData.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widths = metrics.widthPixels;
        int heights = metrics.heightPixels;
        // Width is six sevenths of the screen, computed with integer division: for 1080 px, 6 ×
        // 1080 / 7 = 925 px. Height wraps its content.
        dialogNoData.getWindow().setLayout((6 * widths) / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_submit = dialogNoData.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogNoData.dismiss();
                finish();
            }

        });

        // The caller passes the animation style, so the dialog's enter and exit motion can vary
        // per call.
        dialogNoData.getWindow().getAttributes().windowAnimations = theme;
        dialogNoData.show();
    }

    private void setTab() {
        // The adapter gets the tab count, 2, so the pager has one page per tab.
        PagerBrainActivity adapter = new PagerBrainActivity
                (getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        // The tab listener is attached only after data arrives, so tab taps before the reply go
        // through none of this class's gating.
        tabLayout.addOnTabSelectedListener(this);

        // Mirrors the tab gating for swipes: swiping to page 1 while showAnswer is false snaps
        // back to page 0 and opens the confirmation dialog.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // setScrollPosition only moves the tab indicator and does not select a tab, so
                    // it keeps the strip in step with the page without calling onTabSelected.
                    tabLayout.setScrollPosition(0, 0f, true);
                    tabLayout.setSelected(true);
                } else if (position == 1) {
                    if (showAnswer) {
                        tabLayout.setScrollPosition(position, 0f, true);
                        tabLayout.setSelected(true);
                    } else {
                        viewPager.setCurrentItem(0);
                        tabLayout.setScrollPosition(0, 0f, true);
                        tabLayout.setSelected(true);
                        showAnswerDialog();
                    }


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showAnswerDialog() {
        // Reuses the change-days dialog layout with its header hidden and the title replaced. It
        // cannot be cancelled, so the user must choose yes or no.
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.change_days_dialog);

        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widths = metrics.widthPixels;
        int heights = metrics.heightPixels;
        dialog2.getWindow().setLayout((6 * widths) / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        Button btn_no = dialog2.findViewById(R.id.btn_no);
        TextView tv_head = dialog2.findViewById(R.id.tv_head);
        TextView tv_title2 = dialog2.findViewById(R.id.tv_title2);

        tv_head.setVisibility(View.GONE);
        tv_title2.setText(getResources().getString(R.string.answer_dialog_title));

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming works only with a connection; offline, a toast is shown and the
                // dialog stays open.
                if (AppController.cc.isConnectingToInternet()) {
                    // The flag is set before tab 1 is selected, so the re-entered onTabSelected
                    // and onPageSelected let the answer page through instead of bouncing back.
                    showAnswer = true;
                    tabLayout.getTabAt(1).select();
                    viewPager.setCurrentItem(1);
                    dialog2.dismiss();
                } else {
                    Toasty.error(BrainTabActivity.this, "No Internet Connection").show();
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining keeps the gate closed and returns both the tab strip and the pager to
                // the question page.
                showAnswer = false;
                tabLayout.getTabAt(0).select();
                viewPager.setCurrentItem(0);

                dialog2.dismiss();
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast sets the flag and queues its own close after 1700 ms; the first
            // runnable that finds the screen started clears the rest.
            closePending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A close that falls while the screen is stopped waits for onStart.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
                    // Removes the other queued closes from repeated broadcasts, so only one
                    // onBackPressed runs.
                    handler.removeCallbacksAndMessages(null);
                    closePending = false;
                    onBackPressed();
                }
            }, 1700);


        }
    };

    //info dialog for every task
    private void infoDialog() {
        // Cancelable, unlike the other two dialogs. The method section is always hidden, and the
        // title, motive and benefits texts are filled only when module is "BrainActivity";
        // otherwise the layout's own text remains.
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.info_dialog);

        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widths = metrics.widthPixels;
        int heights = metrics.heightPixels;
        dialog2.getWindow().setLayout((6 * widths) / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_yes = dialog2.findViewById(R.id.btn_yes);
        TextView tvTitle = dialog2.findViewById(R.id.tvTitle);
        TextView labelMotive = dialog2.findViewById(R.id.labelMotive);
        TextView labelBenefits = dialog2.findViewById(R.id.labelBenefits);
        TextView labelMethod = dialog2.findViewById(R.id.labelMethod);
        TextView tvMotive = dialog2.findViewById(R.id.tvMotive);
        TextView tvBenefits = dialog2.findViewById(R.id.tvBenefits);
        TextView tvMethod = dialog2.findViewById(R.id.tvMethod);


        labelMethod.setVisibility(View.GONE);
        tvMethod.setVisibility(View.GONE);

        if (module.equals("BrainActivity")) {
            tvTitle.setText(getResources().getText(R.string.brain_activity));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));

            tvMotive.setText(getResources().getText(R.string.brain_activity_motive));
            tvBenefits.setText(getResources().getText(R.string.brain_activity_benefits));

        }
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The OK button closes the dialog only when online; offline, it shows a toast and
                // the dialog stays open.
                if (AppController.cc.isConnectingToInternet()) {
                    dialog2.dismiss();
                } else {
                    Toasty.error(getApplicationContext(), "No Internet Connection").show();
                }
            }
        });

        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }

    //information message to user
    private void infoTips() {
        // A tooltip anchored under the info icon. Dismissing it saves false under the "infoTips"
        // preference.
        new SimpleTooltip.Builder(getApplicationContext())
                .anchorView(imgInfo)
                .highlightShape(0)
                .text(getResources().getString(R.string.info_tips))
                .gravity(Gravity.BOTTOM)
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {
                        AppController.cc.savePrefBoolean("infoTips", false);
                    }
                })
                .margin(50)
                .padding(50)
                .animated(true)
                .showArrow(true)
                .transparentOverlay(false)
                .build()
                .show();
    }
}
