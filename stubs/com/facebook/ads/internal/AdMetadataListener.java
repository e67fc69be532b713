// Stand-in for the ad SDK's video plugin that receives the ad's playback metadata.
package com.facebook.ads.internal;

public class AdMetadataListener {
    private final String metadata;

    public AdMetadataListener(String metadata) {
        this.metadata = metadata;
    }
}
