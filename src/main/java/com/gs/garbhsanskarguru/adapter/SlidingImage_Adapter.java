/*
 * Shows a list of ImageModel entries as swipeable pages, each an inflated image layout filled by
 * Glide from the entry's main image. Tapping a page opens the entry's link in whatever app handles
 * it. Only after that launch succeeds does it post a click report for the image id, through the
 * app's Volley queue, with the stored user id and bearer token. Pages are plain views, so the
 * adapter adds each one to the pager container itself and removes it when the pager lets it go.
 */
package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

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
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.gs.garbhsanskarguru.model.ImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SlidingImage_Adapter extends PagerAdapter {
    private Activity context;
    private ArrayList<ImageModel> imageModelArrayList;
    private LayoutInflater inflater;

    public SlidingImage_Adapter(Activity context, ArrayList<ImageModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        // Each call overwrites this field, so by the time a load finishes it may hold a later
        // page's bar; the final local copy below is what the listeners read.
        progress = imageLayout.findViewById(R.id.progress);
        // each page hides its own progress bar once its image is done
        final ProgressBar pageProgress = progress;
        pageProgress.setVisibility(View.VISIBLE);

        Glide.with(context).load(imageModelArrayList.get(position).getMain_image())
                .addListener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        pageProgress.setVisibility(View.GONE);
                        // Returning false leaves Glide to finish the request itself and set the
                        // drawable or error on the target; returning true would mean the listener
                        // had handled it.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        pageProgress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the page is built, so a tap on this page always
                // maps to the same list entry.
                getImageURl(position);
            }
        });


        // Adds the page as child 0 of the container; the pager finds it again through the returned
        // key, not by its index.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    ProgressBar progress;
    /**
     * Skips a link that is empty or is the text "null". The click is reported only when
     * startActivity returns without throwing, so a link no app can open is neither shown nor
     * counted.
     */
    private void getImageURl(int position) {
        ImageModel feed = imageModelArrayList.get(position);
        if (!feed.getLink().equals("") && !feed.getLink().equals("null")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getLink()));
            try {
                context.startActivity(intent);
                readAds(feed.getImage_id());
            } catch (ActivityNotFoundException e) {
                // no installed app can open this link
            }
        }
    }

    /**
     * Posts user_id, ad_id and status "click". The reply and any error go to empty listeners, so
     * nothing on screen depends on the outcome.
     */
    private void readAds(final String advertisement_id){
        StringRequest postRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.clickuseradvertisement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", AppController.cc.loadPrefString("user_id"));
                params.put("ad_id", advertisement_id);
                params.put("status", "click");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers = new HashMap();

                headers.put("Authorization", "Bearer " + AppController.cc.loadPrefString("token"));
                return headers;
            }
        };
        // Uses a 5000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest,"Temp");
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state, and restoreState above has
        // nothing to read back.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Reverses the addView done in instantiateItem, so pages the pager drops leave the
        // container.
        container.removeView((View) object);
    }
}
