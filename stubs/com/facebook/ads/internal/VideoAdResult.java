// Stand-in for the ad SDK's click result that opens a video.
package com.facebook.ads.internal;

import android.net.Uri;

public class VideoAdResult extends AdResult {
    VideoAdResult(AdRequestData adData, Uri uri) {
        super(adData, uri);
    }
}
