/*
 * Helpers that size ad media against the screen to choose between standard, compact and tall
 * layouts.
 */
package com.facebook.ads.internal;

public class AdLayoutUtils {
    /**
     * Read once when the class loads, so later display changes are not seen here.
     */
    private final static int screenHeight = ViewUtils.displayMetrics.heightPixels;
    private final static int screenWidth = ViewUtils.displayMetrics.widthPixels;

    public static float getAspectRatio(AdItem adItem) {
        int width = adItem.getMedia().getWidth();
        int height = adItem.getMedia().getHeight();
        // A height of 0 or less gives -1; 1280 by 720 gives about 1.78.
        if (height > 0) {
            return (float) width / (float) height;
        } else {
            return -1f;
        }
    }

    public static boolean shouldUseCompactLayout(int layoutType, int topOffset, double aspectRatio) {
        if (layoutType == 2) {
            return true;
        }

        // The expected layout height if the width is set to fill available screen horizontally
        final int expectedLayoutHeight = (int) ((screenWidth - StandardAdLayout.MARGIN * 2) / aspectRatio);

        final int margins =
                (int) (StandardAdLayout.MARGIN * 2 + AdContentView.SPACING * 2 + ViewUtils.dpToPx(16));
        final int verticalSpace = screenHeight - topOffset - margins;

        // Change to compact layout if there's not enough vertical space
        return verticalSpace < expectedLayoutHeight;
    }

    public static boolean isTallAspectRatio(double aspectRatio) {
        // The lower bound excludes the -1 unknown ratio.
        return aspectRatio > 0 && aspectRatio < 0.9;
    }
}
