// Stand-in for ExoPlayer r2.2 (not served): container formats are read by MediaPlayer, so this carries nothing.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
