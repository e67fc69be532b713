// Stand-in for the ad SDK's expandable-area animation: fades an area in (expand) or out.
package com.facebook.ads.internal;

import android.view.View;

public class ExpandableLayoutAnimation extends AdAnimation {
    private final boolean expand;

    public ExpandableLayoutAnimation(View view, int durationMs, boolean expand) {
        super(view, durationMs);
        this.expand = expand;
    }

    @Override
    void apply(float f) {
        view.setAlpha(expand ? f : 1 - f);
        view.setVisibility(f >= 1 && !expand ? View.GONE : View.VISIBLE);
    }
}
