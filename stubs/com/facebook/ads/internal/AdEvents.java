// Stand-in for the ad SDK's ad event callbacks.
package com.facebook.ads.internal;

public final class AdEvents {
    private AdEvents() { }

    public interface AdClickHandler {
        void handleAdChoicesClick(String placementId, boolean fromEndCard, ReportingFlowListener listener);
    }
}
