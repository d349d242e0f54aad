/*
 * Models one announcement or notification entry with image, title, text, type, created date, id
 * and heading strings, each behind a getter and setter. The no-argument constructor leaves all
 * fields null; the one-argument constructor sets only the heading.
 */
package com.gs.garbhsanskarguru.model;

public class OfflineData {


    String announcement_image;
    String announcement_title;

    public String getAnnouncement_text() {
        return announcement_text;
    }

    public void setAnnouncement_text(String announcement_text) {
        this.announcement_text = announcement_text;
    }

    String announcement_text;

    public String getAnnouncement_type() {
        return announcement_type;
    }

    public void setAnnouncement_type(String announcement_type) {
        this.announcement_type = announcement_type;
    }

    String announcement_type;

    public String getAnnouncement_title() {
        return announcement_title;
    }

    public void setAnnouncement_title(String announcement_title) {
        this.announcement_title = announcement_title;
    }

    public String getAnnouncement_image() {
        return announcement_image;
    }

    public void setAnnouncement_image(String announcement_image) {
        this.announcement_image = announcement_image;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    String created_date;


    public String getNoti_id() {
        return noti_id;
    }

    public void setNoti_id(String noti_id) {
        this.noti_id = noti_id;
    }

    String noti_id;

    String noti_head;

    public OfflineData() {
    }

    /**
     * Fills only noti_head, so the getters for the other six fields return null until their
     * setters run.
     */
    public OfflineData(String s) {
        noti_head = s;

    }

    public String getNoti_head() {
        return noti_head;
    }

    public void setNoti_head(String noti_head) {
        this.noti_head = noti_head;
    }
}
