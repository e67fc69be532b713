// Stand-in for the ad SDK's video completion event: carries nothing.
package com.facebook.ads.internal;

public class CompletionEvent {
}
