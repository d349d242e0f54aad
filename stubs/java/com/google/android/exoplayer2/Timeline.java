// Stand-in for ExoPlayer r2.2 (not served): the media timeline type named by the listener.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
