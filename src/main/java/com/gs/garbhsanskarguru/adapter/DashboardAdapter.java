/*
 * Fills a RecyclerView of dashboard tiles and, when one is tapped, fetches that day's content and
 * opens the screen that shows it. onBindViewHolder sets each tile's title, a drawable picked by
 * the row's position, and a green or default background from its status. A tap first checks
 * connectivity, then branches on the item's id. Some ids open a tab activity at once; the others
 * POST to a web service with the user id, the stored day and a Bearer token. Each response is
 * parsed and, by its content type and the app language, launches a video, image-slider, text or
 * single-image screen, or shows a "no activity" dialog. The request methods write their results
 * into shared fields and into the static DashboardFragment.progress view.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.YoutubeVideoActivity;
import com.gs.garbhsanskarguru.activity.BrainTabActivity;
import com.gs.garbhsanskarguru.activity.DietTabActivity;
import com.gs.garbhsanskarguru.activity.GarbhsamvadTabActivity;
import com.gs.garbhsanskarguru.activity.OnlySingImageActivity;
import com.gs.garbhsanskarguru.activity.TaskWithImageSlider;
import com.gs.garbhsanskarguru.activity.TaskWithTextOnly;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.fragment.DashboardFragment;
import com.gs.garbhsanskarguru.model.DashBoardModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over DashBoardModel rows. Besides binding views it holds the shared state that the
 * request callbacks overwrite on each response: id, activity_id, activity_seen and iv_type.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder>
{
    /**
     * Backing list handed in by the caller and read by index in onBindViewHolder; a null list
     * shows zero rows through getItemCount.
     */
    private List<DashBoardModel> desiredList;
    /**
     * Static, so each new adapter replaces the Activity for every instance and for any code that
     * reads DashboardAdapter.mContext. It is used for inflating resources, starting activities,
     * building dialogs and loading images with Glide.
     */
    public static Activity mContext;
    /**
     * Layout resource id inflated for every row; it must contain the four view ids that ViewHolder
     * looks up.
     */
    private int rowLayout;
    /**
     * Set from the "id" key of the chosen response entry and passed on as the "id" extra. It keeps
     * the last value written by any request.
     */
    String id;
    /**
     * Set from "activity_id", or from "garbhsatsang_id" for the satsang call, and passed on as the
     * "activity_id" extra. Like id, it keeps the last value written.
     */
    String activity_id;
    /**
     * Set from the response's "activity_seen" in most calls. For id "14" it is set from the tapped
     * item's status before getGarbhSatsang runs, because that call never reads activity_seen from
     * its response.
     */
    String activity_seen;
    /**
     * Holds the "type" of the last parsed response. Story, video, yoga and prayer read it once
     * from "data"; activity, shloka and bio read it per entry. getGarbhSatsang uses a local
     * variable of the same name instead.
     */
    String iv_type;
    /**
     * Written only by callGetVideoWS, where it holds the matched entry's "image" value that is
     * sent as the "URL" extra.
     */
    String video_link_main;
    /**
     * Read once in the constructor and sent as "Bearer " + token by every request's getHeaders. A
     * token saved to preferences after the adapter is built is not seen until a new adapter is
     * created.
     */
    String token;
    /**
     * Holds the most recent dialog built by nodataDialog. Its done button dismisses whatever this
     * field refers to when it is tapped.
     */
    Dialog dialogNodata;
    /**
     * Tile artwork, indexed by row position rather than by item id. Row i shows images[i], so the
     * list order must match this order: the first row shows tab_dearmom, the tenth shows vdo, and
     * so on. A list with more than twelve rows throws ArrayIndexOutOfBoundsException at row
     * twelve.
     */
    int images[] = {R.drawable.tab_dearmom,R.drawable.tab_garbhsamvad,R.drawable.tab_story, R.drawable.tab_activity,
            R.drawable.tab_prayer, R.drawable.yoga,R.drawable.tab_biography,R.drawable.tab_diet,R.drawable.tab_shloka,
            R.drawable.vdo,R.drawable.tab_brain_activity, R.drawable.tab_garbh_satsang};


    /**
     * Stores the list, the layout and the Activity, and caches the auth token from preferences.
     * AppController.cc must be set up before this runs, or the token read fails.
     */
    public DashboardAdapter(List<DashBoardModel> desiredList, int rowLayout, Activity mContext)
    {
        this.desiredList = desiredList;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
        // Captured here and not in each request, so all requests made by this adapter share one
        // token value.
        token = AppController.cc.loadPrefString("token");
    }

    @Override
    public int getItemCount()
    {

        // Null-safe count: a null list gives 0, so the RecyclerView stays empty instead of
        // throwing.
        return desiredList == null ? 0 : desiredList.size();
    }
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public long getItemId(int i)
    {
        // Defers to RecyclerView.Adapter, which returns NO_ID when stable ids are not enabled;
        // rows are identified only by position.
        return super.getItemId(i);
    }
    public void onBindViewHolder(final ViewHolder holder, final int i)
    {
        // Final so the click listener created below can read this row's id, title and status when
        // it fires later.
        final DashBoardModel myItem = desiredList.get(i);
        holder.tv_cat_title.setText(myItem.getTitle());
        // Glide loads the drawable by position i, which is why the images array and the list order
        // must agree.
        Glide.with(mContext).load(images[i]).into(holder.iv_back);
        // Only the exact string "Done" turns the tile green; any other status, such as "Pending"
        // or "done", gets btn_main. A null status throws NullPointerException here.
        if (myItem.getActivity_status().equals("Done"))
        {
            // Both branches set a background, so a recycled holder never keeps the colour of the
            // row it showed before.
            holder.ln_change_back.setBackground(mContext.getResources().getDrawable( R.drawable.btn_back_green));
        }
        else
        {
            holder.ln_change_back.setBackground(mContext.getResources().getDrawable( R.drawable.btn_main));
        }

        // click of the item.
        holder.rl_click.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no connection, only a toast is shown and no request or activity starts. The
                // check runs on every tap, not at bind time.
                if (!AppController.cc.isConnectingToInternet())
                {
                    AppController.cc.showToast("No Internet Connection");
                }
                else
                {
                    // Dispatch by the item's string id: "1" dear mom, "2" diet tabs, "4" yoga, "5"
                    // story, "7" garbhsamvad tabs, "8" activity of the day, "9" shloka, "10"
                    // prayer, "11" video, "12" biography, "13" brain tabs, "14" garbh satsang. Any
                    // other id, such as "3" or "6", matches no branch and the tap does nothing.
                    if (myItem.getId().equals("1"))
                    {
                        callGetMomWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("2"))
                    {
                        // Diet has no request here; the header title and module "diet" are passed,
                        // and the tab activity loads its own content.
                        Intent back = new Intent(mContext, DietTabActivity.class);
                        back.putExtra("headername", myItem.getTitle());
                        back.putExtra("module","diet");
                        // FLAG_ACTIVITY_NEW_TASK is set on every Intent in this adapter, whether
                        // or not the context is an Activity.
                        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(back);
                        // Called right after startActivity so the slide animations apply to this
                        // transition.
                        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                    else if (myItem.getId().equals("4"))
                    {
                        callGetYogaWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("5"))
                    {
                        callGetStoryWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("7"))
                    {
                        Intent back = new Intent(mContext, GarbhsamvadTabActivity.class);
                        back.putExtra("headername", myItem.getTitle());
                        back.putExtra("module","garbhsamvad");
                        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(back);
                        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                    else if (myItem.getId().equals("8"))
                    {
                        callGetActivityOfDayWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("9"))
                    {
                        callGetShlokaWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("10"))
                    {
                        callGetPrayerWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("11"))
                    {
                        callGetVideoWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("12"))
                    {
                        callGetBioWS(myItem.getTitle());
                    }
                    else if (myItem.getId().equals("13"))
                    {
                        Intent back = new Intent(mContext, BrainTabActivity.class);
                        back.putExtra("headername", myItem.getTitle());
                        // Only the brain tab screen receives the tile's status, under
                        // "activityStatus". The other tab screens get just the title and module.
                        back.putExtra("activityStatus",myItem.getActivity_status());
                        back.putExtra("module","BrainActivity");
                        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(back);
                        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                    else if (myItem.getId().equals("14"))
                    {
                        // getGarbhSatsang does not read activity_seen from its response, so the
                        // tile's own status is stored first; the satsang intents then send this
                        // value.
                        activity_seen = myItem.getActivity_status();
                        getGarbhSatsang(myItem.getTitle());
                    }
                }
            }
        });
    }

    //today's story... ws call.
    private void callGetStoryWS(final String garbh_title)
    {
        // Shows the shared progress view owned by DashboardFragment. Each path below hides it:
        // success, 404, other status, JSON failure and network error.
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getStory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    // Throws JSONException if the body is not a JSON object. The catch then hides
                    // the progress view and shows the ws_error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is compared as a string; org.json's getString turns a numeric 200
                    // into "200", so both a number and a string status match.
                    if (jsonObject.getString("status").equals("200"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        final JSONObject obj = jsonObject.getJSONObject("data");
                        // activity_seen and type come from "data" itself, so one type applies to
                        // every entry in activity_detail.
                        activity_seen = obj.getString("activity_seen");
                        iv_type = obj.getString("type");
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        // For "Video", each entry is checked against the app language: "en"
                        // matches "eng", "gu" matches "guj", "hi" matches "hindi". For any other
                        // type, the first entry opens the image slider and the loop stops. An
                        // empty array skips the loop, hides the progress view and opens nothing.
                        for (int i = 0; i < getData.length(); i++)
                        {

                            JSONObject dataObj = getData.getJSONObject(i);
                            if (iv_type.equals("Video"))
                            {
                                // loadPrefString_4("lan") is read again for every entry and in
                                // each else-if. With a language outside en, gu or hi, no entry
                                // matches and no screen opens.
                                if (AppController.cc.loadPrefString_4("lan").equals("en"))
                                {
                                    if (dataObj.getString("language").equals("eng"))
                                    {
                                        // For video entries the "image" key carries the video
                                        // link, passed on as the "URL" extra.
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","today_story");
                                        // "module" is the internal key and "module_random" is a
                                        // display label; every story video intent sends
                                        // "today_story" and "Today's Story".
                                        background_play.putExtra("module_random","Today's Story");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                                {
                                    if (dataObj.getString("language").equals("guj"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","today_story");
                                        background_play.putExtra("module_random","Today's Story");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                                {
                                    if (dataObj.getString("language").equals("hindi"))
                                    {

                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","today_story");
                                        background_play.putExtra("module_random","Today's Story");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                            }
                            else
                            {
                                // The slider gets the kind ("cat_typee") and module but no entry
                                // data, so it must load the story content by itself.
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","story");
                                background.putExtra("module","today_story");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(background);
                                break;
                            }

                        }
                    }
                    else if(jsonObject.getString("status").equals("404"))
                    {
                        // A 404 and any other non-200 status take the same path: hide the progress
                        // view and show the no-data dialog.
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    // The stack trace goes to the log only; the user sees the generic ws_error
                    // toast.
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                // Called by Volley for timeouts, connection errors and non-2xx HTTP replies, after
                // the retry policy below is used up.
                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley form-encodes these pairs as the POST body. The day comes from the int
                // preference "current_day2" and is sent as a decimal string, e.g. 37 becomes "37".
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built on each call to getHeaders, so each retry sends the same token captured in
                // the constructor.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Starts with a 5000 ms timeout, with Volley's default retry count and backoff. With the
        // defaults of one retry and multiplier 1, the first try waits up to 5000 ms and the retry
        // up to 10000 ms before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        // Queued through the shared AppController instance under the tag "Temp", the same tag used
        // by every request in this adapter.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    //video... ws call.
    private void callGetVideoWS(final String garbh_title)
    {
        // Same flow as the story call, against the getvideo service, with module "video" and the
        // label "Video".
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getvideo, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        // The type is read once from "data", so all entries in activity_detail are
                        // treated as Video or all as non-Video.
                        iv_type = obj.getString("type");
                        activity_seen = obj.getString("activity_seen");
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        for (int i = 0; i < getData.length(); i++)
                        {
                            JSONObject dataObj = getData.getJSONObject(i);

                            if (iv_type.equals("Video"))
                            {
                                if (AppController.cc.loadPrefString_4("lan").equals("en"))
                                {
                                    if (dataObj.getString("language").equals("eng"))
                                    {
                                        // Kept in the video_link_main field rather than a local,
                                        // so the last matched link stays on the adapter after this
                                        // callback ends.
                                        video_link_main = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");


                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",video_link_main);
                                        background_play.putExtra("module","video");
                                        background_play.putExtra("module_random","Video");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                                {
                                    if (dataObj.getString("language").equals("guj"))
                                    {
                                        video_link_main = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",video_link_main);
                                        background_play.putExtra("module","video");
                                        background_play.putExtra("module_random","Video");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                                {
                                    if (dataObj.getString("language").equals("hindi"))
                                    {
                                        video_link_main = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",video_link_main);
                                        background_play.putExtra("module","video");
                                        background_play.putExtra("module_random","Video");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                            }
                            else
                            {
                                // Sends cat_typee "story" with module "video", so the slider's
                                // content kind matches the story call while the module differs.
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","story");
                                background.putExtra("module","video");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Like story, activity, yoga and shloka, this non-video path
                                // breaks, so one TaskWithImageSlider is started however many
                                // entries are in activity_detail.
                                mContext.startActivity(background);
                                break;
                            }
                        }
                    }
                    else if(jsonObject.getString("status").equals("404"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    //biography... ws call.
    private void callGetBioWS(final String garbh_title)
    {
        // Biography looks only at the first entry of activity_detail, and it never checks the app
        // language.
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getBiography, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        activity_seen = obj.getString("activity_seen");
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        // An empty activity_detail ends here with the progress view already hidden
                        // and no screen opened.
                        if (getData.length() > 0)
                        {
                            // Here the type is read from the first entry, not from "data" as in
                            // the story and video calls.
                            JSONObject dataObj = getData.getJSONObject(0);
                            iv_type = dataObj.getString("type");
                            // Only a non-Video first entry opens the slider, with cat_typee "bio".
                            // A "Video" first entry hides the progress view and opens nothing.
                            if (!iv_type.equals("Video"))
                            {
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","bio");
                                background.putExtra("module","biography");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(background);
                            }
                        }
                    }
                    else if(jsonObject.getString("status").equals("404"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    //activity of the day... ws call.
    private void callGetActivityOfDayWS(final String garbh_title)
    {
        // Same flow as the story call against the activityofday service. The difference is that
        // the type is read per entry, so Video and non-Video entries can be mixed in one list.
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.activityofday, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        activity_seen = obj.getString("activity_seen");
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        for (int i = 0; i < getData.length(); i++)
                        {
                            JSONObject dataObj = getData.getJSONObject(i);
                            // Because each entry carries its own type, the loop can start a
                            // YoutubeVideoActivity for an earlier matching video entry and then
                            // break on a later non-Video entry that opens the slider.
                            iv_type = dataObj.getString("type");
                            if (iv_type.equals("Video"))
                            {
                                if (AppController.cc.loadPrefString_4("lan").equals("en"))
                                {
                                    if (dataObj.getString("language").equals("eng"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","activity_day");
                                        background_play.putExtra("module_random","Activity of the day");
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                                {
                                    if (dataObj.getString("language").equals("guj"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","activity_day");
                                        background_play.putExtra("module_random","Activity of the day");
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                                {
                                    if (dataObj.getString("language").equals("hindi"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","activity_day");
                                        background_play.putExtra("module_random","Activity of the day");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                            }
                            else
                            {
                                // Slider intent for this call uses cat_typee "activityday" and
                                // module "activity_day".
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","activityday");
                                background.putExtra("module","activity_day");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(background);
                                break;
                            }

                        }
                    }
                    else if(jsonObject.getString("status").equals("404"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    //yoga... ws call.
    private void callGetYogaWS(final String garbh_title)
    {
        // Yoga calls the getyogaactity service and reads its entries from the array "yoda_data",
        // not "activity_detail".
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getyogaactity, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        activity_seen = obj.getString("activity_seen");
                        // The type comes from "data", so the whole array is handled as video or as
                        // slider, as in the story call.
                        iv_type = obj.getString("type");
                        // If "yoda_data" is missing, getJSONArray throws, and the catch hides the
                        // progress view and shows the ws_error toast.
                        JSONArray getData = obj.getJSONArray("yoda_data");
                        for (int i = 0; i < getData.length(); i++)
                        {
                            JSONObject dataObj = getData.getJSONObject(i);

                            // For Video, an entry matches when its language fits the app language
                            // (en→eng, gu→guj, hi→hindi); otherwise the first entry opens the yoga
                            // slider and the loop stops.
                            if (iv_type.equals("Video"))
                            {

                            if (AppController.cc.loadPrefString_4("lan").equals("en"))
                            {
                                if (dataObj.getString("language").equals("eng"))
                                {
                                    final String link = dataObj.getString("image");
                                    activity_id = dataObj.getString("activity_id");
                                    id = dataObj.getString("id");
                                    Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                    background_play.putExtra("URL",link);
                                    background_play.putExtra("module","yoga");
                                    background_play.putExtra("module_random","Yoga");
                                    background_play.putExtra("activity_seen",activity_seen);
                                    background_play.putExtra("cat_title",garbh_title);
                                    background_play.putExtra("activity_id",activity_id);
                                    background_play.putExtra("id",id);
                                    background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(background_play);
                                }
                            }
                            else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                            {
                                if (dataObj.getString("language").equals("guj"))
                                {
                                    final String link = dataObj.getString("image");
                                    activity_id = dataObj.getString("activity_id");
                                    id = dataObj.getString("id");

                                    Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                    background_play.putExtra("URL",link);
                                    background_play.putExtra("module","yoga");
                                    background_play.putExtra("module_random","Yoga");
                                    background_play.putExtra("activity_seen",activity_seen);
                                    background_play.putExtra("activity_id",activity_id);
                                    background_play.putExtra("id",id);
                                    background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Adding the extra after setFlags changes nothing; the intent
                                    // carries the same extras when started.
                                    background_play.putExtra("cat_title",garbh_title);
                                    mContext.startActivity(background_play);
                                }
                            }
                            else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                            {
                                if (dataObj.getString("language").equals("hindi"))
                                {
                                    final String link = dataObj.getString("image");
                                    activity_id = dataObj.getString("activity_id");
                                    id = dataObj.getString("id");

                                    Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                    background_play.putExtra("URL",link);
                                    background_play.putExtra("module","yoga");
                                    background_play.putExtra("module_random","Yoga");
                                    background_play.putExtra("cat_title",garbh_title);
                                    background_play.putExtra("activity_seen",activity_seen);
                                    background_play.putExtra("activity_id",activity_id);
                                    background_play.putExtra("id",id);
                                    background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(background_play);
                                }
                            }
                        }
                            else
                            {
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","yoga");
                                background.putExtra("module","yoga");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(background);
                                break;
                            }
                        }
                    }
                    else if(jsonObject.getString("status").equals("404"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    //shloka... ws call.
    private void callGetShlokaWS(final String garbh_title)
    {
        // Shloka follows the activity-of-the-day pattern: per-entry type, language-matched videos,
        // and a break at the first non-Video entry that opens the slider with cat_typee "shloka".
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getshloka, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        activity_seen = obj.getString("activity_seen");
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        for (int i = 0; i < getData.length(); i++)
                        {

                            JSONObject dataObj = getData.getJSONObject(i);
                            // Per-entry type, so a list can mix video and slider entries; the
                            // first non-Video entry still ends the loop.
                            iv_type = dataObj.getString("type");
                            if (iv_type.equals("Video"))
                            {
                                if (AppController.cc.loadPrefString_4("lan").equals("en"))
                                {
                                    if (dataObj.getString("language").equals("eng"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","shloka");
                                        background_play.putExtra("module_random","Shloka");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                                {
                                    if (dataObj.getString("language").equals("guj"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","shloka");
                                        background_play.putExtra("module_random","Shloka");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        mContext.startActivity(background_play);
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                                {
                                    if (dataObj.getString("language").equals("hindi"))
                                    {
                                        final String link = dataObj.getString("image");
                                        activity_id = dataObj.getString("activity_id");
                                        id = dataObj.getString("id");
                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","shloka");
                                        background_play.putExtra("module_random","Shloka");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        mContext.startActivity(background_play);
                                    }
                                }
                            }
                            else
                            {
                                // Slider intent for shloka; as elsewhere, the slider gets no entry
                                // data and loads its content itself.
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","shloka");
                                background.putExtra("module","shloka");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(background);
                                break;
                            }

                        }
                    }
                    else if(jsonObject.getString("status").equals("404"))
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }

    //garbh satsang... ws call.
    private void getGarbhSatsang(final String garbh_title)
    {
        // Unlike the DashboardFragment progress view, a non-cancelable ProgressDialog is shown
        // here. Every path below dismisses it: success, non-200 status, JSON failure and network
        // error.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.GARBH_SATSANG, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt accepts a numeric 200 or the string "200", because org.json converts
                    // numeric strings.
                    if (jsonObject.getInt("status") == 200)
                    {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        // The dialog is dismissed only after "data" is read; if "data" is missing,
                        // getJSONObject throws and the catch dismisses it instead.
                        progressDialog.dismiss();
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        // The loop stops at the first entry that opens a screen. Text and Video
                        // entries are skipped until their language matches the app language; the
                        // first "Image" entry always opens the slider.
                        for (int i = 0; i < getData.length(); i++)
                        {
                            JSONObject dataObj = getData.getJSONObject(i);
                            // A local that hides the iv_type field, so this call leaves the shared
                            // field unchanged.
                            String iv_type = dataObj.getString("type");
                            // Types are matched exactly as "Text", "Image" or "Video"; an entry
                            // with any other type is skipped.
                            if (iv_type.equals("Text"))
                            {
                                if (AppController.cc.loadPrefString_4("lan").equals("en"))
                                {
                                    // Satsang uses full language names ("English", "Gujarati",
                                    // "Hindi") instead of the short codes used by the other
                                    // services.
                                    if (dataObj.getString("language").equals("English"))
                                    {
                                        // The value passed as activity_id comes from
                                        // "garbhsatsang_id", and the text shown comes from
                                        // "text_image_name".
                                        activity_id = dataObj.getString("garbhsatsang_id");
                                        id = dataObj.getString("id");
                                        Intent back = new Intent(mContext, TaskWithTextOnly.class);
                                        back.putExtra("cat_title",garbh_title);
                                        back.putExtra("contentMain",dataObj.getString("text_image_name"));
                                        back.putExtra("module","garbhsatsang");
                                        back.putExtra("activity_seen",activity_seen);
                                        back.putExtra("activity_id",activity_id);
                                        back.putExtra("id",id);
                                        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(back);
                                        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        // Breaking here stops later entries from opening more
                                        // screens once one text screen is shown.
                                        break;
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                                {
                                    if (dataObj.getString("language").equals("Gujarati"))
                                    {
                                        activity_id = dataObj.getString("garbhsatsang_id");
                                        id = dataObj.getString("id");
                                        Intent back = new Intent(mContext, TaskWithTextOnly.class);
                                        back.putExtra("cat_title",garbh_title);
                                        back.putExtra("contentMain",dataObj.getString("text_image_name"));
                                        back.putExtra("module","garbhsatsang");
                                        back.putExtra("activity_seen",activity_seen);
                                        back.putExtra("activity_id",activity_id);
                                        back.putExtra("id",id);
                                        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(back);
                                        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        break;
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                                {
                                    if (dataObj.getString("language").equals("Hindi"))
                                    {
                                        activity_id = dataObj.getString("garbhsatsang_id");
                                        id = dataObj.getString("id");
                                        Intent back = new Intent(mContext, TaskWithTextOnly.class);
                                        back.putExtra("cat_title",garbh_title);
                                        back.putExtra("contentMain",dataObj.getString("text_image_name"));
                                        back.putExtra("module","garbhsatsang");
                                        back.putExtra("activity_seen",activity_seen);
                                        back.putExtra("activity_id",activity_id);
                                        back.putExtra("id",id);
                                        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(back);
                                        mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        break;
                                    }
                                }
                            }
                            else if (iv_type.equals("Image"))
                            {
                                // The first "Image" entry opens the slider no matter what its
                                // language is.
                                Intent background = new Intent(mContext, TaskWithImageSlider.class);
                                background.putExtra("cat_typee","garbhsatsang");
                                background.putExtra("module","garbhsatsang");
                                background.putExtra("cat_title",garbh_title);
                                background.putExtra("activity_seen",activity_seen);
                                background.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(background);
                                break;
                            }
                            else if (iv_type.equals("Video"))
                            {

                                if (AppController.cc.loadPrefString_4("lan").equals("en"))
                                {
                                    if (dataObj.getString("language").equals("English"))
                                    {
                                        // For video entries the same "text_image_name" key holds
                                        // the link passed as "URL".
                                        final String link = dataObj.getString("text_image_name");
                                        activity_id = dataObj.getString("garbhsatsang_id");
                                        id = dataObj.getString("id");
                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","garbhsatsang");
                                        background_play.putExtra("module_random","garbhsatsang");
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                        break;
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                                {
                                    if (dataObj.getString("language").equals("Gujarati"))
                                    {
                                        final String link = dataObj.getString("text_image_name");
                                        activity_id = dataObj.getString("garbhsatsang_id");
                                        id = dataObj.getString("id");
                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","garbhsatsang");
                                        background_play.putExtra("module_random","garbhsatsang");
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                        break;
                                    }
                                }
                                else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                                {
                                    if (dataObj.getString("language").equals("Hindi"))
                                    {
                                        final String link = dataObj.getString("text_image_name");
                                        activity_id = dataObj.getString("garbhsatsang_id");
                                        id = dataObj.getString("id");

                                        Intent background_play = new Intent(mContext, YoutubeVideoActivity.class);
                                        background_play.putExtra("URL",link);
                                        background_play.putExtra("module","garbhsatsang");
                                        background_play.putExtra("module_random","garbhsatsang");
                                        background_play.putExtra("activity_seen",activity_seen);
                                        background_play.putExtra("cat_title",garbh_title);
                                        background_play.putExtra("activity_id",activity_id);
                                        background_play.putExtra("id",id);
                                        background_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(background_play);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // Any status other than 200 shows the no-data dialog; there is no separate
                        // 404 branch here.
                        progressDialog.dismiss();
                        nodataDialog(R.style.DialogTheme);
                    }
                }
                catch (JSONException e)
                {
                    // A parse failure only logs and dismisses the dialog; this call shows no toast
                    // in that case.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network failures dismiss the dialog first, so it does not stay on screen behind
                // the toast.
                progressDialog.dismiss();
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    //dear mom... ws call.
    private void callGetMomWS(final String garbh_title)
    {
        // Dear mom returns a single object in "data" with no entry array. Its "type" picks a text
        // screen or a single-image screen, and the content key is picked from the app language.
        DashboardFragment.progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getmomactivity, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only 200 is handled; every other status hides the progress view and shows
                    // the no-data dialog.
                    if (jsonObject.getInt("status") == 200)
                    {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        activity_seen = obj.getString("activity_seen");
                        // If any of these keys is missing, getString throws before the progress
                        // view is hidden. The catch then hides it and shows the generic error.
                        activity_id = obj.getString("activity_id");
                        id = obj.getString("id");
                        DashboardFragment.progress.setVisibility(View.GONE);
                        // Only exactly "Text" opens the text screen; any other type, including a
                        // misspelled one, takes the image path.
                        if (obj.getString("type").equals("Text"))
                        {
                            Intent back = new Intent(mContext, TaskWithTextOnly.class);
                            back.putExtra("cat_title",garbh_title);
                            back.putExtra("module","dear_mom");
                            back.putExtra("activity_seen",activity_seen);
                            back.putExtra("activity_id",activity_id);
                            back.putExtra("id",id);
                            // With a language other than en, gu or hi, no contentMain extra is
                            // set, and the text screen starts without it.
                            if (AppController.cc.loadPrefString_4("lan").equals("en"))
                            {
                                back.putExtra("contentMain",obj.getString("eng_content"));
                            }
                            else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                            {
                                back.putExtra("contentMain",obj.getString("guj_content"));
                            }
                            else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                            {
                                back.putExtra("contentMain",obj.getString("hindi_content"));
                            }
                            back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(back);
                            mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                        else
                        {
                            // The base "url" is read before the intent is built; if it is missing,
                            // the catch handles it and no screen opens.
                            String url = obj.getString("url");
                            Intent back = new Intent(mContext, OnlySingImageActivity.class);
                            back.putExtra("module","dear_mom");
                            back.putExtra("cat_title",garbh_title);
                            back.putExtra("activity_seen",activity_seen);
                            back.putExtra("activity_id",activity_id);
                            back.putExtra("id",id);
                            if (AppController.cc.loadPrefString_4("lan").equals("en"))
                            {
                                // The image address is built as base + "/" + file name: url "base"
                                // and eng_image "a.png" give "base/a.png".
                                back.putExtra("contentMainImage",url+"/"+obj.getString("eng_image"));
                            }
                            else if (AppController.cc.loadPrefString_4("lan").equals("gu"))
                            {
                                back.putExtra("contentMainImage",url+"/"+obj.getString("guj_image"));
                            }
                            else if (AppController.cc.loadPrefString_4("lan").equals("hi"))
                            {
                                back.putExtra("contentMainImage",url+"/"+obj.getString("hindi_image"));
                            }
                            back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(back);
                            mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    }

                    else
                    {
                        DashboardFragment.progress.setVisibility(View.GONE);
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    DashboardFragment.progress.setVisibility(View.GONE);
                    AppController.cc.showToast(mContext.getString(R.string.ws_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                DashboardFragment.progress.setVisibility(View.GONE);
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                // This service gets the day under the key "current_day", where every other request
                // here sends "day".
                params.put("current_day", String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");
    }


    //prayer... ws call.
    private void callGetPrayerWS(final String garbh_title)
    {
        // Prayer uses a ProgressDialog like the satsang call, and it also reads only the first
        // entry of activity_detail.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.getplayer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // Non-200 responses go to the else branch, which dismisses the dialog and
                    // shows the no-data dialog.
                    if (jsonObject.getInt("status") == 200)
                    {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        activity_seen = obj.getString("activity_seen");
                        // image_url is read from the top level of the response, not from data.
                        // getString throws if it is missing, and the catch then dismisses the
                        // dialog.
                        String image_url = jsonObject.getString("image_url");
                        // The type comes from "data", while the language is taken from the first
                        // entry.
                        iv_type = obj.getString("type");
                        progressDialog.dismiss();
                        JSONArray getData = obj.getJSONArray("activity_detail");
                        // An empty activity_detail leaves the dialog dismissed and opens nothing.
                        if (getData.length() > 0)
                        {
                            JSONObject dataObj = getData.getJSONObject(0);
                            // Only "Text" opens the text screen; any other type opens the prayer
                            // slider.
                            if (iv_type.equals("Text"))
                            {
                                // This branch does not read the app language: the first entry's
                                // own language decides, and "eng", "guj" or "hindi" all open the
                                // same text screen. An entry with any other language opens
                                // nothing.
                                if (dataObj.getString("language").equals("eng"))
                                {
                                    activity_id = dataObj.getString("activity_id");
                                    id = dataObj.getString("id");
                                    Intent back = new Intent(mContext, TaskWithTextOnly.class);
                                    back.putExtra("cat_title",garbh_title);
                                    // The prayer text is passed from the entry's "image" key as
                                    // contentMain.
                                    back.putExtra("contentMain",dataObj.getString("image"));
                                    back.putExtra("module","prayer");
                                    back.putExtra("activity_seen",activity_seen);
                                    back.putExtra("activity_id",activity_id);
                                    back.putExtra("id",id);
                                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(back);
                                    mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                                else if (dataObj.getString("language").equals("guj"))
                                {
                                    activity_id = dataObj.getString("activity_id");
                                    id = dataObj.getString("id");
                                    Intent back = new Intent(mContext, TaskWithTextOnly.class);
                                    back.putExtra("cat_title",garbh_title);
                                    back.putExtra("contentMain",dataObj.getString("image"));
                                    back.putExtra("module","prayer");
                                    back.putExtra("activity_seen",activity_seen);
                                    back.putExtra("activity_id",activity_id);
                                    back.putExtra("id",id);
                                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(back);
                                    mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                                else if (dataObj.getString("language").equals("hindi"))
                                {
                                    activity_id = dataObj.getString("activity_id");
                                    id = dataObj.getString("id");
                                    Intent back = new Intent(mContext, TaskWithTextOnly.class);
                                    back.putExtra("cat_title",garbh_title);
                                    back.putExtra("contentMain",dataObj.getString("image"));
                                    back.putExtra("module","prayer");
                                    back.putExtra("activity_seen",activity_seen);
                                    back.putExtra("activity_id",activity_id);
                                    back.putExtra("id",id);
                                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(back);
                                    mContext.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                            }
                            else
                            {
                                // Slider path for non-Text prayer content; the entry's language is
                                // not checked on this path.
                                Intent back = new Intent(mContext, TaskWithImageSlider.class);
                                back.putExtra("cat_typee","prayer");
                                back.putExtra("module","prayer");
                                back.putExtra("cat_title",garbh_title);
                                back.putExtra("activity_seen",activity_seen);
                                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(back);
                            }

                        }
                    }
                    else
                    {
                        progressDialog.dismiss();
                        nodataDialog(R.style.DialogTheme);
                    }
                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    // As in the satsang call, a parse failure only dismisses the dialog, with no
                    // toast.
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                progressDialog.dismiss();
                AppController.cc.showToast(mContext.getString(R.string.ws_error));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("day",String.valueOf(AppController.cc.loadPrefInt("current_day2")));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy

                (
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");

    }

    /**
     * Builds and shows the modal "no activity" dialog; the argument is a style resource used as
     * the window's animation. Every request that gets a non-success status calls this.
     */
    private void nodataDialog(final int animationSource) {
        dialogNodata = new Dialog(mContext);
        dialogNodata.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open; only the btn_submit
        // button closes it.
        dialogNodata.setCancelable(false);
        dialogNodata.setContentView(R.layout.no_activity_dialog);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialogNodata.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Width is six sevenths of the screen width, using integer division: 1080 px gives 6480 /
        // 7 = 925 px. The height wraps the content.
        dialogNodata.getWindow().setLayout((6 * screenWidth) / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The button must exist in no_activity_dialog with id btn_submit; otherwise findViewById
        // returns null and setting the listener throws.
        Button tv_done = dialogNodata.findViewById(R.id.btn_submit);
        tv_done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogNodata.dismiss();
            }
        });


        // The style is set as windowAnimations before show(), so the entry animation applies when
        // the dialog appears.
        dialogNodata.getWindow().getAttributes().windowAnimations = animationSource;
        dialogNodata.show();
    }
    /**
     * Caches a row's views so binding does not call findViewById each time. Taps that do something
     * are wired in onBindViewHolder on rl_click, not here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tv_cat_title;
        ImageView iv_back;
        LinearLayout rl_click,ln_change_back;

        /**
         * Looks up the title, the image and two layouts by id; the inflated row layout must define
         * all four ids.
         */
        public ViewHolder(final View v)
        {
            super(v);
            tv_cat_title=v.findViewById(R.id.tv_cat_title);
            iv_back=v.findViewById(R.id.iv_back);
            rl_click=v.findViewById(R.id.rl_click);
            ln_change_back=v.findViewById(R.id.ln_change_back);

            // The root view's listener is this holder, whose onClick does nothing; taps that open
            // content are set on rl_click in onBindViewHolder.
            v.setOnClickListener(this);
        }

        /**
         * Runs for taps on the root view itself. Taps on rl_click reach the listener set in
         * onBindViewHolder.
         */
        @Override
        public void onClick(View v)
        {

        }
    }
}
