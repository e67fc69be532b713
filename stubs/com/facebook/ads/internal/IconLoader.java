// Stand-in for the ad SDK's icon loader: each icon is one solid disc in its own colour.
package com.facebook.ads.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class IconLoader {
    // Indexed by IconType ordinal: RATINGS, GOOGLE, GLOBE, INFO_ICON, AD_CHOICES_ICON.
    private static final int[] COLORS = {Color.YELLOW, Color.BLUE, Color.GREEN, Color.GRAY, Color.CYAN};

    private IconLoader() { }

    public static Bitmap loadBitmap(IconType type) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(COLORS[type.ordinal()]);
        new Canvas(bitmap).drawCircle(24, 24, 24, paint);
        return bitmap;
    }
}
