// Stand-in for the ad SDK's animation controller: starts a group of animations on a video container.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

public class AnimationController {
    private final boolean runOnce;
    private final List<AdAnimation> animations = new ArrayList<>();
    private long startDelayMs;
    private VideoContainerView container;
    private boolean running, played;

    public AnimationController(boolean runOnce) { this.runOnce = runOnce; }
    public void addAnimation(AdAnimation animation) { animations.add(animation); }
    public void setStartDelay(long startDelayMs) { this.startDelayMs = startDelayMs; }

    public void attachTo(VideoContainerView container) {
        this.container = container;
        container.animationControllers.add(this);
    }

    /** True while attached to its container and not running (and, if run once, never started). */
    public boolean canStart() {
        return container != null && container.animationControllers.contains(this) && !running
                && !(runOnce && played);
    }

    public void start() {
        running = played = true;
        for (AdAnimation animation : animations) {
            animation.start(startDelayMs);
        }
    }

    public void stop() {
        running = false;
        for (AdAnimation animation : animations) {
            animation.stop();
        }
    }

    public void prepare() {
        for (AdAnimation animation : animations) {
            animation.prepare();
        }
    }
}
