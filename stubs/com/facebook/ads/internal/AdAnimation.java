// Stand-in for the ad SDK's base view animation: runs apply(fraction) from 0 to 1 over a duration.
package com.facebook.ads.internal;

import android.animation.ValueAnimator;
import android.view.View;

public abstract class AdAnimation {
    final View view;
    private final int durationMs;
    private ValueAnimator animator;

    AdAnimation(View view, int durationMs) {
        this.view = view;
        this.durationMs = durationMs;
    }

    abstract void apply(float fraction);

    void prepare() { apply(0f); }

    void start(long delayMs) {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMs);
        animator.setStartDelay(delayMs);
        animator.addUpdateListener(a -> apply(a.getAnimatedFraction()));
        animator.start();
    }

    void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
