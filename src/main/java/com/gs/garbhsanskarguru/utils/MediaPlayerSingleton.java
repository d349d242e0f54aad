package com.gs.garbhsanskarguru.utils;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer of the app, shared by the album list and the player screen so that a song keeps
 * playing between them.
 */
public class MediaPlayerSingleton extends MediaPlayer {
    private static MediaPlayerSingleton instance;

    public static synchronized MediaPlayerSingleton getInstance() {
        if (instance == null)
            instance = new MediaPlayerSingleton();
        return instance;
    }
}
