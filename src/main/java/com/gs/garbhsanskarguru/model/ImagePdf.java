package com.gs.garbhsanskarguru.model;

/**
 * A gallery item: image URL, id, title and a type slot (the gallery name, or an article's link).
 */
public class ImagePdf {
    String poster_id, poster_url, poster_type, poster_title;

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getPoster_type() {
        return poster_type;
    }

    public void setPoster_type(String poster_type) {
        this.poster_type = poster_type;
    }

    public String getPoster_title() {
        return poster_title;
    }

    public void setPoster_title(String poster_title) {
        this.poster_title = poster_title;
    }
}
