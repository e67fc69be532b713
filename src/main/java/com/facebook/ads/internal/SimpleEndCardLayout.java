/*
 * Builds the compact end card over full-screen media. The main view fills the layout, and a
 * gradient strip at the bottom holds the title and description block and the CTA button: in a row
 * for landscape, in a column for portrait. An optional bottom panel sits under them, and an
 * optional logo at the top right.
 */
package com.facebook.ads.internal;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SimpleEndCardLayout extends BaseAdLayout {

  // end card constructor
  public SimpleEndCardLayout(AdLayoutParams params, AdEventHandler adEvents,
      boolean isLandscape) {
    super(params, adEvents, true);

    // end card relative layout
    RelativeLayout endCardViewRelative = new RelativeLayout(params.getContext());
    LayoutParams endCardRelativeLayoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    endCardRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    // Fades from the first color at the bottom edge to 0 at the top.
    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
        new int[]{-1778384896, 0});
    gradient.setCornerRadius(0f);
    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    ViewUtils.setBackground(endCardViewRelative, gradient);

    // end card linear layout
    LinearLayout contentLayout = new LinearLayout(params.getContext());
    contentLayout.setOrientation(
        isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    contentLayout.setGravity(Gravity.BOTTOM);
    // Needs an id so the bottom panel can use the BELOW rule against it.
    ViewUtils.setGeneratedId(contentLayout);
    RelativeLayout.LayoutParams endCardLinearLayoutParams
        = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    // Keeps a full MARGIN under the content when there is no bottom panel, and MARGIN / 2 when the
    // panel sits below it.
    int bottomPanelMarginBottom = params.getBottomPanel() == null ? MARGIN : MARGIN / 2;
    endCardLinearLayoutParams.setMargins(MARGIN, 0, MARGIN, bottomPanelMarginBottom);

    // In landscape the CTA wraps its text with a left gap of MARGIN beside the title; in portrait
    // it spans the width with MARGIN above it.
    LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(
        (isLandscape ? LinearLayout.LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT),
        LayoutParams.WRAP_CONTENT);
    ctaParams.setMargins((isLandscape ? MARGIN : 0), (isLandscape ? 0 : MARGIN), 0, 0);

    LinearLayout.LayoutParams titleDescParams = new LinearLayout.LayoutParams(
        (isLandscape ? 0 : LayoutParams.MATCH_PARENT),
        LayoutParams.WRAP_CONTENT);
    titleDescParams.setMargins(0, 0, 0, 0);
    // In landscape, width 0 with weight 1 gives the title block all the width the CTA leaves.
    titleDescParams.weight = 1.0f;

    contentLayout.addView(getTitleDescContainer(), titleDescParams);
    contentLayout.addView(getCtaButton(), ctaParams);

    endCardViewRelative.addView(contentLayout, endCardLinearLayoutParams);

    if (params.getBottomPanel() != null) {
      RelativeLayout.LayoutParams bottomPanelParams = new RelativeLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      bottomPanelParams.setMargins(0, 0, 0, 0);
      bottomPanelParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
      endCardViewRelative.addView(params.getBottomPanel(), bottomPanelParams);
    }

    LayoutParams videoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The main view is added before the end card and logo, so both draw over it.
    addView(params.getMainView(), videoLayoutParams);
    addView(endCardViewRelative, endCardRelativeLayoutParams);

    if (params.getLogo() != null) {
      RelativeLayout.LayoutParams adLogoLayoutParams = new LayoutParams(LOGO_SIZE, LOGO_SIZE);
      adLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      adLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      // The top margin adds topOffset so the logo clears that space.
      adLogoLayoutParams.setMargins(MARGIN, MARGIN + params.getTopOffset(), MARGIN, MARGIN);
      addView(params.getLogo(), adLogoLayoutParams);
    }
  }

  @Override
  public boolean isFullBleed() {
    return true;
  }
}
