// Stand-in for SpinKit (not served): twelve dots on a ring, each fading out after the moving lead dot lights it.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {
    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float ring = Math.min(b.width(), b.height()) / 2f, dot = ring / 6, r = ring - dot;
        for (int i = 0; i < 12; i++) {
            float age = ((phase * 12 - i) % 12 + 12) % 12;
            paint.setAlpha((int) (alpha * (1 - age / 12)));
            double a = Math.PI * i / 6;
            canvas.drawCircle(b.exactCenterX() + (float) (r * Math.sin(a)), b.exactCenterY() - (float) (r * Math.cos(a)), dot, paint);
        }
    }
}
