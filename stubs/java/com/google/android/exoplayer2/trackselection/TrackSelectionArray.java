// Stand-in for ExoPlayer r2.2 (not served): the selected-tracks type named by the listener.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
