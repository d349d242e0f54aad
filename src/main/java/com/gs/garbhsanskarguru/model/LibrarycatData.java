/*
 * Describes one library category entry: title, flag, id, notification id and a read marker, all
 * strings with getters and setters.
 */
package com.gs.garbhsanskarguru.model;

public class LibrarycatData {

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    String cat_title;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    String flag;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    String cat_id;
    /**
     * The only field with a default: it starts as an empty string, so reading it before any setter
     * gives "" rather than null, unless null is later set explicitly.
     */
    String cat_id_read = "";

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    String notification_id;

    public String getCat_id_read() {
        return cat_id_read;
    }

    public void setCat_id_read(String cat_id_read) {
        this.cat_id_read = cat_id_read;
    }
}
