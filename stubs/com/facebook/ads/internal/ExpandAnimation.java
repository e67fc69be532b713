// Stand-in for the ad SDK's expand/collapse animation: changes a view's height.
package com.facebook.ads.internal;

import android.view.View;
import android.view.ViewGroup;

public class ExpandAnimation extends AdAnimation {
    private final int fromHeight, toHeight;

    public ExpandAnimation(View view, int durationMs, int fromHeight, int toHeight) {
        super(view, durationMs);
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    void apply(float f) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = Math.round(fromHeight + (toHeight - fromHeight) * f);
            view.setLayoutParams(params);
        }
    }
}
