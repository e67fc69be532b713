// Stand-in for the ad SDK's view helpers: screen metrics, dp conversion and small view tweaks.
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewUtils {
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    public static final float density = displayMetrics.density;

    private ViewUtils() { }
    public static int dpToPx(int dp) { return Math.round(dp * density); }
    public static void setBackground(View view, Drawable background) { view.setBackground(background); }
    public static void setGeneratedId(View view) { view.setId(View.generateViewId()); }
    public static void hideView(View view) { view.setVisibility(View.GONE); }
    public static void beginLayoutTransition(ViewGroup group) { TransitionManager.beginDelayedTransition(group); }

    public static void removeFromParent(View... views) {
        for (View view : views) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public static void applyTextStyle(TextView view, boolean bold, int sizeSp) {
        view.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /** After layout, taps up to extraTop above and extraBottom below the child also reach it. */
    public static void expandTouchArea(ViewGroup parent, View child, int extraTop, int extraBottom) {
        parent.post(() -> {
            Rect area = new Rect();
            child.getDrawingRect(area);
            parent.offsetDescendantRectToMyCoords(child, area);
            area.top -= extraTop;
            area.bottom += extraBottom;
            parent.setTouchDelegate(new TouchDelegate(area, child));
        });
    }
}
