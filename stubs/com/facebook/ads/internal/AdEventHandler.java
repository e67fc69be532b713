// Stand-in for the ad SDK's ad event handler: an opaque handler passed to layouts and end cards.
package com.facebook.ads.internal;

public interface AdEventHandler {
}
