package com.gs.garbhsanskarguru.fragment;

import com.gs.garbhsanskarguru.comman.WsUrl;

/** "Diet Recipes" tab of DietTabActivity: the DietFragment page for the day's recipes. */
public class DietRecipeFragment extends DietFragment {

    public DietRecipeFragment() {
        url = WsUrl.ServiceType.getDietreciepe;
    }
}
