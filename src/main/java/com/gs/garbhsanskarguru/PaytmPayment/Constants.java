package com.gs.garbhsanskarguru.PaytmPayment;

public class Constants {
    /** 1 while the dashboard's navigation drawer is open, else 0. */
    public static int isOpenDrawer;
}
