/*
 * Shows a course price list screen: onCreate sets the layout, then init binds every TextView,
 * wires the back icon and subscribe button to leave the screen, and fills the views from string
 * resources. The fill only happens when the saved "lan" preference is "en", "gu" or "hi". All
 * three branches set the same resource IDs, so the text shown depends on the resource
 * configuration in effect, not on which branch runs. For any other value the views keep whatever
 * text the layout gives them, and the title is the only text parsed as HTML.
 */
package com.gs.garbhsanskarguru.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;

public class CoursePriceActivity extends BaseActivity {
    /**
     * View references for the price table, assigned once in init and only read afterwards; each
     * tv_price_N_title labels the amount shown in tv_price_N, and the "_added" pair is an extra
     * first row.
     */
    TextView tv_title,tv_material,tv_approximate_cost,tv_price_1_title_added, tv_price_1_title, tv_price_2_title,
            tv_price_3_title, tv_price_4_title, tv_price_5_title, tv_price_6_title,
            tv_price_1_added, tv_price_1, tv_price_2, tv_price_3, tv_price_4, tv_price_5, tv_price_6,
            tv_total_cost, tv_total_price, tv_in_addition, tv_addition1, tv_addition2, tv_addition3;
    /**
     * Back arrow in the screen header; its listener closes this screen with a slide animation.
     */
    ImageView iv_back;
    /**
     * Subscribe button; its listener only navigates back and starts no purchase from this class.
     */
    Button btn_subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init runs, because every findViewById there searches
        // it; calling init first would leave the fields null and the setOnClickListener calls
        // would throw.
        this.setContentView(R.layout.course_price_activity);
        init();
    }

    /**
     * Binds all views, attaches both click listeners, then sets texts according to the stored
     * language; it runs once per onCreate, so a recreated activity repeats the whole fill.
     */
    private void init() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        btn_subscribe = findViewById(R.id.btn_subscribe);
        tv_material = findViewById(R.id.tv_material);
        tv_approximate_cost = findViewById(R.id.tv_approximate_cost);
        tv_price_1_title_added = findViewById(R.id.tv_price_1_title_added);
        tv_price_1_title = findViewById(R.id.tv_price_1_title);
        tv_price_2_title = findViewById(R.id.tv_price_2_title);
        tv_price_3_title = findViewById(R.id.tv_price_3_title);
        tv_price_4_title = findViewById(R.id.tv_price_4_title);
        tv_price_5_title = findViewById(R.id.tv_price_5_title);
        tv_price_6_title = findViewById(R.id.tv_price_6_title);
        tv_price_1_added = findViewById(R.id.tv_price_1_added);
        tv_price_1 = findViewById(R.id.tv_price_1);
        tv_price_2 = findViewById(R.id.tv_price_2);
        tv_price_3 = findViewById(R.id.tv_price_3);
        tv_price_4 = findViewById(R.id.tv_price_4);
        tv_price_5 = findViewById(R.id.tv_price_5);
        tv_price_6 = findViewById(R.id.tv_price_6);
        tv_total_cost = findViewById(R.id.tv_total_cost);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_in_addition = findViewById(R.id.tv_in_addition);
        tv_addition1 = findViewById(R.id.tv_addition1);
        tv_addition2 = findViewById(R.id.tv_addition2);
        tv_addition3 = findViewById(R.id.tv_addition3);

        // Requests the slide-from-left / slide-to-right pair and then leaves through
        // onBackPressed, so the back icon behaves like the system back key apart from the
        // animation request.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
        // Same exit as the back icon but without the animation override, so the default transition
        // is used.
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The preference is read again for each branch, and equals is called on the returned
        // value, so loadPrefString_4 must not return null here or init throws before any text is
        // set.
        if (AppController.cc.loadPrefString_4("lan").equals("en")) {

            // On API 26 (O) and above the two-argument fromHtml with FROM_HTML_MODE_LEGACY is
            // used; older devices take the single-argument overload, which parses the same markup
            // in legacy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.price_list_title),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.price_list_title)));
            }
            tv_material.setText(getResources().getString(R.string.material));
            tv_approximate_cost.setText(getResources().getString(R.string.approximate_cost));
            tv_price_1_title.setText(getResources().getString(R.string.price_1_title));
            // tv_price_1 and tv_price_1_title are set again further down with the same resources;
            // the later call simply overwrites with identical text.
            tv_price_1.setText(getResources().getString(R.string.tv_price_1));
            tv_price_1_title_added.setText(getResources().getString(R.string.price_1_title_added));
            tv_price_1_title.setText(getResources().getString(R.string.price_1_title));
            tv_price_2_title.setText(getResources().getString(R.string.price_2_title));
            tv_price_3_title.setText(getResources().getString(R.string.price_3_title));
            tv_price_4_title.setText(getResources().getString(R.string.price_4_title));
            tv_price_5_title.setText(getResources().getString(R.string.price_5_title));
            tv_price_6_title.setText(getResources().getString(R.string.price_6_title));
            tv_price_1_added.setText(getResources().getString(R.string.tv_price_1_added));
            tv_price_1.setText(getResources().getString(R.string.tv_price_1));
            tv_price_2.setText(getResources().getString(R.string.tv_price_2));
            tv_price_3.setText(getResources().getString(R.string.tv_price_3));
            tv_price_4.setText(getResources().getString(R.string.tv_price_4));
            tv_price_5.setText(getResources().getString(R.string.tv_price_5));
            tv_price_6.setText(getResources().getString(R.string.tv_price_6));
            tv_total_cost.setText(getResources().getString(R.string.total_cost));
            tv_total_price.setText(getResources().getString(R.string.total_price));
            tv_in_addition.setText(getResources().getString(R.string.in_addition));
            tv_addition1.setText(getResources().getString(R.string.addition_1));
            tv_addition2.setText(getResources().getString(R.string.addition_2));
            tv_addition3.setText(getResources().getString(R.string.addition_3));
        } else if (AppController.cc.loadPrefString_4("lan").equals("gu")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.price_list_title),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.price_list_title)));
            }
            tv_material.setText(getResources().getString(R.string.material));
            tv_approximate_cost.setText(getResources().getString(R.string.approximate_cost));
            tv_price_1_title.setText(getResources().getString(R.string.price_1_title));
            tv_price_1.setText(getResources().getString(R.string.tv_price_1));
            tv_price_1_title_added.setText(getResources().getString(R.string.price_1_title_added));
            tv_price_1_added.setText(getResources().getString(R.string.tv_price_1_added));
            tv_price_1_title.setText(getResources().getString(R.string.price_1_title));
            tv_price_2_title.setText(getResources().getString(R.string.price_2_title));
            tv_price_3_title.setText(getResources().getString(R.string.price_3_title));
            tv_price_4_title.setText(getResources().getString(R.string.price_4_title));
            tv_price_5_title.setText(getResources().getString(R.string.price_5_title));
            tv_price_6_title.setText(getResources().getString(R.string.price_6_title));
            tv_price_1.setText(getResources().getString(R.string.tv_price_1));
            tv_price_2.setText(getResources().getString(R.string.tv_price_2));
            tv_price_3.setText(getResources().getString(R.string.tv_price_3));
            tv_price_4.setText(getResources().getString(R.string.tv_price_4));
            tv_price_5.setText(getResources().getString(R.string.tv_price_5));
            tv_price_6.setText(getResources().getString(R.string.tv_price_6));
            tv_total_cost.setText(getResources().getString(R.string.total_cost));
            tv_total_price.setText(getResources().getString(R.string.total_price));
            tv_in_addition.setText(getResources().getString(R.string.in_addition));
            tv_addition1.setText(getResources().getString(R.string.addition_1));
            tv_addition2.setText(getResources().getString(R.string.addition_2));
            tv_addition3.setText(getResources().getString(R.string.addition_3));
        } else if (AppController.cc.loadPrefString_4("lan").equals("hi")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.price_list_title),
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_title.setText(Html.fromHtml(getResources().getString(R.string.price_list_title)));
            }
            tv_material.setText(getResources().getString(R.string.material));
            tv_approximate_cost.setText(getResources().getString(R.string.approximate_cost));
            tv_price_1_title.setText(getResources().getString(R.string.price_1_title));
            tv_price_1.setText(getResources().getString(R.string.tv_price_1));
            tv_price_1_title_added.setText(getResources().getString(R.string.price_1_title_added));
            tv_price_1_added.setText(getResources().getString(R.string.tv_price_1_added));
            tv_price_1_title.setText(getResources().getString(R.string.price_1_title));
            tv_price_2_title.setText(getResources().getString(R.string.price_2_title));
            tv_price_3_title.setText(getResources().getString(R.string.price_3_title));
            tv_price_4_title.setText(getResources().getString(R.string.price_4_title));
            tv_price_5_title.setText(getResources().getString(R.string.price_5_title));
            tv_price_6_title.setText(getResources().getString(R.string.price_6_title));
            tv_price_1.setText(getResources().getString(R.string.tv_price_1));
            tv_price_2.setText(getResources().getString(R.string.tv_price_2));
            tv_price_3.setText(getResources().getString(R.string.tv_price_3));
            tv_price_4.setText(getResources().getString(R.string.tv_price_4));
            tv_price_5.setText(getResources().getString(R.string.tv_price_5));
            tv_price_6.setText(getResources().getString(R.string.tv_price_6));
            tv_total_cost.setText(getResources().getString(R.string.total_cost));
            tv_total_price.setText(getResources().getString(R.string.total_price));
            tv_in_addition.setText(getResources().getString(R.string.in_addition));
            tv_addition1.setText(getResources().getString(R.string.addition_1));
            tv_addition2.setText(getResources().getString(R.string.addition_2));
            tv_addition3.setText(getResources().getString(R.string.addition_3));
        }
    }
}
