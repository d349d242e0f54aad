// Stand-in for ExoPlayer r2.2 (not served): MIME type names.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
}
