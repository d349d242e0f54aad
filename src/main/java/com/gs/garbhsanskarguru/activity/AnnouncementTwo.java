/*
 * Shows a stored announcement in one of three forms, or a "no announcement" panel when the "isNoo"
 * flag is false. The three forms are HTML text in a WebView, plain text beside a bundled image,
 * and a remote image loaded with Glide. init reads url, message and type from preferences, picks
 * the panel, and sets the share button so that what is shared matches what is shown. clickListener
 * then sets up the back arrow. Leaving the screen restarts the dashboard as a fresh task instead
 * of returning to the previous screen.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

import java.io.File;
import java.io.FileOutputStream;

public class AnnouncementTwo extends BaseActivity {

    ImageView iv_back, iv_image, iv_share,iv_img;
    LinearLayout ln_image, ln_text,ln_no_announcement,ln_text_local;
    String url,message,type;
    ProgressBar pb;
    TextView tv_not_text_local;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_activity);
        init();
    }

    private void init() {
        // Runs before the flag check, so opening the screen resets the stored "count" to "0"
        // whether or not there is an announcement.
        AppController.cc.savePrefStringCount("count", "0");
        url = AppController.cc.loadPrefString10("url");
        message= AppController.cc.loadPrefString10("message");
         type= AppController.cc.loadPrefString10("type");
        iv_back = findViewById(R.id.iv_back);
        iv_image = findViewById(R.id.iv_image);
        iv_share = findViewById(R.id.iv_share);
        ln_image = findViewById(R.id.ln_image);
        ln_text = findViewById(R.id.ln_text);
        ln_text_local = findViewById(R.id.ln_text_local);
        ln_no_announcement = findViewById(R.id.ln_no_announcement);
        tv_not_text_local = findViewById(R.id.tv_not_text_local);
        iv_img = findViewById(R.id.iv_img);
        pb = findViewById(R.id.progress);
        // Inside this flag, a type of "text" or "textLocal" picks its own panel. Any other value,
        // including an empty string, falls through to the remote-image branch.
        if (AppController.cc.loadPrefBoolean11("isNoo")) {
            if (type.equals("text")) {
                ln_text.setVisibility(View.VISIBLE);
                ln_text_local.setVisibility(View.GONE);
                ln_image.setVisibility(View.GONE);
                ln_no_announcement.setVisibility(View.GONE);
                String mimeType = "text/html";
                String encoding = "UTF-8";
                WebView webView = findViewById(R.id.text_web);
                // With a null base URL the HTML in message is rendered straight from the string.
                // Relative links or images in it have nothing to resolve against.
                webView.loadDataWithBaseURL(null, message, mimeType, encoding, null);

                // The share button gets a listener only in the branches below. In the
                // no-announcement case tapping it does nothing.
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("text")) {
                            // fromHtml drops the markup so the shared text is plain; for example
                            // "<b>Hi</b>" is shared as "Hi".
                            Spanned s = Html.fromHtml(message);
                            String shareText = String.valueOf(s);
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            share.putExtra(Intent.EXTRA_SUBJECT, "Majestic Garbhsanskar");
                            share.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(share, "Share with!"));
                        }
                    }
                });
            }
            else if (type.equals("textLocal")){
                ln_text_local.setVisibility(View.VISIBLE);
                ln_text.setVisibility(View.GONE);
                ln_image.setVisibility(View.GONE);
                ln_no_announcement.setVisibility(View.GONE);
                tv_not_text_local.setText(message);
                // Loads a bundled drawable by resource id, so this branch needs no network apart
                // from the stored message.
                Glide.with(this).load(R.drawable.aa_7).into(iv_img);
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("textLocal")) {
                            // Shared exactly as stored, with no HTML conversion, because this type
                            // is shown as plain text in a TextView.
                            String shareText = message;
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            share.putExtra(Intent.EXTRA_SUBJECT, "Majestic Garbhsanskar");
                            share.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(share, "Share with!"));
                        }
                    }
                });

            }
        else {
                ln_text.setVisibility(View.GONE);
                ln_image.setVisibility(View.VISIBLE);
                ln_no_announcement.setVisibility(View.GONE);
                // The spinner is shown before the request starts, and both Glide callbacks below
                // hide it, whether the load succeeds or fails.
                pb.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // The share listener is attached only after the image is ready. Before the
                        // load finishes, or after it fails, tapping share does nothing.
                        iv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!type.equals("text")) {
                                    // The drawing cache gives a bitmap of the ImageView as it is
                                    // rendered, not the originally downloaded file.
                                    iv_image.setDrawingCacheEnabled(true);
                                    Bitmap bmap = iv_image.getDrawingCache();
                                    File sdCardDirectory = Environment.getExternalStorageDirectory();
                                    // Every share writes to the same file name, replacing whatever
                                    // the previous share left there.
                                    String bitmap_path = sdCardDirectory.getAbsolutePath() + "/DCIM/Camera/image.jpg";
                                    File image = new File(bitmap_path);
                                    try {
                                        image.createNewFile();
                                        // try-with-resources closes the stream before the intent
                                        // is built, so the JPEG (quality 100, the maximum) is
                                        // fully written when the receiving app reads it.
                                        try (FileOutputStream outStream = new FileOutputStream(image)) {
                                            bmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                        }
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("image/*");
                                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
                                        startActivity(Intent.createChooser(share, "Share via"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                        return false;

                    }
                }).into(iv_image);
            }
        }else {
            ln_text.setVisibility(View.GONE);
            ln_image.setVisibility(View.GONE);
            ln_no_announcement.setVisibility(View.VISIBLE);
        }

        // Runs on every path, including the no-announcement panel, so the back arrow always works.
        clickListener();
    }




    private void clickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // super finishes this screen first. The dashboard is then started with NEW_TASK and
        // CLEAR_TASK, which empties the task so the dashboard becomes its only activity.
        super.onBackPressed();
        Intent backIntent = new Intent(this, FreeUnpaidDashboardActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
