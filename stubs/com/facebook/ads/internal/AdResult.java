// Stand-in for the ad SDK's result of resolving an ad click: the request and link it came from.
package com.facebook.ads.internal;

import android.net.Uri;

public class AdResult {
    private final AdRequestData adData;
    private final Uri uri;

    AdResult(AdRequestData adData, Uri uri) {
        this.adData = adData;
        this.uri = uri;
    }
}
