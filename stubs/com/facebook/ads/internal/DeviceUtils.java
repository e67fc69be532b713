// Stand-in for the ad SDK's feature settings: flags in SharedPreferences, off unless set.
package com.facebook.ads.internal;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() { }

    private static boolean flag(Context context, String key) {
        return context.getSharedPreferences("com.facebook.ads.internal.settings", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static boolean isInterstitialEndCardEnabled(Context context) {
        return flag(context, "interstitial_end_card_enabled");
    }

    public static boolean isGradientBackgroundEnabled(Context context) {
        return flag(context, "gradient_background_enabled");
    }
}
