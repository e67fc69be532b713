// Stand-in for the ad SDK's ad content view: only its spacing between blocks is used here.
package com.facebook.ads.internal;

public final class AdContentView {
    public static final int SPACING = (int) (8 * ViewUtils.density);

    private AdContentView() { }
}
