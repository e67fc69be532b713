// Stand-in for the ad SDK's video progress event: the playback position in ms.
package com.facebook.ads.internal;

public class ProgressEvent {
    private final int position;

    public ProgressEvent(int position) { this.position = position; }
    public int getPosition() { return position; }
}
