/*
 * Holds one tip's id, heading, text, notification id and read marker as strings with getters and
 * setters.
 */
package com.gs.garbhsanskarguru.model;

public class TipsData {

    public String getCat_id_read() {
        return cat_id_read;
    }

    public void setCat_id_read(String cat_id_read) {
        this.cat_id_read = cat_id_read;
    }

    /**
     * Starts as an empty string rather than null, so callers can compare it before any setter
     * runs; the other four fields start null.
     */
    String cat_id_read="";

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    String notification_id;

    public String getTips_id() {
        return tips_id;
    }

    public void setTips_id(String tips_id) {
        this.tips_id = tips_id;
    }

    String tips_id;

    public String getTips_Heading() {
        return tips_Heading;
    }

    public void setTips_Heading(String tips_Heading) {
        this.tips_Heading = tips_Heading;
    }

    String tips_Heading;

    public String getTipsEn() {
        return tipsEn;
    }

    public void setTipsEn(String tipsEn) {
        this.tipsEn = tipsEn;
    }

    String tipsEn;
}
