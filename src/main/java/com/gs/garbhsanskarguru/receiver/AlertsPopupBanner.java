/*
 * Fetches a promotional banner from the server and shows it in a popup dialog over an activity, at
 * most once per process. An activity registers an AlertReceiver with register and removes it with
 * unregister. displayError sends an ordered broadcast, and the first receiver aborts it and passes
 * its own activity to displayErrorInternal. That method checks a stored preference and the static
 * counter, then queues a Volley request whose response picks an image by the stored language and
 * opens the dialog. LoadAsync downloads the image off the main thread and writes it into the
 * static view fields, which are cleared when the dialog is dismissed.
 */
package com.gs.garbhsanskarguru.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.CourseAboutBenefitsActivity;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsPopupBanner {
    /**
     * Hold the values parsed from the latest response. bannerImage keeps its earlier value (null
     * on the first run) when the stored language is not en, gu or hi.
     */
    static String bannerID, bannerImage;
    /**
     * The three view and dialog statics point at the dialog currently shown. They are nulled on
     * dismiss, which is how LoadAsync detects that its dialog is gone.
     */
    private static ProgressBar pg_banner;
    static Dialog dialogPopUpBanner;
    static ImageView iv_popup_banner;

    /**
     * Starts at 1 and only ever grows. The first qualifying broadcast moves it to 2 and fetches;
     * every later broadcast only increments it. So the banner is requested at most once while the
     * process lives.
     */
    static int count_received = 1;

    public static void register(Activity activity) {
        // Register to receive broadcast
        AlertReceiver.register(activity);
    }

    /**
     * The banner is dismissed only when this activity owns it and is finishing. A dialog owned by
     * another activity, or one whose activity is not finishing, stays on screen.
     */
    public static void unregister(Activity activity) {
        // Unregister broadcast
        AlertReceiver.unregister(activity);
        if (dialogPopUpBanner != null && dialogPopUpBanner.getOwnerActivity() == activity && activity.isFinishing()) {
            dialogPopUpBanner.dismiss();
        }
    }

    public static void displayError(Context context, String errorMsg) {
        // Called from anywhere in the application to broadcast Intent
        Intent intent = new Intent("MyApplication.INTENT_DISPLAYERROR");
        intent.putExtra(Intent.EXTRA_TEXT, errorMsg);
        // Because the broadcast is ordered, receivers get it one at a time, and abortBroadcast in
        // the first one stops it there. With several activities registered, only one of them
        // reacts.
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * Both gates must pass: the stored "countpopup" must exceed 1 and count_received must still be
     * 1. For example, countpopup 2 with count_received 1 raises the counter to 2 and fetches; the
     * next call finds 2, raises it to 3 and does nothing more. If countpopup is 1 or less, the
     * counter stays unchanged.
     */
    private static void displayErrorInternal(Context context, String msg) {
        // Called from BroadcastReceiver; fetches and shows the popup banner once using an Activity Context
        if (AppController.cc.loadPrefInt("countpopup") > 1) {
            if (count_received > 1) {
                Log.e("@@@CountCalled11", String.valueOf(count_received));
                count_received++;
            } else {
                // The counter is raised before the request is queued, so a broadcast arriving
                // while the request is pending does not fetch again. A failed request is not
                // retried, because the error listener is empty.
                count_received = count_received + 1;
                getPopUpBanner(context);
                Log.e("@@@CountCalled22", String.valueOf(count_received));
            }
        }
    }

    private static void popupDialogBanner(int animations, String strImagePopUp, Context context, String bannerID) {
        dialogPopUpBanner = new Dialog(context);
        // unregister compares against the owner activity, so ownership is recorded only when the
        // context really is an Activity.
        if (context instanceof Activity) dialogPopUpBanner.setOwnerActivity((Activity) context);
        dialogPopUpBanner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close the dialog; only the close icon or a tap on the
        // image dismisses it.
        dialogPopUpBanner.setCancelable(false);
        dialogPopUpBanner.setContentView(R.layout.popup_dialog_banner);
        dialogPopUpBanner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Integer arithmetic multiplies before dividing. For a screen 1080 px wide, 6*1080/7 =
        // 6480/7 = 925 px.
        dialogPopUpBanner.getWindow().setLayout(6 * width / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
        ImageView iv_close_popup = dialogPopUpBanner.findViewById(R.id.iv_close_popup);
        iv_popup_banner = dialogPopUpBanner.findViewById(R.id.iv_popup_banner);
        pg_banner = dialogPopUpBanner.findViewById(R.id.pg_banner);
        pg_banner.setVisibility(View.VISIBLE);
        LoadAsync task = new LoadAsync();
        // The task writes into the static fields rather than into this dialog directly, and the
        // progress bar stays visible until it finishes.
        task.execute(strImagePopUp);
        iv_close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopUpBanner.dismiss();
            }
        });
        iv_popup_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, only a toast appears, but the dismiss below still runs either way.
                if (!AppController.cc.isConnectingToInternet()) {
                    AppController.cc.showToast(context.getString(R.string.no_internet));
                } else {

                    Intent intent = new Intent(context,
                            CourseAboutBenefitsActivity.class);
                    intent.putExtra("bannerID", bannerID);
                    intent.putExtra("bannerIS", "Yes");
                    // NEW_TASK lets startActivity succeed even when the context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                dialogPopUpBanner.dismiss();

            }
        });
        dialogPopUpBanner.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Statics are cleared only if the dismissed dialog is still the current one, so an
                // older dialog's dismissal cannot wipe a newer dialog's references.
                if (dialogPopUpBanner == dialog) {
                    dialogPopUpBanner = null;
                    iv_popup_banner = null;
                    pg_banner = null;
                }
            }
        });
        // Set before show so the window picks up the animation.
        dialogPopUpBanner.getWindow().getAttributes().windowAnimations = animations;
        dialogPopUpBanner.show();
    }

    /**
     * Blocking network call that must run off the main thread. It returns null on an IOException
     * or when the stream cannot be decoded. The inner finally closes the stream and the outer one
     * always disconnects.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static class LoadAsync extends AsyncTask<String, Bitmap, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            // Only the first URL argument is used.
            return getBitmapFromURL(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // If the dialog was dismissed before the download finished, the bitmap is dropped. A
            // null bitmap still hides the progress bar and leaves the image empty.
            if (pg_banner == null || iv_popup_banner == null) {
                return;
            }

            pg_banner.setVisibility(View.GONE);
            iv_popup_banner.setImageBitmap(bitmap);
        }

    }

    // Broadcast receiver that triggers the popup banner and aborts the intent
    private static class AlertReceiver extends BroadcastReceiver {
        /**
         * Keyed by activity, and a second register of the same activity replaces the stored
         * receiver. Each activity should therefore be registered at most once between unregister
         * calls.
         */
        private static HashMap<Activity, AlertReceiver> registrations = new HashMap<Activity, AlertReceiver>();
        /**
         * An activity context is kept because the dialog needs an activity window; the broadcast's
         * own context is not used.
         */
        private Context activityContext;

        static void register(Activity activity) {
            AlertReceiver receiver = new AlertReceiver(activity);
            activity.registerReceiver(receiver, new IntentFilter("MyApplication.INTENT_DISPLAYERROR"));
            registrations.put(activity, receiver);
        }

        static void unregister(Activity activity) {
            AlertReceiver receiver = registrations.get(activity);
            if (receiver != null) {
                activity.unregisterReceiver(receiver);
                registrations.remove(activity);
            }
        }

        private AlertReceiver(Activity activity) {
            activityContext = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intent is to be aborted (default is that it will be passed to next receiver in chain)
            abortBroadcast();
            String msg = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Passes the stored activity rather than the context argument of onReceive.
            displayErrorInternal(activityContext, msg);

        }

    }

    /**
     * Sends a GET request with empty params and headers. It expects JSON with status 200 and a
     * data object holding id plus eng_image, guj_image and hindi_image.
     */
    private static void getPopUpBanner(Context context) {

        StringRequest objectRequest = new StringRequest(Request.Method.GET,
                WsUrl.ServiceType.GET_POPUP_BANNER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("@@Banner001", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("status") == 200) {
                                JSONObject myObject = object.getJSONObject("data");
                                bannerID = myObject.getString("id");
                                if (AppController.cc.loadPrefString_4("lan").equals("en")) {
                                    bannerImage = myObject.getString("eng_image");

                                } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {

                                    bannerImage = myObject.getString("guj_image");

                                } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
                                    bannerImage = myObject.getString("hindi_image");

                                }
                                // The response can arrive after the activity has gone, and showing
                                // a dialog on a dead activity's window would throw.
                                if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                                    return;
                                }
                                popupDialogBanner(R.style.DialogTheme, bannerImage, context, bannerID);
                            }

                        } catch (JSONException e) {
                            // A missing field or malformed body ends here silently with no dialog.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> aHashMap = new HashMap<>();
                return aHashMap;
            }
        };

        // 5000 ms initial timeout with Volley's default retry count and backoff multiplier.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The "Temp" tag lets the queue cancel this request by tag.
        AppController.getInstance().addToRequestQueue(objectRequest, "Temp");
    }

}
