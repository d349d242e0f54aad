// Stand-in for ExoPlayer r2.2 (not served): a sample format; nothing here reads its details.
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                                int selectionFlags, String language, Object drmInitData) {
        return new Format();
    }
}
