// Stand-in for ExoPlayer r2.2 (not served): the player, built on android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaPlayer mp;
    private SurfaceHolder display;
    private int state = STATE_IDLE;
    private boolean playWhenReady;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source) {
        stop();
        mp = new MediaPlayer();
        mp.setDisplay(display);
        mp.setOnPreparedListener(p -> {
            if (playWhenReady) p.start();
            setState(STATE_READY);
        });
        mp.setOnCompletionListener(p -> setState(STATE_ENDED));
        mp.setOnErrorListener((p, what, extra) -> {
            fail("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(source.dataSourceFactory.context, source.uri,
                    Collections.singletonMap("User-Agent", source.dataSourceFactory.userAgent));
            mp.prepareAsync();
            setState(STATE_BUFFERING);
        } catch (IOException | RuntimeException e) {
            fail(String.valueOf(e));
        }
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        if (state == STATE_READY) {
            if (play) mp.start(); else mp.pause();
        }
        setState(state);
    }

    public int getPlaybackState() {
        return state;
    }

    public long getCurrentPosition() {
        // Before the ready state this stub answers 0, unlike ExoPlayer, which reports the position
        // playback will start from.
        return state >= STATE_READY ? mp.getCurrentPosition() : 0;
    }

    public void seekTo(long positionMs) {
        // Seeks made before the player is ready are dropped here, unlike ExoPlayer, which keeps
        // the position and starts from it.
        if (state < STATE_READY) return;
        mp.seekTo((int) positionMs);
        if (state == STATE_ENDED) {
            state = STATE_READY;
            setPlayWhenReady(playWhenReady);
        }
    }

    public void stop() {
        if (mp != null) mp.release();
        mp = null;
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    /** Where video frames go; SimpleExoPlayerView passes its surface. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        display = holder;
        if (mp != null) mp.setDisplay(holder);
    }

    private void fail(String message) {
        stop();
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerError(new ExoPlaybackException(message));
    }

    private void setState(int s) {
        state = s;
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, s);
    }
}
