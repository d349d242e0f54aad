/*
 * Shows a bottom sheet of nine rows. Tapping a row starts GarbhYatraMonthActivityImage with a
 * cat_id from "1" to "9" and a fixed heading string for that row under "head", then plays a slide
 * transition. The rows are looked up and wired once, when onCreateView calls init on the freshly
 * inflated layout.
 */
package com.gs.garbhsanskarguru.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.activity.GarbhYatraMonthActivityImage;

public class PalanBottomFragment extends BottomSheetDialogFragment {

    /**
     * One row view per cat_id value from "1" to "9". Each must exist in the bottom_garbhyatra_frag
     * layout, or its setOnClickListener call in init throws.
     */
    LinearLayout ln_month_1, ln_month_2, ln_month_3, ln_month_4, ln_month_5, ln_month_6, ln_month_7, ln_month_8, ln_month_9;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only defers to the base bottom sheet setup; no arguments are read.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs before the view is returned, so every row already has its listener when the
        // sheet appears.
        View rootView = inflater.inflate(R.layout.bottom_garbhyatra_frag, container, false);
        init(rootView);
        return rootView;
    }

    /**
     * Binds the nine rows and gives each its own listener. The listeners differ only in the cat_id
     * and head extras, so adding a row means a new view id, field and listener carrying the next
     * values.
     */
    private void init(View rootView) {
        ln_month_1 = rootView.findViewById(R.id.ln_month_1);
        ln_month_2 = rootView.findViewById(R.id.ln_month_2);
        ln_month_3 = rootView.findViewById(R.id.ln_month_3);
        ln_month_4 = rootView.findViewById(R.id.ln_month_4);
        ln_month_5 = rootView.findViewById(R.id.ln_month_5);
        ln_month_6 = rootView.findViewById(R.id.ln_month_6);
        ln_month_7 = rootView.findViewById(R.id.ln_month_7);
        ln_month_8 = rootView.findViewById(R.id.ln_month_8);
        ln_month_9 = rootView.findViewById(R.id.ln_month_9);


        // cat_id is sent as the string "1", not an int, so the started activity has to read it as
        // a String extra. head carries the heading text that the activity receives with it.
        ln_month_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "1");
                i.putExtra("head", "પ્રથમ માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                // overridePendingTransition must follow startActivity directly to replace the
                // default animation. getActivity() returns null once the sheet is detached from
                // its activity, and this call would then throw.
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // Same steps as the first row, with cat_id "2" and that row's heading.
        ln_month_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "2");
                i.putExtra("head", "બીજો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        ln_month_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "3");
                i.putExtra("head", "ત્રિજો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // cat_id "4"; the extras, flag and transition match the other rows.
        ln_month_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "4");
                i.putExtra("head", "ચોથો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        ln_month_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "5");
                i.putExtra("head", "પાંચમો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // cat_id "6", following the same sequence of intent, extras, start and transition.
        ln_month_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "6");
                i.putExtra("head", "છઠ્ઠો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        ln_month_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "7");
                i.putExtra("head", "સાતમો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // cat_id "8", with its own heading string.
        ln_month_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "8");
                i.putExtra("head", "આઠમો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // Last row, with cat_id "9"; no row goes beyond it, so the cat_id values this sheet can
        // send run only from "1" to "9".
        ln_month_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GarbhYatraMonthActivityImage.class);
                i.putExtra("cat_id", "9");
                i.putExtra("head", "નવમો માસ");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }
}
