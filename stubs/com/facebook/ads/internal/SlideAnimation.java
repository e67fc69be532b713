// Stand-in for the ad SDK's slide animation: moves a view vertically between two offsets.
package com.facebook.ads.internal;

import android.view.View;

public class SlideAnimation extends AdAnimation {
    private final int fromY, toY;
    private boolean slideIn = true;

    public SlideAnimation(View view, int durationMs, int fromY, int toY) {
        super(view, durationMs);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void apply(float f) { view.setTranslationY(fromY + (toY - fromY) * (slideIn ? f : 1 - f)); }

    /** Slides in (to toY) or out (to fromY), animated or at once. */
    public void animate(boolean slideIn, boolean immediately) {
        this.slideIn = slideIn;
        if (immediately) {
            stop();
            apply(1f);
        } else {
            start(0);
        }
    }
}
