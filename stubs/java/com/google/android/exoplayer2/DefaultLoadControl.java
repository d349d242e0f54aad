// Stand-in for ExoPlayer r2.2 (not served): the default buffering policy.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
