/*
 * Lays out a full-bleed interstitial: the video fills the view with the logo on it, and an end
 * card and bottom panel sit at the bottom. The animation controller starts once the video is
 * within 3 seconds of its end. The end-card content replaces the video only once, on the first of
 * a close tap, video completion or a restored state. endCardShown is the shared flag for that
 * switch and saveState records it. bindAd posts the opening slide, onLayout adds the expand
 * animation, and release cancels posted tasks and restores the toolbar's listener.
 */
package com.facebook.ads.internal;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialEndCardLayout extends BaseAdLayout {
    /**
     * White with its alpha set to 77 of 255; used for the bottom panel and as the starting CTA
     * background.
     */
    private static final int overlayColor = ColorUtils.setAlphaComponent(Color.WHITE, 77);
    private static final int logoSize = (int) (44 * ViewUtils.density);
    private static final int buttonHeight = (int) (48 * ViewUtils.density);
    private static final int contentMargin = (int) (16 * ViewUtils.density);
    private static final int cornerRadius = (int) (4 * ViewUtils.density);
    private final static int logoMargin = (int) (8 * ViewUtils.density);
    private final static int logoPadding = (int) (12 * ViewUtils.density);
    private final static int panelPadding = (int) (12 * ViewUtils.density);
    private final static int panelHeight = (int) (26 * ViewUtils.density);

    /**
     * Package-private so EndCardStartTask can run them; the toolbar one stays null when there is
     * no toolbar.
     */
    SlideAnimation toolbarSlideAnimation;
    SlideAnimation endCardSlideAnimation;
    /**
     * 1300 ms when the item has delayed animations, else 0; the wait before EndCardStartTask runs.
     */
    private final int startDelayMs;
    /**
     * Created in the first changed onLayout, once the expandable layout has a height to animate
     * from.
     */
    private ExpandAnimation expandAnimation;

    private final VideoContainerView videoContainer;
    private final BottomPanelView bottomPanel;
    private final EndCardView endCardView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdItem adData;
    private final AdModel adModel;
    private ToolbarView toolbar;
    private GradientOverlay gradientOverlay;
    private EndCardContentController endCardContent;
    private AnimationController animationController;
    /**
     * The toolbar's own listener, saved while the end-card listener replaces it and put back later
     * or on release.
     */
    private ToolbarView.ToolbarListener toolbarListener;
    /**
     * Atomic get-and-set makes the end-card switch happen once, even when a close tap and
     * completion both arrive.
     */
    private final AtomicBoolean endCardShown = new AtomicBoolean(false);

    protected InterstitialEndCardLayout(AdLayoutParams params, AdEventHandler adEvents) {
        super(params, adEvents, false);
        adModel = params.getAdModel();
        adData = adModel.getAdItems().get(0);

        toolbar = params.getToolbar();
        startDelayMs = adData.hasDelayedAnimations() ? 1300 : 0;

        // Toolbar and its animation
        if (toolbar != null) {
            // With an end card, the first close tap shows the end card instead of running the
            // saved listener; the arrows style marks that state.
            if (adData.hasEndCard()) {
                toolbar.setCloseButtonStyle(ToolbarView.ToolbarCloseStyle.ARROWS);
                toolbarListener = toolbar.getToolbarListener();
                toolbar.setToolbarListener(new ToolbarView.ToolbarListener() {
                    @Override
                    public void onCloseClicked() {
                        setupContentLayoutForEndCard(true);
                    }
                });
            }
            toolbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ToolbarView.HEIGHT));
            toolbar.resetState();

            toolbarSlideAnimation = new SlideAnimation(toolbar, 400, -ToolbarView.HEIGHT, 0);
        }

        // Video
        VideoContainerView videoContainer = (VideoContainerView) params.getMainView();
        final LayoutParams videoViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoViewParams.addRule(CENTER_IN_PARENT);
        addView(videoContainer, videoViewParams);

        // Logo
        ImageView logo = (ImageView) params.getLogo();
        // The assert is checked only when assertions are enabled; otherwise a null logo fails at
        // setPadding. The logo must also be an ImageView.
        assert logo != null;
        logo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
        RelativeLayout.LayoutParams adLogoParams = new LayoutParams(logoSize, logoSize);
        // A top margin of ToolbarView.HEIGHT keeps the logo below the toolbar.
        adLogoParams.setMargins(0, ToolbarView.HEIGHT, logoMargin, 0);
        adLogoParams.addRule(ALIGN_PARENT_RIGHT);
        adLogoParams.addRule(ALIGN_PARENT_TOP);
        videoContainer.addView(logo, adLogoParams);

        this.videoContainer = videoContainer;

        // End card
        EndCardView endCardView = new EndCardView(
                params.getContext(),
                buttonHeight,
                adData.getHeader().getPlacementType() == AdPlacement.AdPlacementType.PAGE_POST,
                adEvents,
                "com.facebook.ads.interstitial.clicked",
                params.getAdData(),
                params.getAdEventListener(),
                params.getVideoController(),
                params.getTracker());
        // Needs a generated id because the screenshots content is placed ABOVE it by id.
        ViewUtils.setGeneratedId(endCardView);
        endCardView.setLayoutType(params.getLayoutType());

        // End card layout
        RelativeLayout.LayoutParams endCardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        endCardParams.addRule(ALIGN_PARENT_BOTTOM);

        // EndCardStartTask runs this to slide the end card in.
        endCardSlideAnimation = new SlideAnimation(endCardView, 400, 100, 0);
        addView(endCardView, endCardParams);
        this.endCardView = endCardView;

        BottomPanelView bottomPanel = params.getBottomPanel();
        assert bottomPanel != null;
        bottomPanel.setPadding(panelPadding, panelPadding, panelPadding, panelPadding);
        bottomPanel.setColors(Color.WHITE, overlayColor);
        RelativeLayout.LayoutParams bottomPanelParams = new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight);
        bottomPanelParams.addRule(ALIGN_PARENT_BOTTOM);
        // Added after the end card with the same bottom rule, so the panel is drawn over the end
        // card's bottom.
        addView(bottomPanel, bottomPanelParams);
        this.bottomPanel = bottomPanel;

        animationController = new AnimationController(true);
        if (expandAnimation != null) {
            animationController.addAnimation(expandAnimation);
        }

        // The controller's animations act on the CTA button and the expandable layout; the expand
        // animation joins in onLayout, and start waits for onAdProgress.
        animationController.addAnimation(new ColorPulseAnimation(endCardView.getCTAButton(), 300, Color.WHITE, 0xFF1C1E21));

        GradientDrawable fromColor = new GradientDrawable();
        fromColor.setColor(overlayColor);
        fromColor.setCornerRadius(cornerRadius);
        GradientDrawable toColor = new GradientDrawable();
        toColor.setColor(Color.WHITE);
        toColor.setCornerRadius(cornerRadius);
        animationController.addAnimation(new CtaBackgroundAnimation(endCardView.getCTAButton(), 300, fromColor, toColor));
        animationController.addAnimation(new ExpandableLayoutAnimation(endCardView.getExpandableLayout(), 150, false));
        animationController.setStartDelay(2300);

        animationController.attachTo(videoContainer);
        videoContainer.addPlugin(new AdMetadataListener(adData.getMedia().getMetadata()));

        // Its background view is moved into this layout when the end-card content appears.
        gradientOverlay = new GradientOverlay(getContext(), GradientOverlay.OverlayPosition.BOTTOM_HALF);
        videoContainer.addPlugin(gradientOverlay);

        // Produces the screenshots or info view shown after the video.
        endCardContent = new EndCardContentController(
                getContext(),
                params.getAdData(),
                adModel,
                adModel.getAdItems().get(0),
                params.getAdEventListener(),
                params.getVideoController(),
                params.getTracker());
    }

    /**
     * Runs only when the ad has an end card, and only once, marking it shown so saveState can
     * restore it. It restores the original close listener with a cross style, after 1000ms when
     * animating and immediately otherwise.
     */
    private void setupContentLayoutForEndCard(boolean animateFading) {
        // Returns for items without an end card and for every call after the first.
        if (!adData.hasEndCard() || endCardShown.getAndSet(true)) {
            return;
        }

        if (toolbar != null && toolbarListener != null) {
            toolbar.hideCloseButton();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked, though release() removes this task before it nulls these.
                    if (toolbar == null || toolbarListener == null) {
                        return;
                    }
                    toolbar.setCloseButtonStyle(ToolbarView.ToolbarCloseStyle.CROSS);
                    toolbar.setToolbarListener(toolbarListener);
                    toolbar.showCloseButton(true);
                }
            }, animateFading ? 1000 : 0);
        }

        ViewUtils.hideView(bottomPanel);

        ViewUtils.beginLayoutTransition(this);
        ViewUtils.hideView(videoContainer);

        // When enabled, the gradient background view moves from its old parent into this layout,
        // this view takes the video container's background, and the end card is raised above the
        // gradient.
        if (gradientOverlay != null && DeviceUtils.isGradientBackgroundEnabled(getContext())) {
            ViewUtils.removeFromParent(gradientOverlay.getGradientBackgroundView());
            addView(gradientOverlay.getGradientBackgroundView());
            ViewUtils.setBackground(this, videoContainer.getBackground());
            endCardView.bringToFront();
        }

        Pair<EndCardContentController.EndCardContentType, View> contentInfo = endCardContent.createContent();

        // SCREENSHOTS keeps the end card and fills the space between the toolbar and the end card.
        // INFO removes the end card and fills the view inside contentMargin on every side. Any
        // other type adds no view.
        switch (contentInfo.first) {
            case SCREENSHOTS:
                endCardView.setVisibility(VISIBLE);
                endCardView.setScreenshotsMode(true);

                LayoutParams screenshotsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                screenshotsLayoutParams.setMargins(0, ToolbarView.HEIGHT, 0, 0);
                screenshotsLayoutParams.addRule(ABOVE, endCardView.getId());
                addView(contentInfo.second, screenshotsLayoutParams);

                break;
            case INFO:
                ViewUtils.removeFromParent(endCardView);

                LayoutParams infoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                infoLayoutParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
                addView(contentInfo.second, infoLayoutParams);

                break;
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Always true, so a restored layout never posts the opening slide again.
        outState.putBoolean("HAVE_STARTING_ANIMATIONS_PLAYED", true);
        outState.putBoolean("HAVE_END_CARD_SHOWN", endCardShown.get());
    }

    @Override
    public void bindAd(AdItem layoutData, String placementId, double aspectRatio, Bundle savedState) {
        super.bindAd(layoutData, placementId, aspectRatio, savedState);
        final AdBeaconsSEModel adBeaconsSEModel = adModel.getBeaconsModel();
        endCardView.bindData(
                layoutData.getHeader(),
                layoutData.getCallToAction(),
                placementId,
                adBeaconsSEModel.getToken(),
                null);

        // A null state acts as an empty one: both flags read false, so a fresh show posts the
        // opening slide and keeps the video.
        Bundle savedStateOrEmpty = savedState != null ? savedState : new Bundle();
        if (!savedStateOrEmpty.getBoolean("HAVE_STARTING_ANIMATIONS_PLAYED", false)) {
            mainHandler.postDelayed(new EndCardStartTask(this), startDelayMs);
        }
        // A restored end card is rebuilt at once, with no delay before the close button returns.
        if (savedStateOrEmpty.getBoolean("HAVE_END_CARD_SHOWN", false)) {
            setupContentLayoutForEndCard(false);
        }
    }

    @Override
    public void onAdProgress(ProgressEvent progressEvent) {
        super.onAdProgress(progressEvent);
        // Only roll out the end card once the video is less than 3 seconds away from finishing
        if (videoContainer.getDuration() - progressEvent.getPosition() < 3 * 1000
                && animationController.canStart()) {
            animationController.start();
        }
    }

    @Override
    public void onAdCompleted(CompletionEvent completionEvent) {
        super.onAdCompleted(completionEvent);
        // Switches with no delay; this is a no-op when a close tap already switched.
        setupContentLayoutForEndCard(false);
    }

    @Override
    public void release() {
        super.release();

        // Clears every pending task on this handler, both EndCardStartTask and the delayed
        // close-button restore.
        mainHandler.removeCallbacksAndMessages(null);
        animationController.stop();
        videoContainer.removeAnimationController(animationController);

        if (toolbar != null && toolbarListener != null) {
            // Gives the toolbar back its original listener so it no longer calls into this layout.
            toolbar.setToolbarListener(toolbarListener);
        }

        toolbar = null;
        toolbarListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!changed) {
            return;
        }
        // Built once, from the expandable layout's height at the first changed layout; it is then
        // added and the controller prepared.
        if (expandAnimation == null) {
            expandAnimation = new ExpandAnimation(
                    endCardView.getExpandableLayout(),
                    300,
                    endCardView.getExpandableLayout().getHeight(),
                    0);
            animationController.addAnimation(expandAnimation);
            animationController.prepare();
        }

    }

    @Override
    public boolean isFullBleed() {
        return true;
    }

}
