/*
 * Carries one article's image, heading, description and author as package-private strings with
 * getters and setters. Each starts null, and the fields declared below their accessors behave
 * exactly like the one declared first.
 */
package com.gs.garbhsanskarguru.model;

public class ArticleData {
    /**
     * No constructor sets any field, so callers must use the setters before the getters return
     * anything but null.
     */
    String article_image;

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public String getArticle_heading() {
        return article_heading;
    }

    public void setArticle_heading(String article_heading) {
        this.article_heading = article_heading;
    }

    public String getArticle_dec() {
        return article_dec;
    }

    public void setArticle_dec(String article_dec) {
        this.article_dec = article_dec;
    }

    String article_heading;
    String article_dec;

    public String getArticle_author() {
        return article_author;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    String article_author;
}
