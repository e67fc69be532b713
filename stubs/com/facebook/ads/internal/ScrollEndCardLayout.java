// Stand-in for the ad SDK's scrolling end-card layout: media, title/description and CTA scrolled.
package com.facebook.ads.internal;

import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollEndCardLayout extends BaseAdLayout {
    public ScrollEndCardLayout(AdLayoutParams params, AdEventHandler adEventHandler) {
        super(params, adEventHandler, false);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(params.getMainView());
        column.addView(getTitleDescContainer());
        column.addView(getCtaButton());
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(column);
        addView(scroll, -1, -1);
    }
}
