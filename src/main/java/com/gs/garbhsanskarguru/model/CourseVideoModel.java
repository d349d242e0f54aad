/*
 * Immutable pair of a video URL and an image URL, both fixed in the constructor; it has no
 * setters.
 */
package com.gs.garbhsanskarguru.model;

public class CourseVideoModel {
    String videoUrl, imageUrl;

    public CourseVideoModel(String videoUrl, String imageUrl) {
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
