package com.gs.garbhsanskarguru.model;

/**
 * A banner: image URL, the link it opens and its id for click reports.
 */
public class ImageModel {
    String main_image, link, image_id;

    public ImageModel(String main_image, String link, String image_id) {
        this.main_image = main_image;
        this.link = link;
        this.image_id = image_id;
    }

    public String getMain_image() {
        return main_image;
    }

    public String getLink() {
        return link;
    }

    public String getImage_id() {
        return image_id;
    }
}
