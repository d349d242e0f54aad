/*
 * Groups the server endpoint URLs and preference key names that other code reads as constants.
 * BASEURL and AUTHORIZATION are read through AppController.cc with loadPrefStringFirebaseConfig
 * when each nested class is first initialized, so they keep whatever value was stored at that
 * moment for the rest of the process. If nothing was stored yet, that read gives "" and each URL
 * is then just the bare script name.
 */
package com.gs.garbhsanskarguru.comman;

public class Const {
    public static class ServiceType {
        /**
         * Literal-only fields such as PREG_DAY are compile-time constants that get inlined, so
         * reading them does not initialize this class; the first read of a URL field does, and
         * that freezes BASEURL.
         */
        public static final String BASEURL = AppController.cc.loadPrefStringFirebaseConfig("gsguruv2_baseurl");
        public static final String LOGOUT = BASEURL + "logout.php";

        public static final String PREGNENCY_TYPE = "PregnencyType";
        public static final String PREG_DAY = "pregDay";
        public static final String GARBH_TITLE_CONTENT_IMAGE = BASEURL + "getRahasyaContent.php";
        public static final String GARBH_YARTRA_CONTENT_IMAGE = BASEURL + "get_garbhyatra_content.php";
        public static final String REVIEW_DAYS = "reviewDays";
        public static final String FIRST_TIME_REVIEW = "firstTimeReviews";
        public static final String SELECTED_DAYS = "selectedDays";
        public static final String INFO_TIPS = "infoTips";
        public static final String VIDEO_TIPS = "videoTips";
        public static final String INFO_TIPS_VIDEO_FREE_APP = "infoTipsVideoFreeApp";
        public static final String READ_NOTIFICATION = BASEURL + "read_notification.php";
        public static final String GET_POSTER = BASEURL + "get_posters.php";
        public static final String GET_BABY = BASEURL + "get_babby_image.php";
        public static final String GET_CALENDER = BASEURL + "get_calender.php";
        public static final String GET_SLOK = BASEURL + "getShloks.php";
        public static final String GET_HALRADA = BASEURL + "getHalrda.php";
    }

    public static class Authorizations {

        /**
         * Initialized separately from ServiceType, on first access of Authorizations, so the two
         * values may be read at different times.
         */
        public static final String AUTHORIZATION = AppController.cc.loadPrefStringFirebaseConfig("gsguru_authorization");
    }
}
