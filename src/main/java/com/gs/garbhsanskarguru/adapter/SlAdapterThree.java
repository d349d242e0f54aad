package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Same slider as SlAdapterOne, for another pager of the dashboard.
 */
public class SlAdapterThree extends SlAdapterOne {

    public SlAdapterThree(Activity context, ArrayList<Integer> images) {
        super(context, images);
    }
}
