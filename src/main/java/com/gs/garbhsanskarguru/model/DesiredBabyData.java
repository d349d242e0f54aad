/*
 * Holds a title, an id, a content type and an int image value. The two-argument constructor fills
 * only the title and the image value, leaving id and content type null.
 */
package com.gs.garbhsanskarguru.model;

public class DesiredBabyData {
    String garbh_title;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    String content_type;
    /**
     * An int, not a string, filled from the constructor's info_img argument; it stays 0 when the
     * no-argument constructor is used.
     */
    int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public DesiredBabyData(String s, int info_img) {
        garbh_title = s;
        img = info_img;
    }

    public DesiredBabyData(){

    }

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

}
