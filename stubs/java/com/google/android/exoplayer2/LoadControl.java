// Stand-in for ExoPlayer r2.2 (not served): buffering policy type (the MediaPlayer below buffers by itself).
package com.google.android.exoplayer2;

public interface LoadControl {
}
