/*
 * Mutable holder for one video row, filled field by field through setters. The list code reads the
 * title, the link and one of the two image forms back through the getters.
 */
package com.gs.garbhsanskarguru.model;

/**
 * A video row: video_img is a thumbnail URL, video_image a drawable id (for lists with fixed art).
 */
public class VideoData {
    String video_id, video_title, video_link, video_img;
    /**
     * An int field defaults to 0, so a row built without calling setVideo_image carries 0 and not
     * a drawable id.
     */
    int video_image;

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public int getVideo_image() {
        return video_image;
    }

    public void setVideo_image(int video_image) {
        this.video_image = video_image;
    }
}
