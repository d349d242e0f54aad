/*
 * Groups a heading, a second string and an int image value. The only constructor takes all three,
 * so an instance cannot be built without supplying them, and the setters can only replace values
 * afterwards.
 */
package com.gs.garbhsanskarguru.model;

public class GarbhDataChange {

    public String getGarbhheading() {
        return garbhheading;
    }

    public void setGarbhheading(String garbhheading) {
        this.garbhheading = garbhheading;
    }

    String garbhheading;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    String s;

    public int getInfo_images() {
        return info_images;
    }

    public void setInfo_images(int info_images) {
        this.info_images = info_images;
    }

    int info_images;

    /**
     * Takes the int first and the heading last, an argument order that differs from the field
     * order.
     */
    public GarbhDataChange(int info_img, String s, String heding) {
        info_images=info_img;
        this.s=s;
        this.garbhheading=heding;
    }
}
