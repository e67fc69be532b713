// Stand-in for the ad SDK's pair of event handlers, one per screen orientation.
package com.facebook.ads.internal;

public class AdEventHandlers {
    private final AdEventHandler portrait, landscape;

    public AdEventHandlers(AdEventHandler portrait, AdEventHandler landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    public AdEventHandler getPortraitHandler() { return portrait; }
    public AdEventHandler getLandscapeHandler() { return landscape; }
}
