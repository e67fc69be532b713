// Stand-in for the ad SDK's interstitial toolbar: a bar with a close button that reports taps.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToolbarView extends LinearLayout {
    public static final int HEIGHT = (int) (56 * ViewUtils.density);

    public enum ToolbarCloseStyle { ARROWS, CROSS }

    public interface ToolbarListener {
        void onCloseClicked();
    }

    private final TextView closeButton;
    private ToolbarListener toolbarListener;

    public ToolbarView(Context context) {
        super(context);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        closeButton = new TextView(context);
        closeButton.setOnClickListener(v -> {
            if (toolbarListener != null) {
                toolbarListener.onCloseClicked();
            }
        });
        setCloseButtonStyle(ToolbarCloseStyle.CROSS);
        addView(closeButton, new LayoutParams(HEIGHT, HEIGHT));
    }

    public ToolbarListener getToolbarListener() { return toolbarListener; }
    public void setToolbarListener(ToolbarListener listener) { toolbarListener = listener; }

    public void setCloseButtonStyle(ToolbarCloseStyle style) {
        closeButton.setText(style == ToolbarCloseStyle.ARROWS ? "\u00bb" : "\u00d7");
    }

    /** Puts the bar back in place with its close button showing; the style is kept. */
    public void resetState() {
        setTranslationY(0);
        showCloseButton(false);
    }

    public void hideCloseButton() { closeButton.setVisibility(GONE); }

    public void showCloseButton(boolean fadeIn) {
        closeButton.setVisibility(VISIBLE);
        closeButton.setAlpha(fadeIn ? 0f : 1f);
        if (fadeIn) {
            closeButton.animate().alpha(1f);
        }
    }
}
