// Stand-in for the ad SDK's ad model: the placement, its items, handlers and beacons.
package com.facebook.ads.internal;

import java.util.List;

public class AdModel {
    private final String placementId;
    private final List<AdItem> adItems;
    private final AdEventHandlers eventHandlers;
    private final AdBeaconsSEModel beaconsModel;

    public AdModel(String placementId, List<AdItem> adItems, AdEventHandlers eventHandlers,
                   AdBeaconsSEModel beaconsModel) {
        this.placementId = placementId;
        this.adItems = adItems;
        this.eventHandlers = eventHandlers;
        this.beaconsModel = beaconsModel;
    }

    public String getPlacementId() { return placementId; }
    public List<AdItem> getAdItems() { return adItems; }
    public AdEventHandlers getEventHandlers() { return eventHandlers; }
    public AdBeaconsSEModel getBeaconsModel() { return beaconsModel; }
}
