// Stand-in for the ad SDK's click-result factory: resolves a CTA link to a result, or null.
package com.facebook.ads.internal;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public final class AdFactory {
    private AdFactory() { }

    /** No scheme gives null, a "video" host (fbad://video/1) a VideoAdResult, else an AdResult. */
    public static AdResult create(Context context, AdRequestData adData, String clientToken, Uri uri,
                                  HashMap<String, String> extraData) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        return "video".equals(uri.getHost()) ? new VideoAdResult(adData, uri) : new AdResult(adData, uri);
    }
}
