package com.gs.garbhsanskarguru.model;

/**
 * One dashboard card: a drawable id for the left image, three text lines and the card's id.
 */
public class NewDashData {
    int left_image;
    String heading, sub_heading, sub_sub_heading, id;

    public NewDashData(int left_image, String heading, String sub_heading, String sub_sub_heading, String id) {
        this.left_image = left_image;
        this.heading = heading;
        this.sub_heading = sub_heading;
        this.sub_sub_heading = sub_sub_heading;
        this.id = id;
    }

    public int getLeft_image() {
        return left_image;
    }

    public String getHeading() {
        return heading;
    }

    public String getSub_heading() {
        return sub_heading;
    }

    public String getSub_sub_heading() {
        return sub_sub_heading;
    }

    public String getId() {
        return id;
    }
}
