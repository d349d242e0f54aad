// Stand-in for ExoPlayer r2.2 (not served): one side-loaded sample (a subtitle file) at a URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class SingleSampleMediaSource extends MediaSource {
    public SingleSampleMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Format format, long durationUs) {
        super(uri, dataSourceFactory);
    }
}
