// Stand-in for album (not served): the image picker without a gallery screen; start() hands over the files in Album.files (up to selectCount), or cancels when there are none.
package com.yanzhenjie.album;

import android.content.Context;

import java.util.ArrayList;

public class Album {
    /** Files the host offers as picked; empty by default. */
    public static final ArrayList<AlbumFile> files = new ArrayList<>();
    private int selectCount = Integer.MAX_VALUE;
    private Action<ArrayList<AlbumFile>> result;
    private Action<String> cancel;

    /** Nothing to set up without a gallery screen. */
    public static void initialize(AlbumConfig config) {
    }

    public static Album image(Context context) {
        return new Album();
    }

    public Album multipleChoice() {
        return this;
    }

    public Album camera(boolean camera) {
        return this;
    }

    public Album columnCount(int count) {
        return this;
    }

    public Album selectCount(int count) {
        selectCount = count;
        return this;
    }

    public Album onResult(Action<ArrayList<AlbumFile>> action) {
        result = action;
        return this;
    }

    public Album onCancel(Action<String> action) {
        cancel = action;
        return this;
    }

    public void start() {
        if (files.isEmpty()) cancel.onAction("Nothing picked");
        else result.onAction(new ArrayList<>(files.subList(0, Math.min(selectCount, files.size()))));
    }
}
