// Stand-in for the ad SDK's video playback controller: an opaque handle passed through.
package com.facebook.ads.internal;

public interface VideoController {
}
