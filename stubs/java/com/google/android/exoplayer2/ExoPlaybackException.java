// Stand-in for ExoPlayer r2.2 (not served): a playback failure reported to listeners.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
