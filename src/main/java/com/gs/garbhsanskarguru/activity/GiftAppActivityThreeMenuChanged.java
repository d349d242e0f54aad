package com.gs.garbhsanskarguru.activity;

import com.gs.garbhsanskarguru.comman.AppController;

/**
 * GiftAppActivityThreeChanged for the paid user's gift flow (GiftAppActivityTwoMenu): the order is
 * pref3 unique_id_menu and the code is shown on GiftAppPaymentSuccessActivityMenu.
 */
public class GiftAppActivityThreeMenuChanged extends GiftAppActivityThreeChanged {

    @Override
    void init() {
        super.init();
        unique_id = AppController.cc.loadPrefString_3("unique_id_menu");
        successScreen = GiftAppPaymentSuccessActivityMenu.class;
    }
}
