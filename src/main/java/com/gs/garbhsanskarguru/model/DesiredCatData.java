/*
 * Mutable holder for one category row, with an id, an activity id and a title, each filled through
 * its setter, plus a selection flag.
 */
package com.gs.garbhsanskarguru.model;

/**
 * One desired-baby category; selected follows its checkbox.
 */
public class DesiredCatData {
    String id, activity_id, cat_title;
    /**
     * Java gives a boolean field the default false, so a new item counts as unchecked until
     * setSelected(true) is called.
     */
    boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
