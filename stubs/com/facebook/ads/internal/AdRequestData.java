// Stand-in for the ad SDK's request data: the placement the ad was requested for.
package com.facebook.ads.internal;

public class AdRequestData {
    private final String placementId;

    public AdRequestData(String placementId) {
        this.placementId = placementId;
    }
}
