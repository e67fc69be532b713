// Stand-in for the ad SDK's video gradient plugin: a view darkening part of the video.
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class GradientOverlay {
    public enum OverlayPosition { BOTTOM_HALF }

    private final View gradientBackgroundView;

    public GradientOverlay(Context context, OverlayPosition position) {
        gradientBackgroundView = new View(context);
        // BOTTOM_HALF: clear over the top half, then darkening towards the bottom edge.
        gradientBackgroundView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0, 0, 0xCC000000}));
    }

    public View getGradientBackgroundView() { return gradientBackgroundView; }
}
