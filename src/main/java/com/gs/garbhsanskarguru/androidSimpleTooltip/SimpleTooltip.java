/*
 * Shows a tooltip in a PopupWindow below or above an anchor view, using values collected by its
 * Builder. show() makes a vertical box holding a coloured text view and, if requested, a triangle
 * character in the bubble colour as an arrow between anchor and text. A tap on the box or outside
 * it closes the popup and reports to the dismiss listener. Placement is posted to the anchor so it
 * runs after layout.
 */
package com.gs.garbhsanskarguru.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The app's own tooltip: a text bubble beside an anchor view, with an optional arrow, dismissed by
 * a tap. Margins and paddings are in pixels.
 */
public class SimpleTooltip {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    /**
     * The builder is kept, not copied, so setters called on it after build() still take effect at
     * the next show().
     */
    private final Builder b;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        b = builder;
    }

    public void show() {
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(b.context);
        text.setText(b.text);
        text.setTextColor(b.textColor);
        text.setBackgroundColor(b.backgroundColor);
        int pad = (int) b.padding;
        text.setPadding(pad, pad, pad, pad);
        TextView arrow = new TextView(b.context);
        arrow.setTextColor(b.backgroundColor);
        // Only Gravity.TOP puts the bubble above; any other gravity, including the default BOTTOM,
        // shows it below.
        boolean above = b.gravity == Gravity.TOP;
        arrow.setText(above ? "\u25BC" : "\u25B2");
        // Child order sets the arrow's side. Above the anchor, the text comes first with a down
        // arrow under it. Below, an up arrow comes first.
        if (above) box.addView(text);
        if (b.showArrow) box.addView(arrow);
        if (!above) box.addView(text);
        // popup is assigned further down in show(), before any tap can reach this listener.
        box.setOnClickListener(v -> popup.dismiss());
        if (b.animated) {
            // Fades between 40% and full opacity, 800 ms per pass, reversing without end while
            // shown.
            AlphaAnimation fade = new AlphaAnimation(0.4f, 1f);
            fade.setDuration(800);
            fade.setRepeatCount(AlphaAnimation.INFINITE);
            fade.setRepeatMode(AlphaAnimation.REVERSE);
            box.startAnimation(fade);
        }
        popup = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable plus outside-touchable lets touches outside the popup dismiss it.
        // The overlay flag only switches that background between transparent and a faint black.
        popup.setBackgroundDrawable(new ColorDrawable(b.transparentOverlay ? Color.TRANSPARENT : 0x22000000));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (b.onDismissListener != null) b.onDismissListener.onDismiss(this);
        });
        b.anchorView.post(() -> {
            // If the anchor has left its window before the post runs, nothing is shown and the
            // popup is never opened.
            if (b.anchorView.getWindowToken() == null) return;
            box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int margin = (int) b.margin;
            // showAsDropDown offsets from the anchor's bottom-left. Example: an anchor 100 px
            // high, a box 60 px high and margin 8 give y = -168, putting the box 8 px above the
            // anchor.
            int y = above ? -(b.anchorView.getHeight() + box.getMeasuredHeight() + margin) : margin;
            popup.showAsDropDown(b.anchorView, 0, y);
        });
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private OnDismissListener onDismissListener;
        private float margin, padding;
        private boolean animated, showArrow, transparentOverlay = true;
        private int backgroundColor = 0xFF880E4F, textColor = Color.WHITE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /** The shape of the anchor's highlight; the bubble draws no highlight, so it is only accepted. */
        public Builder highlightShape(int shape) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
