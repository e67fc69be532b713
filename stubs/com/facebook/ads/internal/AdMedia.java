// Stand-in for the ad SDK's media data: size, video URL and playback metadata.
package com.facebook.ads.internal;

public class AdMedia {
    private final int width, height;
    private final String videoUrl, metadata;

    public AdMedia(int width, int height, String videoUrl, String metadata) {
        this.width = width;
        this.height = height;
        this.videoUrl = videoUrl;
        this.metadata = metadata;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getVideoUrl() { return videoUrl; }
    public String getMetadata() { return metadata; }
}
