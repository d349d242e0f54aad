// Stand-in for ExoPlayer r2.2 (not served): the track-groups type named by the listener.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
