/*
 * Applies one shared scale and one pan offset to every child view. Pinch gestures change the scale
 * through the ScaleGestureDetector that init() builds, and one-finger drags change the offset.
 * apply() then clamps the offset and writes both values to each child. Until init() runs, touches
 * fall through to the plain LinearLayout handling.
 */
package com.gs.garbhsanskarguru.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose content can be pinched to zoom (1x to 4x) and dragged while zoomed; init()
 * switches the gestures on.
 */
public class ZoomLinearLayout extends LinearLayout {
    private static final float MAX_SCALE = 4f;
    private ScaleGestureDetector detector;
    /**
     * scale starts at 1, meaning no zoom. dx and dy hold the pan offset in pixels, summed over all
     * moves, and lastX and lastY hold the previous touch point so each move's delta can be taken.
     */
    private float scale = 1f, dx, dy, lastX, lastY;

    public ZoomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies by the gesture's step factor and clamps the result to the range 1 to
                // 4. For example, scale 3 with factor 1.5 gives 4.5, which is held at 4.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null)
            return super.onTouchEvent(event);
        // Each event goes to the detector first, so a pinch is still tracked on the same events
        // that the switch below handles.
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed and not during a pinch, so finger movement during a pinch
                // is not also counted as a drag.
                if (scale > 1f && !detector.isInProgress()) {
                    dx += event.getX() - lastX;
                    dy += event.getY() - lastY;
                    apply();
                }
                // Updated on every move, even when unzoomed, so the first drag after zooming
                // starts from the finger's current position and not from an old one.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    // Keeps the scaled content covering the layout: the shift is limited to the overflow.
    private void apply() {
        // At scale 2 on a layout 400 pixels wide, maxX is 200, so dx stays between -200 and 200.
        // At scale 1 the limit is 0, so any pan resets to 0.
        float maxX = (scale - 1f) * getWidth() / 2f, maxY = (scale - 1f) * getHeight() / 2f;
        dx = Math.max(-maxX, Math.min(maxX, dx));
        dy = Math.max(-maxY, Math.min(maxY, dy));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(dx);
            child.setTranslationY(dy);
        }
    }
}
