// Stand-in for the ad SDK's ad item: one ad's flags, media, call to action and header.
package com.facebook.ads.internal;

public class AdItem {
    private final boolean video, delayedAnimations, endCard;
    private final AdCallToAction callToAction;
    private final AdMedia media;
    private final AdHeader header;

    public AdItem(boolean video, boolean delayedAnimations, boolean endCard,
                  AdCallToAction callToAction, AdMedia media, AdHeader header) {
        this.video = video;
        this.delayedAnimations = delayedAnimations;
        this.endCard = endCard;
        this.callToAction = callToAction;
        this.media = media;
        this.header = header;
    }

    public boolean isVideo() { return video; }
    public boolean hasDelayedAnimations() { return delayedAnimations; }
    public boolean hasEndCard() { return endCard; }
    public AdCallToAction getCallToAction() { return callToAction; }
    public AdMedia getMedia() { return media; }
    public AdHeader getHeader() { return header; }
}
