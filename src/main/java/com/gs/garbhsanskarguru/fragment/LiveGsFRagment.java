/*
 * Shows a fixed web page in a WebView with a progress bar. init picks the URL, and startWebView
 * configures the view, installs a client and loads it. The client keeps link navigation inside the
 * WebView and hides the bar when a page finishes or fails.
 */
package com.gs.garbhsanskarguru.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.gs.garbhsanskarguru.R;

public class LiveGsFRagment extends Fragment {

    WebView webViewArticle;
    ProgressBar progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_gs_fragment, container, false);
        init(view);
        return view;

    }

    private void init(View view) {
        webViewArticle = view.findViewById(R.id.web_view_gs);
        progress = view.findViewById(R.id.progress);
        String url = "https://www.facebook.com/example.page/";
        startWebView(url);


    }

    private void startWebView(String url) {

        // JavaScript is enabled, and wide viewport with overview mode fits the page width to the
        // screen.
        webViewArticle.getSettings().setJavaScriptEnabled(true);
        webViewArticle.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewArticle.getSettings().setBuiltInZoomControls(true);
        webViewArticle.getSettings().setUseWideViewPort(true);
        webViewArticle.getSettings().setLoadWithOverviewMode(true);

        //Show the progress bar while loading; links open inside the WebView
        progress.setVisibility(View.VISIBLE);
        webViewArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is shown only before the first load, so later navigations run without
                // it.
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Also hides the bar when loading fails, so it never spins forever.
                progress.setVisibility(View.GONE);

            }
        });

        //Load url in webview
        webViewArticle.loadUrl(url);
    }

}
