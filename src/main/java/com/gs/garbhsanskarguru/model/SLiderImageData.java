package com.gs.garbhsanskarguru.model;

/**
 * A KidTaskData slide with a title and a type ("Text" slides carry their text in taskImage2).
 */
public class SLiderImageData extends KidTaskData {
    String title, type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
