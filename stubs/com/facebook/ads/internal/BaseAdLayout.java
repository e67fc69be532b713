// Stand-in for the ad SDK's base ad layout: owns the title/description block and the CTA button,
// and keeps the bound ad item as its view tag.
package com.facebook.ads.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseAdLayout extends RelativeLayout {
    static final int MARGIN = (int) (12 * ViewUtils.density);
    static final int LOGO_SIZE = (int) (23 * ViewUtils.density);

    private final boolean fullBleed;
    private final LinearLayout titleDescContainer;
    private final Button ctaButton;

    protected BaseAdLayout(AdLayoutParams params, AdEventHandler adEventHandler, boolean fullBleed) {
        super(params.getContext());
        this.fullBleed = fullBleed;
        titleDescContainer = new LinearLayout(getContext());
        titleDescContainer.setOrientation(LinearLayout.VERTICAL);
        titleDescContainer.addView(new TextView(getContext()));
        titleDescContainer.addView(new TextView(getContext()));
        ctaButton = new Button(getContext());
    }

    View getTitleDescContainer() { return titleDescContainer; }
    View getCtaButton() { return ctaButton; }

    public void bindAd(AdItem adItem, String placementId, double aspectRatio, Bundle savedState) {
        setTag(adItem);
    }

    public void saveState(Bundle outState) { }
    public void release() { setTag(null); }
    public void onAdProgress(ProgressEvent progressEvent) { }
    public void onAdCompleted(CompletionEvent completionEvent) { }
    public boolean isFullBleed() { return fullBleed; }
}
