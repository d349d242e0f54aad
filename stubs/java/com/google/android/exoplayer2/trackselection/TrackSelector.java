// Stand-in for ExoPlayer r2.2 (not served): track selection type (MediaPlayer picks the tracks itself).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
