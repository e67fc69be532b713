/*
 * Holds the inputs a layout needs and is built through Builder: seven values are required by the
 * Builder constructor and five come from optional setters. build() copies every Builder field into
 * final fields, so later Builder calls don't change an AdLayoutParams already built.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;

public class AdLayoutParams {
    /**
     * Setters return the Builder so calls can chain before build(), and any of them may be
     * skipped.
     */
    public static class Builder {
        final Context context;
        final AdRequestData adData;
        final AdEvents.AdClickHandler adEventListener;
        final AdModel adModel;
        final View mainView;
        final VideoController videoController;
        final AdTracker tracker;
        /**
         * Defaults when not set: topOffset 0, layoutType 1, and null for bottomPanel, logo and
         * toolbar.
         */
        int topOffset = 0;
        /**
         * 1 selects the portrait handler in AdLayoutFactory; 2 makes AdLayoutUtils always choose
         * the compact layout and makes SimpleEndCardLayout landscape.
         */
        int layoutType = 1;
        /**
         * InterstitialEndCardLayout expects bottomPanel and logo to be non-null and the logo to be
         * an ImageView; SimpleEndCardLayout skips either one when it is null.
         */
        BottomPanelView bottomPanel;
        View logo;
        ToolbarView toolbar;

        public Builder setBottomPanel(BottomPanelView bottomPanel) {
            this.bottomPanel = bottomPanel;
            return this;
        }

        public Builder setLogo(View logo) {
            this.logo = logo;
            return this;
        }

        public Builder setTopOffset(int topOffset) {
            this.topOffset = topOffset;
            return this;
        }

        public Builder setToolbar(ToolbarView toolbar) {
            this.toolbar = toolbar;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public Builder(Context context,
                       AdRequestData adData,
                       AdEvents.AdClickHandler adEventListener,
                       AdModel adModel,
                       View mainView,
                       VideoController videoController,
                       AdTracker tracker) {
            this.context = context;
            this.adData = adData;
            this.adEventListener = adEventListener;
            this.adModel = adModel;
            this.mainView = mainView;
            this.videoController = videoController;
            this.tracker = tracker;
        }

        public AdLayoutParams build() {
            return new AdLayoutParams(this);
        }
    }

    private final Context context;
    private final AdRequestData adData;
    private final AdEvents.AdClickHandler adEventListener;
    /**
     * Layouts cast this view themselves; InterstitialEndCardLayout requires a VideoContainerView.
     */
    private final View mainView;
    private final VideoController videoController;
    private final AdTracker tracker;
    private final AdModel adModel;
    private final BottomPanelView bottomPanel;
    private final View logo;
    /**
     * Added to the logo's top margin in SimpleEndCardLayout and subtracted from the screen height
     * in the compact check.
     */
    private final int topOffset;
    private final int layoutType;
    private final ToolbarView toolbar;

    /**
     * Private, so instances come only from Builder.build().
     */
    private AdLayoutParams(Builder builder) {
        this.context = builder.context;
        this.adData = builder.adData;
        this.adEventListener = builder.adEventListener;
        this.adModel = builder.adModel;
        this.mainView = builder.mainView;
        this.videoController = builder.videoController;
        this.tracker = builder.tracker;
        this.topOffset = builder.topOffset;
        this.layoutType = builder.layoutType;
        this.bottomPanel = builder.bottomPanel;
        this.logo = builder.logo;
        this.toolbar = builder.toolbar;
    }

    /**
     * Getters are package-private except getToolbar, so only classes in this package read most
     * values.
     */
    Context getContext() {
        return context;
    }

    AdRequestData getAdData() {
        return adData;
    }

    AdEvents.AdClickHandler getAdEventListener() {
        return adEventListener;
    }

    View getMainView() {
        return mainView;
    }

    VideoController getVideoController() {
        return videoController;
    }

    AdTracker getTracker() {
        return tracker;
    }

    AdModel getAdModel() {
        return adModel;
    }

    BottomPanelView getBottomPanel() {
        return bottomPanel;
    }

    View getLogo() {
        return logo;
    }

    int getTopOffset() {
        return topOffset;
    }

    int getLayoutType() {
        return layoutType;
    }

    public ToolbarView getToolbar() {
        return toolbar;
    }
}
