// Stand-in for the ad SDK's CTA background animation: cross-fades between two backgrounds.
package com.facebook.ads.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class CtaBackgroundAnimation extends AdAnimation {
    private final Drawable to;
    private final LayerDrawable layers;

    public CtaBackgroundAnimation(View view, int durationMs, Drawable from, Drawable to) {
        super(view, durationMs);
        this.to = to;
        layers = new LayerDrawable(new Drawable[]{from, to});
    }

    @Override
    void apply(float f) {
        if (view.getBackground() != layers) {
            view.setBackground(layers);
        }
        to.setAlpha(Math.round(255 * f));
    }
}
