/*
 * Mutable holder for one slide, filled field by field through setters and extended by
 * SLiderImageData, which adds a title and a type.
 */
package com.gs.garbhsanskarguru.model;

/**
 * One slide: taskImage2 holds the image URL the pager shows.
 */
public class KidTaskData {
    /**
     * These fields are package-private, so SLiderImageData, in the same package, inherits them and
     * can reach them directly.
     */
    String taskImage, taskImage2, task_id, video_url;

    public String getTaskImage() {
        return taskImage;
    }

    public String getTaskImage2() {
        return taskImage2;
    }

    public void setTaskImage2(String taskImage2) {
        this.taskImage2 = taskImage2;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
