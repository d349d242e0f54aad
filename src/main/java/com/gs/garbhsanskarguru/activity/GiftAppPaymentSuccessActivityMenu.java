/*
 * Menu-side confirmation screen reusing the same layout. It shows the code stored under
 * "gift_code" and offers share, copy and home actions. The code is read once in init and used for
 * the share text, while copying takes the text shown in tv_code. It relabels tv_back_to_home as
 * "Back to Dashboard", and both ln_bottom and the back key lead to MenuHomeActivity in a cleared
 * task.
 */
package com.gs.garbhsanskarguru.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

import es.dmoral.toasty.Toasty;

public class GiftAppPaymentSuccessActivityMenu extends BaseActivity {
    TextView tv_code,tv_back_to_home;
    String code;
    LinearLayout ln_bottom, ln_copy_code;
    ImageView iv_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftapp_payment_success_activity);
        init();
    }

    private void init() {
        // Fetched once; the TextView and share message both keep this value for the life of the
        // screen.
        code = AppController.cc.loadPrefString("gift_code");

        tv_code = findViewById(R.id.tv_code);
        tv_back_to_home= findViewById(R.id.tv_back_to_home);
        ln_bottom = findViewById(R.id.ln_bottom);
        ln_copy_code = findViewById(R.id.ln_copy_code);
        iv_share = findViewById(R.id.iv_share);
        tv_code.setText(code);
        // Replaces the layout's label for this shared layout with a fixed English string, so it is
        // not localised.
        tv_back_to_home.setText("Back to Dashboard");
        clickListener();
    }

    private void clickListener() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is placed twice in the invitation, which ends with a store link formed
                // from getPackageName().
                String shareBody = "Your dearer one has just gifted you Garbh Sanskar Guru App. Congratulations !\n\n"+
                "Garbh Sabskar Guru is a unique app to follow ancient India science named Garbh Sanskar in daily bases.\n\n"+
                "Your gift code is : " + code+"\n"+
                "Kindly go to sign up, and enter : " + code +
                " In gift code to use this app...!\n"+
                " To download App Click Here : http://play.google.com/store/apps/details?id=" +getPackageName()+"\n\n"+
                "HappyGarbhSanskar";
                // Offered through the system chooser as plain text, so any app that receives
                // ACTION_SEND text can carry it; NEW_DOCUMENT asks for the share target to open as
                // a separate entry in recents.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Majestic Garbhsanskar");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(whatsappIntent, "Share with!"));
            }
        });
        ln_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MenuHomeActivity as a new cleared task and finishes this screen, so it
                // cannot be returned to.
                Intent i = new Intent(GiftAppPaymentSuccessActivityMenu.this, MenuHomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
            }
        });
        ln_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the trimmed text shown in tv_code using ClipboardManager's plain-text
                // setText.
                String text = tv_code.getText().toString().trim();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                Toasty.success(GiftAppPaymentSuccessActivityMenu.this,"Code copied successfully").show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Unlike the non-menu screen, back goes to MenuHomeActivity, the same target as ln_bottom,
        // again in a cleared task.
        super.onBackPressed();
        Intent i = new Intent(GiftAppPaymentSuccessActivityMenu.this, MenuHomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }
}
