// Stand-in for the ad SDK's bottom panel: a strip with one line of text and its own colours.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomPanelView extends LinearLayout {
    private final TextView label;

    public BottomPanelView(Context context, String text) {
        super(context);
        label = new TextView(context);
        label.setText(text);
        addView(label);
    }

    public void setColors(int textColor, int backgroundColor) {
        label.setTextColor(textColor);
        setBackgroundColor(backgroundColor);
    }
}
