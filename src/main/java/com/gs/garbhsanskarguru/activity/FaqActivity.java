/*
 * Shows eleven fixed FAQ questions with their answers, under a title passed as the head extra of
 * the launching Intent. init first looks up all 22 text views. It fills them from string resources
 * when the stored language code is en, gu or hi. Then it sets the title and wires the back arrow.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

public class FaqActivity extends BaseActivity {

    /**
     * Paired by number: tv_title_n holds question n and tv_a_n holds its answer, for n from 1 to
     * 11.
     */
    TextView tv_title_1,
            tv_title_2,tv_title_3,tv_title_4,tv_title_5,tv_title_6,tv_title_7,tv_title_8,tv_title_9,tv_title_10,
            tv_title_11,tv_a_1,tv_a_2,tv_a_3,tv_a_4,tv_a_5,tv_a_6,tv_a_7,tv_a_8,tv_a_9,tv_a_10,tv_a_11;

    ImageView iv_back;
    TextView tv_head;
    /**
     * Taken from the head extra; null when the launching Intent has no such extra.
     */
    String head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById only finds views in the current
        // content view.
        setContentView(R.layout.faq_activity);
        init();
    }

    /**
     * Every lookup must come before the setText calls below, since each field stays null until
     * assigned here. An id missing from faq_activity makes findViewById return null, and its
     * setText call then throws NullPointerException.
     */
    private void init() {

        head = getIntent().getStringExtra("head");

        iv_back = findViewById(R.id.iv_back);
        tv_head = findViewById(R.id.tv_head);
        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_title_2 = findViewById(R.id.tv_title_2);
        tv_title_3 = findViewById(R.id.tv_title_3);
        tv_title_4 = findViewById(R.id.tv_title_4);
        tv_title_5 = findViewById(R.id.tv_title_5);
        tv_title_6 = findViewById(R.id.tv_title_6);
        tv_title_7 = findViewById(R.id.tv_title_7);
        tv_title_8 = findViewById(R.id.tv_title_8);
        tv_title_9 = findViewById(R.id.tv_title_9);
        tv_title_10 = findViewById(R.id.tv_title_10);
        tv_title_11 = findViewById(R.id.tv_title_11);
        tv_a_1 = findViewById(R.id.tv_a_1);
        tv_a_2 = findViewById(R.id.tv_a_2);
        tv_a_3 = findViewById(R.id.tv_a_3);
        tv_a_4 = findViewById(R.id.tv_a_4);
        tv_a_5 = findViewById(R.id.tv_a_5);
        tv_a_6 = findViewById(R.id.tv_a_6);
        tv_a_7 = findViewById(R.id.tv_a_7);
        tv_a_8 = findViewById(R.id.tv_a_8);
        tv_a_9 = findViewById(R.id.tv_a_9);
        tv_a_10 = findViewById(R.id.tv_a_10);
        tv_a_11 = findViewById(R.id.tv_a_11);

        // All three language branches set identical resources, so the translation that appears
        // comes from the resource configuration in effect, not from this value. Any other code
        // leaves the layout's own text in all 22 views.
        if (AppController.cc.loadPrefString_4("lan").equals("en")){
            tv_title_1.setText(getString(R.string.faq_t1));
            tv_title_2.setText(getString(R.string.faq_t2));
            tv_title_3.setText(getString(R.string.faq_t3));
            tv_title_4.setText(getString(R.string.faq_t4));
            tv_title_5.setText(getString(R.string.faq_t5));
            tv_title_6.setText(getString(R.string.faq_t6));
            tv_title_7.setText(getString(R.string.faq_t7));
            tv_title_8.setText(getString(R.string.faq_t8));
            tv_title_9.setText(getString(R.string.faq_t9));
            tv_title_10.setText(getString(R.string.faq_t10));
            tv_title_11.setText(getString(R.string.faq_t11));

            tv_a_1.setText(getString(R.string.faq_a_t1));
            tv_a_2.setText(getString(R.string.faq_a_t2));
            tv_a_3.setText(getString(R.string.faq_a_t3));
            tv_a_4.setText(getString(R.string.faq_a_t4));
            tv_a_5.setText(getString(R.string.faq_a_t5));
            tv_a_6.setText(getString(R.string.faq_a_t6));
            tv_a_7.setText(getString(R.string.faq_a_t7));
            tv_a_8.setText(getString(R.string.faq_a_t8));
            tv_a_9.setText(getString(R.string.faq_a_t9));
            tv_a_10.setText(getString(R.string.faq_a_t10));
            tv_a_11.setText(getString(R.string.faq_a_t11));

        }else if (AppController.cc.loadPrefString_4("lan").equals("gu")){
            tv_title_1.setText(getString(R.string.faq_t1));
            tv_title_2.setText(getString(R.string.faq_t2));
            tv_title_3.setText(getString(R.string.faq_t3));
            tv_title_4.setText(getString(R.string.faq_t4));
            tv_title_5.setText(getString(R.string.faq_t5));
            tv_title_6.setText(getString(R.string.faq_t6));
            tv_title_7.setText(getString(R.string.faq_t7));
            tv_title_8.setText(getString(R.string.faq_t8));
            tv_title_9.setText(getString(R.string.faq_t9));
            tv_title_10.setText(getString(R.string.faq_t10));
            tv_title_11.setText(getString(R.string.faq_t11));

            tv_a_1.setText(getString(R.string.faq_a_t1));
            tv_a_2.setText(getString(R.string.faq_a_t2));
            tv_a_3.setText(getString(R.string.faq_a_t3));
            tv_a_4.setText(getString(R.string.faq_a_t4));
            tv_a_5.setText(getString(R.string.faq_a_t5));
            tv_a_6.setText(getString(R.string.faq_a_t6));
            tv_a_7.setText(getString(R.string.faq_a_t7));
            tv_a_8.setText(getString(R.string.faq_a_t8));
            tv_a_9.setText(getString(R.string.faq_a_t9));
            tv_a_10.setText(getString(R.string.faq_a_t10));
            tv_a_11.setText(getString(R.string.faq_a_t11));

        }else if (AppController.cc.loadPrefString_4("lan").equals("hi")){
            tv_title_1.setText(getString(R.string.faq_t1));
            tv_title_2.setText(getString(R.string.faq_t2));
            tv_title_3.setText(getString(R.string.faq_t3));
            tv_title_4.setText(getString(R.string.faq_t4));
            tv_title_5.setText(getString(R.string.faq_t5));
            tv_title_6.setText(getString(R.string.faq_t6));
            tv_title_7.setText(getString(R.string.faq_t7));
            tv_title_8.setText(getString(R.string.faq_t8));
            tv_title_9.setText(getString(R.string.faq_t9));
            tv_title_10.setText(getString(R.string.faq_t10));
            tv_title_11.setText(getString(R.string.faq_t11));

            tv_a_1.setText(getString(R.string.faq_a_t1));
            tv_a_2.setText(getString(R.string.faq_a_t2));
            tv_a_3.setText(getString(R.string.faq_a_t3));
            tv_a_4.setText(getString(R.string.faq_a_t4));
            tv_a_5.setText(getString(R.string.faq_a_t5));
            tv_a_6.setText(getString(R.string.faq_a_t6));
            tv_a_7.setText(getString(R.string.faq_a_t7));
            tv_a_8.setText(getString(R.string.faq_a_t8));
            tv_a_9.setText(getString(R.string.faq_a_t9));
            tv_a_10.setText(getString(R.string.faq_a_t10));
            tv_a_11.setText(getString(R.string.faq_a_t11));
        }

        // A missing head extra gives null, which TextView shows as empty text.
        tv_head.setText(head);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for the reverse slide animation, then goes back to the previous screen.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();

            }
        });
    }
}
