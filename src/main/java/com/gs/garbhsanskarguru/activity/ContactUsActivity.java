/*
 * Opens outside apps from contact details held in string resources. The e-mail is sent as a mailto
 * address with ACTION_SENDTO, so only e-mail apps answer. The phone number is sent as a tel number
 * with ACTION_DIAL, which fills in the dialer without placing a call. The chat entry opens an
 * in-app screen.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gs.garbhsanskarguru.R;

/** Contact details: tapping the e-mail opens a mail app, tapping the phone number the dialer. */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_activity);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_email).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))));
        findViewById(R.id.tv_phone).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone)))));
        findViewById(R.id.tv_chat).setOnClickListener(v -> startActivity(new Intent(this, ChatBoatActivity.class)));
    }
}
