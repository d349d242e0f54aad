/*
 * Shows one image for a daily activity, lets the user mark that activity done, and explains the
 * activity in an info dialog. init reads the activity's details from intent extras and loads the
 * image with Glide while a progress bar spins. It also picks the complete-task button's background
 * by whether activity_seen is "Done". Tapping that button opens a confirmation dialog whose submit
 * posts the completion through doneTask; on success the screen leaves itself after a delay run by
 * handler. The dialog2 field holds whichever dialog was built last, shared by the confirmation and
 * info dialogs.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.androidSimpleTooltip.SimpleTooltip;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.utils.DelayedProgressDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlySingImageActivity extends BaseActivity {
    ImageView image, iv_back,imgInfo;
    /**
     * All read from intent extras in init; module, activity_id and id are sent in the completion
     * request.
     */
    String contentMainImage, cat_title, module, activity_id, id;
    String token, activity_seen;
    Dialog dialog2;
    LinearLayout ln_complete_task;
    Handler handler;
    TextView tv_cat_title;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.only_single_image_activity);
        init();
    }

    private void init() {
        // Read once; getHeaders in doneTask uses this copy for the bearer header.
        token = AppController.cc.loadPrefString("token");
        module = getIntent().getStringExtra("module");
        cat_title = getIntent().getStringExtra("cat_title");
        activity_seen = getIntent().getStringExtra("activity_seen");
        contentMainImage = getIntent().getStringExtra("contentMainImage");
        activity_id = getIntent().getStringExtra("activity_id");
        id = getIntent().getStringExtra("id");

        image = findViewById(R.id.image);
        iv_back = findViewById(R.id.iv_back);
        imgInfo = findViewById(R.id.imgInfo);
        ln_complete_task = findViewById(R.id.ln_complete_task);
        progress = findViewById(R.id.progress);
        tv_cat_title = findViewById(R.id.tv_cat_title);
        tv_cat_title.setText(cat_title);
        // Bound to the main looper so the delayed exit in doneTask runs on the UI thread and can
        // be cleared in onBackPressed.
        handler = new Handler(Looper.getMainLooper());



        // The activity_seen extra must be present, since a missing extra is null and this call
        // would throw. The same value later blocks a second completion in the click handler.
        if (activity_seen.equals("Done")) {
            ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back));
        } else {
            ln_complete_task.setBackground(getResources().getDrawable(R.drawable.dot_back_red));
        }


        progress.setVisibility(View.VISIBLE);
        Glide.with(OnlySingImageActivity.this).load(contentMainImage).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its own failure handling for the
                // target; the listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable into the image view itself.
                return false;
            }
        }).into(image);


        clickListener();
    }

    private void clickListener() {
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog();
            }
        });

        // Called once during init, so the tooltip can appear as soon as the screen opens.
        infoTips();

        ln_complete_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked here and again on submit, since it can change while the
                // dialog is up.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(OnlySingImageActivity.this, "No Internet Connection").show();
                } else {
                    if (activity_seen.equals("Done")) {
                        AppController.cc.showToast("Your today task has been completed");
                    } else {
                        completeTaskDialog(R.style.DialogTheme);
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // complete task dialog
    private void completeTaskDialog(int styleDialog) {
        dialog2 = new Dialog(OnlySingImageActivity.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Not cancelable, so only btn_close or a successful doneTask removes it.
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.task_done_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The width is six sevenths of the screen width with integer division, e.g. 1080 px gives
        // 6480 / 7 = 925 px; the height wraps the content.
        dialog2.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btn_submit = (Button) dialog2.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialog2.findViewById(R.id.btn_close);
        TextView tv_heading = (TextView) dialog2.findViewById(R.id.tv_heading);
        // cat_title comes straight from the intent, so a missing extra prints "null" inside the
        // question.
        tv_heading.setText("Are you sure you want to complete " + cat_title + " Task?");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(OnlySingImageActivity.this, "No Internet Connection").show();
                } else {
                    // Passes the field module, which doneTask's parameter of the same name then
                    // shadows.
                    doneTask(module);
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        // Set before show so the given style's window animations apply when the dialog appears.
        dialog2.getWindow().getAttributes().windowAnimations = styleDialog;
        dialog2.show();
    }

    // done task
    private void doneTask(String module) {
        // Shown for the whole request and cancelled on every response and error path below.
        final DelayedProgressDialog progressDialog = new DelayedProgressDialog();
        progressDialog.show(getSupportFragmentManager(), "Please wait...!");
        StringRequest strB = new StringRequest(Request.Method.POST, WsUrl.ServiceType.doneActivity, new Response.Listener<String>() {
            @Override
            public void onResponse(String resp) {
                try {
                    JSONObject jObj = new JSONObject(resp);
                    if (jObj.getString("status").equals("200")) {
                        progressDialog.cancel();
                        // dialog2 holds whichever dialog was built most recently, and that one is
                        // dismissed here.
                        dialog2.dismiss();
                        AppController.cc.showToast(jObj.getString("message"));

                        // 1700 ms after the toast, the screen closes through onBackPressed. That
                        // call already clears the handler, so the clear after it finds nothing
                        // queued.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                                handler.removeCallbacksAndMessages(null);
                            }
                        }, 1700);
                    }else if (jObj.getString("status").equals("404")){
                        progressDialog.cancel();
                        AppController.cc.showToast(jObj.getString("message"));
                    }else {
                        progressDialog.cancel();
                        AppController.cc.showToast(jObj.getString("message"));
                     }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    Toasty.error(OnlySingImageActivity.this, getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toasty.error(OnlySingImageActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                // The day is stored as an int under current_day2 and sent as its decimal text,
                // e.g. 12 becomes "12".
                params.put("day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("module", module);
                params.put("activity_id", activity_id);
                // daily_activity_id is taken from the id extra, while activity_id comes from its
                // own extra.
                params.put("daily_activity_id", id);
                Log.e("@@@RP",params.toString());
                return params;
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Timeout of 5000 ms for the first attempt. Volley's DefaultRetryPolicy adds the timeout
        // times the backoff multiplier on each retry, so with a multiplier of 1 a retry waits
        // 10000 ms.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strB.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(strB, "Temp");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the pending delayed exit from doneTask, so pressing back during the 1700 ms wait
        // does not trigger another back press later.
        handler.removeCallbacksAndMessages(null);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    // information Dialog
    private void infoDialog() {
        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.info_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        dialog2.getWindow().setLayout(6 * width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        Button btn_yes = (Button) dialog2.findViewById(R.id.btn_yes);
        TextView tvTitle =dialog2.findViewById(R.id.tvTitle);
        TextView labelMotive =dialog2.findViewById(R.id.labelMotive);
        TextView labelBenefits =dialog2.findViewById(R.id.labelBenefits);
        TextView tvMotive =dialog2.findViewById(R.id.tvMotive);
        TextView tvBenefits =dialog2.findViewById(R.id.tvBenefits);

        // Only the "dear_mom" module fills these texts; any other module leaves the layout's own
        // text. module must be non-null here.
        if(module.equals("dear_mom")){
            tvTitle.setText(getResources().getText(R.string.dear_mom));
            labelMotive.setText(getResources().getText(R.string.motive));
            labelBenefits.setText(getResources().getText(R.string.benefits));
            tvMotive.setText(getResources().getText(R.string.dear_mom_motive));
            tvBenefits.setText(getResources().getText(R.string.dear_benefits));
        }

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the dialog only when connected; offline it toasts and stays open, though
                // setCancelable(true) still lets back or an outside tap close it.
                if (!AppController.cc.isConnectingToInternet()) {
                    Toasty.error(getApplicationContext(), "No Internet Connection").show();
                } else {
                    dialog2.dismiss();
                }
            }
        });
        // Always DialogTheme here, while completeTaskDialog takes its style as an argument.
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog2.show();
    }


    // information Tips show
    private void infoTips() {
        // The flag is read each time the screen opens. The dismiss listener writes false, so the
        // tooltip keeps appearing only until it is first dismissed.
        if (AppController.cc.loadPrefBoolean("infoTips")) {
            // Built with the application context rather than the activity.
            SimpleTooltip tooltip = new SimpleTooltip.Builder(getApplicationContext())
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
                    .margin(50f)
                    .padding(50f)
                    .animated(true)
                    .showArrow(true)
                    .transparentOverlay(false)
                    .build();
            tooltip.show();
        }
    }
}
