/*
 * Holds a title and an id as strings with accessors; content_type can be reached only by direct
 * field access from this package.
 */
package com.gs.garbhsanskarguru.model;

public class Garbhdata {
    String garbh_title;

    public String getGarbh_title() {
        return garbh_title;
    }

    public void setGarbh_title(String garbh_title) {
        this.garbh_title = garbh_title;
    }

    public String getGarbh_id() {
        return garbh_id;
    }

    public void setGarbh_id(String garbh_id) {
        this.garbh_id = garbh_id;
    }

    String garbh_id;

    String content_type;
}
