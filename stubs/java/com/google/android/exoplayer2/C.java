// Stand-in for ExoPlayer r2.2 (not served): constants the app passes.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
