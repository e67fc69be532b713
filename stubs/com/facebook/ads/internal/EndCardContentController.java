// Stand-in for the ad SDK's end-card content builder: screenshots of the other items when the
// model holds several, otherwise an info block for the item.
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class EndCardContentController {
    public enum EndCardContentType { SCREENSHOTS, INFO }

    private final Context context;
    private final AdModel adModel;
    private final AdItem adItem;
    private final AdEvents.AdClickHandler clickHandler;

    public EndCardContentController(Context context, AdRequestData adData, AdModel adModel, AdItem adItem,
                                    AdEvents.AdClickHandler clickHandler, VideoController videoController,
                                    AdTracker tracker) {
        this.context = context;
        this.adModel = adModel;
        this.adItem = adItem;
        this.clickHandler = clickHandler;
    }

    public Pair<EndCardContentType, View> createContent() {
        if (adModel.getAdItems().size() < 2) {
            return new Pair<>(EndCardContentType.INFO, new AdInfoView(context, adModel.getPlacementId(),
                    adItem.getHeader().getPlacementType(), clickHandler));
        }
        LinearLayout row = new LinearLayout(context);
        for (AdItem item : adModel.getAdItems()) {
            if (item != adItem) {
                row.addView(new ImageView(context), new LinearLayout.LayoutParams(0, -1, 1f));
            }
        }
        return new Pair<>(EndCardContentType.SCREENSHOTS, row);
    }
}
