package com.gs.garbhsanskarguru.adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Same slider as SlAdapterOne, for another pager of the dashboard.
 */
public class SlAdaptorBanner extends SlAdapterOne {

    public SlAdaptorBanner(Activity context, ArrayList<Integer> images) {
        super(context, images);
    }
}
