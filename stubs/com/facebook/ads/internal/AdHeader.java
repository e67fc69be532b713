// Stand-in for the ad SDK's ad header data: the placement type of the ad.
package com.facebook.ads.internal;

public class AdHeader {
    private final AdPlacement.AdPlacementType placementType;

    public AdHeader(AdPlacement.AdPlacementType placementType) { this.placementType = placementType; }
    public AdPlacement.AdPlacementType getPlacementType() { return placementType; }
}
