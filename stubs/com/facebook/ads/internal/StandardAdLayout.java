// Stand-in for the ad SDK's standard layout: media, title/description and CTA stacked.
package com.facebook.ads.internal;

import android.widget.LinearLayout;

public class StandardAdLayout extends BaseAdLayout {
    public StandardAdLayout(AdLayoutParams params, boolean tall, AdEventHandler adEventHandler) {
        super(params, adEventHandler, false);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
        // Tall media take the height left by the text and CTA; others keep their own height.
        column.addView(params.getMainView(), new LinearLayout.LayoutParams(-1, tall ? 0 : -2, tall ? 1 : 0));
        column.addView(getTitleDescContainer());
        column.addView(getCtaButton());
        addView(column, -1, -1);
    }
}
