// Stand-in for ExoPlayer r2.2 (not served): the default track selection.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
}
