// Stand-in for the ad SDK's end card: an expandable details area above a CTA button.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class EndCardView extends LinearLayout {
    private final LinearLayout expandableLayout;
    private final Button ctaButton;
    private int layoutType;
    private Object[] boundData;

    public EndCardView(Context context, int buttonHeight, boolean pagePost, AdEventHandler adEventHandler,
                       String clickEvent, AdRequestData adData, AdEvents.AdClickHandler clickHandler,
                       VideoController videoController, AdTracker tracker) {
        super(context);
        setOrientation(VERTICAL);
        expandableLayout = new LinearLayout(context);
        expandableLayout.addView(new TextView(context));
        addView(expandableLayout, -1, -2);
        ctaButton = new Button(context);
        addView(ctaButton, -1, buttonHeight);
    }

    public void setLayoutType(int layoutType) { this.layoutType = layoutType; }
    public Button getCTAButton() { return ctaButton; }
    public LinearLayout getExpandableLayout() { return expandableLayout; }

    public void bindData(AdHeader header, AdCallToAction callToAction, String placementId, String token,
                         Map<String, String> extraData) {
        boundData = new Object[]{header, callToAction, placementId, token, extraData};
    }

    /** In screenshots mode the details area gives its room to the screenshots above. */
    public void setScreenshotsMode(boolean on) { expandableLayout.setVisibility(on ? GONE : VISIBLE); }
}
