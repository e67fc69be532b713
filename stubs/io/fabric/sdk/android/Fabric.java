// Stand-in for Fabric, the crash reporting host: keeps the kits started with it.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Object> kits = new ArrayList<>();

    public static void with(Context context, Object... started) {
        kits.addAll(Arrays.asList(started));
    }
}
