// Stand-in for the ad SDK's video container: the video area with its plugins and animation controllers.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoContainerView extends RelativeLayout {
    private final int durationMs;
    private final List<Object> plugins = new ArrayList<>();
    final List<AnimationController> animationControllers = new ArrayList<>();

    public VideoContainerView(Context context, int durationMs) {
        super(context);
        this.durationMs = durationMs;
    }

    public void addPlugin(AdMetadataListener plugin) { plugins.add(plugin); }

    public void addPlugin(GradientOverlay plugin) {
        plugins.add(plugin);
        addView(plugin.getGradientBackgroundView(), -1, -1);
    }

    public int getDuration() { return durationMs; }
    public void removeAnimationController(AnimationController c) { animationControllers.remove(c); }
}
