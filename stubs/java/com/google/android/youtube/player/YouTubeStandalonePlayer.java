// Stand-in for the YouTube Android Player API (not served; it needs the YouTube app, which this host lacks): the full-screen player intent, aimed at the YouTube app, so it resolves to nothing where that app is absent.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId + "&t=" + timeMillis / 1000))
                .setPackage("com.google.android.youtube");
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent result) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
