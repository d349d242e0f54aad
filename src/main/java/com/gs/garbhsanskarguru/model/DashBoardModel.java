package com.gs.garbhsanskarguru.model;

/**
 * One module tile of the daily dashboard; activity_status is "Done" once the module is finished.
 */
public class DashBoardModel {
    String id, title, activity_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }
}
