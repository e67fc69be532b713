/*
 * Picks and binds the layout for the first ad item of a model. Video ads with a video result get a
 * scroll or button end card. Failing that comes an interstitial end card when enabled and a video
 * URL exists, then a compact end card when space is short, and the standard layout last.
 */
package com.facebook.ads.internal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

public final class AdLayoutFactory {
    public static BaseAdLayout createAdLayout(final AdLayoutParams adLayoutParams, Bundle state) {
        final int layoutType = adLayoutParams.getLayoutType();
        // Layout type 1 takes the portrait event handler; any other value takes the landscape one.
        final AdEventHandler adEventHandler = layoutType == 1 ?
                adLayoutParams.getAdModel().getEventHandlers().getPortraitHandler() :
                adLayoutParams.getAdModel().getEventHandlers().getLandscapeHandler();
        final AdItem adItem = adLayoutParams.getAdModel().getAdItems().get(0);
        final double aspectRatio = AdLayoutUtils.getAspectRatio(adItem);
        final boolean isVideoAd = adLayoutParams.getAdModel().getAdItems().get(0).isVideo();
        final boolean useCompactLayout = AdLayoutUtils.shouldUseCompactLayout(
                adLayoutParams.getLayoutType(),
                adLayoutParams.getTopOffset(),
                aspectRatio);
        // Built from the first item's call-to-action URL; only the result's type is used, to
        // decide the video branch below.
        final AdResult result = AdFactory.create(
                adLayoutParams.getContext(),
                adLayoutParams.getAdData(),
                "",
                Uri.parse(adLayoutParams.getAdModel().getAdItems().get(0).getCallToAction().getUrl()),
                new HashMap<String, String>());

        BaseAdLayout baseAdLayout;
        // Branch order matters: a video ad with a VideoAdResult never reaches the interstitial or
        // compact checks, even when those would also match.
        if (isVideoAd && result != null && result instanceof VideoAdResult) {
            if (adLayoutParams.getLayoutType() == 1) {
                baseAdLayout = new ScrollEndCardLayout(adLayoutParams, adEventHandler);
            } else {
                baseAdLayout = new ButtonEndCardLayout(adLayoutParams, adEventHandler);
            }
        } else if (DeviceUtils.isInterstitialEndCardEnabled(adLayoutParams.getContext())
                && !TextUtils.isEmpty(adItem.getMedia().getVideoUrl())) {
            baseAdLayout = new InterstitialEndCardLayout(adLayoutParams, adEventHandler);
        } else if (useCompactLayout) {
            // Type 2 marks the end card as landscape, which lays its content out in a row.
            final boolean landscapeEndCard = adLayoutParams.getLayoutType() == 2;
            baseAdLayout = new SimpleEndCardLayout(adLayoutParams, adEventHandler, landscapeEndCard);
        } else {
            baseAdLayout = new StandardAdLayout(
                    adLayoutParams,
                    AdLayoutUtils.isTallAspectRatio(aspectRatio),
                    adEventHandler);
        }
        baseAdLayout.bindAd(adItem, adLayoutParams.getAdModel().getPlacementId(), aspectRatio, state);
        return baseAdLayout;
    }

}
