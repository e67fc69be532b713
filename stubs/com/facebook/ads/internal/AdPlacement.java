// Stand-in for the ad SDK's placement description: the kinds of placement an ad comes from.
package com.facebook.ads.internal;

public final class AdPlacement {
    private AdPlacement() { }
    public enum AdPlacementType { PAGE_POST, CONTEXTUAL_APP }
}
