/*
 * Builds a VideoView in code as the whole content, attaches a MediaController anchored to it, then
 * parses the "URL" extra as a URI and starts playback at once.
 */
package com.gs.garbhsanskarguru.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the direct stream in the "URL" extra full screen, with the standard controls.
 */
public class VideoPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
        // start() right after setting the URI only requests playback; the view begins once the
        // stream is prepared.
        videoView.start();
    }
}
