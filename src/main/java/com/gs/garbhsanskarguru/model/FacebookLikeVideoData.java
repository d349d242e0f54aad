/*
 * Holder for one video entry, with an id, a video URL and a thumbnail image URL, each filled
 * through its setter before the getters read them.
 */
package com.gs.garbhsanskarguru.model;

public class FacebookLikeVideoData {
    String id, videourl, thumbil;

    public void setId(String id) {
        this.id = id;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getThumbil() {
        return thumbil;
    }

    public void setThumbil(String thumbil) {
        this.thumbil = thumbil;
    }
}
