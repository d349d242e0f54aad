/*
 * Shows a notification's title and HTML message from the intent extras, and shares that message as
 * plain text through the system chooser.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.databinding.AnnouncementNotiActivityBinding;

/**
 * A text notification from the notification list: its "title" and its HTML "message", with
 * share as plain text.
 */
public class AnnouncementOfflineNoti extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnnouncementNotiActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.announcement_noti_activity);
        final String message = getIntent().getStringExtra("message");
        binding.tvAnTitle.setText(getIntent().getStringExtra("title"));
        // The message is rendered as HTML in the WebView; with a null base URL, relative links and
        // images in it have no origin to resolve against.
        binding.textWeb.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Html.fromHtml turns the markup into readable text for the share; it uses the
                // same final message string that the WebView shows.
                share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message).toString());
                startActivity(Intent.createChooser(share, getString(R.string.share_with)));
            }
        });
    }
}
