// Stand-in for the ad SDK's button end-card layout: full-size media, title/description and CTA at the bottom.
package com.facebook.ads.internal;

import android.widget.LinearLayout;

public class ButtonEndCardLayout extends BaseAdLayout {
    public ButtonEndCardLayout(AdLayoutParams params, AdEventHandler adEventHandler) {
        super(params, adEventHandler, true);
        addView(params.getMainView(), -1, -1);
        LinearLayout bottom = new LinearLayout(getContext());
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
        bottom.addView(getTitleDescContainer());
        bottom.addView(getCtaButton());
        LayoutParams bottomParams = new LayoutParams(-1, -2);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomParams);
    }
}
