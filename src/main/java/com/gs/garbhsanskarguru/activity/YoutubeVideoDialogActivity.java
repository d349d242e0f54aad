package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gs.garbhsanskarguru.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the YouTube video of the "URL" extra in its embed page, as the dashboard's video dialog
 * does; close returns.
 */
public class YoutubeVideoDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_video_dialog_activity);
        String url = getIntent().getStringExtra("URL");
        Matcher id = Pattern.compile("(?:v=|youtu\\.be/|embed/)([^&#?/]+)").matcher(url);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(id.find() ? "https://www.youtube.com/embed/" + id.group(1) : url);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }
}
