/*
 * Loads the quote image for the user's chosen language from the quotes service and lets the user
 * share it. init wires the views and, when online, calls getQuotesWS. The response gives a base
 * image_url plus a data array, and the entry that matches the language preference supplies the
 * file name. The resulting URL is stored in quote_ImageGu, loaded into iv_quotes with Glide and
 * reused by the share button, whose listener is attached only after a successful response. When
 * offline, a no-internet panel replaces the top and bottom sections and no request is made.
 */
package com.gs.garbhsanskarguru.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.comman.CommanClass;
import com.gs.garbhsanskarguru.comman.WsUrl;
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder;
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback;
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotesActivity extends BaseActivity {
    ImageView iv_back, iv_quotes, img_share;
    LinearLayout ln_no_internet, ln_top, ln_bottom, ln_text_quotes;
    ProgressBar progress, progress_quotes;
    FrameLayout fl_image_qoutes;
    TextView tv_quotes_title;
    CommanClass cc;
    String token;
    /**
     * image_url is the base path from the response. quote_ImageGu is that base joined with the
     * chosen entry's image name, whichever of the three languages matched.
     */
    String image_url, quote_ImageGu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_activity);
        init();
    }

    private void init() {
        cc = new CommanClass(QuotesActivity.this);

        // Read once, so each quotes request from this activity sends the same bearer token.
        token = cc.loadPrefString("token");

        progress = findViewById(R.id.progress);
        progress_quotes = findViewById(R.id.progress_quotes);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        ln_text_quotes = findViewById(R.id.ln_text_quotes);
        fl_image_qoutes = findViewById(R.id.fl_image_qoutes);
        ln_top = findViewById(R.id.ln_top);
        ln_bottom = findViewById(R.id.ln_bottom);
        iv_back = findViewById(R.id.iv_back);
        img_share = findViewById(R.id.img_share);
        tv_quotes_title = findViewById(R.id.tv_quotes_title);
        iv_quotes = findViewById(R.id.iv_quotes);
        // Listeners are wired before the connectivity check, so the back button also works in the
        // offline layout.
        clickListner();
        if (!cc.isConnectingToInternet()) {
            ln_no_internet.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hidden sections keep their layout space.
            ln_top.setVisibility(View.INVISIBLE);
            ln_bottom.setVisibility(View.INVISIBLE);
        } else {
            ln_no_internet.setVisibility(View.INVISIBLE);
            ln_top.setVisibility(View.VISIBLE);
            ln_bottom.setVisibility(View.VISIBLE);
            getQuotesWS();
        }
    }

    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
    }

    /**
     * POSTs user_id with a bearer token, then picks and displays one image. The main progress bar
     * is hidden on success, a non-200 status, a parse failure and a network error.
     */
    private void getQuotesWS() {
        //Showing the ProgressBar
        progress.setVisibility(View.VISIBLE);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, WsUrl.ServiceType.quotes,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(final String Response) {
                        try {
                            final JSONObject obj = new JSONObject(Response);
                            if (obj.getString("status").equals("200")) {
                                progress.setVisibility(View.GONE);
                                // Read before the loop because each matching entry's image name is
                                // appended to this base.
                                image_url = obj.getString("image_url");

                                JSONArray mJsonArray = obj.getJSONArray("data");
                                // Each entry is checked against the preference. If more than one
                                // matches, the last one wins; if none matches, quote_ImageGu keeps
                                // its earlier value, which is null on the first load. Example:
                                // with preference hi, a base P and entries English a.jpg and Hindi
                                // b.jpg, the URL becomes Pb.jpg.
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                                    if (mJsonObject.getString("language").equals("English") &&
                                            cc.loadPrefString_4("lan").equals("en")) {
                                        quote_ImageGu = image_url + mJsonObject.getString("image");

                                    } else if (mJsonObject.getString("language").equals("Gujarati") &&
                                            cc.loadPrefString_4("lan").equals("gu")) {
                                        quote_ImageGu = image_url + mJsonObject.getString("image");
                                        Log.e("Image", quote_ImageGu);

                                    } else if (mJsonObject.getString("language").equals("Hindi") &&
                                            cc.loadPrefString_4("lan").equals("hi")) {
                                        quote_ImageGu = image_url + mJsonObject.getString("image");
                                    }
                                }



                                // Both callbacks return false, so Glide still applies the result
                                // to iv_quotes itself. The listener only hides the image spinner,
                                // whether the load succeeds or fails.
                                Glide.with(QuotesActivity.this).load(quote_ImageGu).addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progress_quotes.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progress_quotes.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(iv_quotes);


                                // Bound only inside the success path, so the share button has no
                                // listener from this class until a 200 response arrives. The URL
                                // is read from the field at tap time.
                                img_share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The image spinner is reused as a download indicator and
                                        // is hidden again in onDownloaded, whatever the outcome.
                                        progress_quotes.setVisibility(View.VISIBLE);
                                        // The image is downloaded first, and the share intent
                                        // starts in onDownloaded only when the download succeeded.
                                        new OmegaIntentBuilder(getApplicationContext())
                                                .share()
                                                .filesUrls(quote_ImageGu)
                                                .download(new DownloadCallback() {
                                                    @Override
                                                    public void onDownloaded(boolean success, ContextIntentHandler intentHandler) {
                                                        progress_quotes.setVisibility(View.GONE);
                                                        if (!success) {
                                                            Toasty.error(QuotesActivity.this, getString(R.string.ws_error)).show();
                                                            return;
                                                        }
                                                        intentHandler.startActivity();
                                                    }
                                                });



                                    }
                                });


                            } else {
                                // A non-200 response shows the server's message text. If that
                                // field is missing, getString throws, and the catch shows the
                                // generic error instead.
                                progress.setVisibility(View.GONE);
                                Toasty.error(QuotesActivity.this, obj.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            Toasty.error(QuotesActivity.this, getString(R.string.ws_error)).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error, the top and bottom sections stay visible
                        // with no image loaded and no share listener set.
                        progress.setVisibility(View.GONE);
                        Toasty.error(QuotesActivity.this, getString(R.string.ws_error)).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as a form field in the POST body. The user id comes from the same
                // preferences store as the token.
                params.put("user_id", cc.loadPrefString("user_id"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }


        };
        // This uses the same default timeout and retry settings as the quiz request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is only queued here; all view changes happen later in the response or error
        // callbacks.
        AppController.getInstance().addToRequestQueue(stringRequest, "Temp");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation applies to the closing transition. The toolbar
        // back button also sets the animation before it calls here.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }
}
