// Stand-in for the ad SDK's call-to-action data: the link the CTA opens.
package com.facebook.ads.internal;

public class AdCallToAction {
    private final String url;

    public AdCallToAction(String url) { this.url = url; }
    public String getUrl() { return url; }
}
