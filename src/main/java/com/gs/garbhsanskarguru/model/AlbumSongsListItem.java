/*
 * Holds one album song list entry as mutable strings plus an image-changed flag, with a plain
 * getter and setter for each. No field is validated or given a default, so every string is null
 * until its setter runs.
 */
package com.gs.garbhsanskarguru.model;

public class AlbumSongsListItem {

    private String catId;
    private String song_id;
    /**
     * Song type is kept as a free-form string; nothing here limits which values it may take.
     */
    private String song_type;
    private String title;
    private String description;
    private String catImage;
    private String catName;
    private String audioName;
    /**
     * Package-private with no initializer, so it starts false, and classes in the same package can
     * read or write it directly without going through setImageChanged.
     */
    boolean imageChanged;

    public boolean isImageChanged() {
        return imageChanged;
    }

    public void setImageChanged(boolean imageChanged) {
        this.imageChanged = imageChanged;
    }

    public String getSong_type() {
        return song_type;
    }

    public void setSong_type(String song_type) {
        this.song_type = song_type;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
