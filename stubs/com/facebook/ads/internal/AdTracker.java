// Stand-in for the ad SDK's impression/click tracker: an opaque handle passed through.
package com.facebook.ads.internal;

public interface AdTracker {
}
