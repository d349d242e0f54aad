// Stand-in for ExoPlayer r2.2 (not served): sources played together; MediaPlayer plays the first, the side-loaded ones (subtitles) are not rendered.
package com.google.android.exoplayer2.source;

public final class MergingMediaSource extends MediaSource {
    public MergingMediaSource(MediaSource... sources) {
        super(sources[0].uri, sources[0].dataSourceFactory);
    }
}
