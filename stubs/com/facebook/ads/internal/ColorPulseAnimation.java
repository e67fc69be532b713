// Stand-in for the ad SDK's text colour animation: fades a label's text between two colours.
package com.facebook.ads.internal;

import android.animation.ArgbEvaluator;
import android.widget.TextView;

public class ColorPulseAnimation extends AdAnimation {
    private final int fromColor, toColor;

    public ColorPulseAnimation(TextView view, int durationMs, int fromColor, int toColor) {
        super(view, durationMs);
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    void apply(float f) {
        ((TextView) view).setTextColor((Integer) new ArgbEvaluator().evaluate(f, fromColor, toColor));
    }
}
