// Stand-in for ExoPlayer r2.2 (not served): the player view, a FrameLayout holding the video surface; it has no on-screen controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private SimpleExoPlayer player;
    private SurfaceHolder surface; // set while the surface exists

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView view = new SurfaceView(context);
        view.getHolder().addCallback(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) this.player.setVideoSurfaceHolder(null);
        this.player = player;
        attach();
    }

    private void attach() {
        if (player != null) player.setVideoSurfaceHolder(surface);
    }

    /**
     * Does nothing in this stub, which draws no controls, unlike ExoPlayer's view, which hides its
     * playback controls.
     */
    public void hideController() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        attach();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        attach();
    }
}
