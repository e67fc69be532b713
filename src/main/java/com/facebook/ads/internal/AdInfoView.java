/*
 * Builds a vertical ad info block: a title above one horizontal row of ratings, source and
 * description items, each followed by a dot separator, with a tappable AdChoices container at the
 * end. The constructor creates every child once. The set* methods fill in text and style, and hide
 * an item together with its icon and separator when its text is empty. setPrimaryInfoVisible swaps
 * between showing ratings plus description and showing source. onLayout caps the widths of the
 * source and description labels when the row is wider than the view.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdInfoView extends LinearLayout {
    // onClick handler for AdChoices icon/link
    private final AdEvents.AdClickHandler clickHandler;

    private final String placementId;
    private final AdPlacement.AdPlacementType adPlacementType;

    /**
     * Read when the AdChoices container is tapped, not at construction, so a listener set later
     * still reaches the click handler; it is null until setAdReportingFlowListener is called.
     */
    private ReportingFlowListener adReportingFlowListener;

    private TextView titleView;
    private final LinearLayout infoRow;
    private ImageView ratingsIcon;
    private TextView ratingsLabel;
    private TextView ratingsSeparator;
    private ImageView sourceIcon;
    private TextView sourceLabel;
    private TextView sourceSeparator;
    private TextView descriptionView;
    private TextView descriptionSeparator;

    private LinearLayout adChoicesContainer;

    /**
     * Pixel sizes are fixed once at class load from ViewUtils.density and truncated by the int
     * cast; at density 1.5, iconSize is 14 * 1.5 = 21 px and spacing is 12 px.
     */
    private static final int spacing = (int) (8 * ViewUtils.density);
    private static final int iconSize = (int) (14 * ViewUtils.density);
    private static final int adChoicesMargin = (int) (10 * ViewUtils.density);
    private static final int verticalPadding = (int) (8 * ViewUtils.density);
    private static final int bottomMargin = (int) (17 * ViewUtils.density);

    public AdInfoView(
            final Context context,
            final String placementId,
            final AdPlacement.AdPlacementType adPlacementType,
            final AdEvents.AdClickHandler adClickHandler) {
        super(context);
        setOrientation(VERTICAL);

        this.placementId = placementId;
        this.adPlacementType = adPlacementType;
        this.clickHandler = adClickHandler;

        titleView = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = spacing;
        titleView.setLayoutParams(titleParams);
        addView(titleView);

        this.infoRow = new LinearLayout(context);
        infoRow.setOrientation(HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams infoRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half of spacing, e.g. 8 px at density 2, where spacing is 16 px.
        infoRowParams.topMargin = spacing / 2;
        addView(infoRow, infoRowParams);

        // Children of infoRow are added in display order: ratings icon, ratings label, separator,
        // source icon and label, separator, description, separator, then the AdChoices container.
        // Each setter relies on this pairing of an item with the separator that follows it.
        ratingsLabel = new TextView(getContext());
        LinearLayout.LayoutParams ratingsLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ratingsLabelParams.leftMargin = spacing / 2;
        ratingsLabel.setLayoutParams(ratingsLabelParams);

        ratingsIcon = new ImageView(getContext());
        ratingsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ratingsIcon.setColorFilter(Color.WHITE);
        ratingsIcon.setImageBitmap(IconLoader.loadBitmap(IconType.RATINGS));
        infoRow.addView(ratingsIcon, new LayoutParams(iconSize, iconSize));
        infoRow.addView(ratingsLabel);

        ratingsSeparator = createSeparator();
        infoRow.addView(ratingsSeparator);

        sourceLabel = new TextView(getContext());
        // Source and description stay on one line and end in an ellipsis, which is what lets
        // onLayout shrink them with setMaxWidth.
        sourceLabel.setEllipsize(TextUtils.TruncateAt.END);
        sourceLabel.setMaxLines(1);
        LinearLayout.LayoutParams sourceLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sourceLabelParams.leftMargin = spacing / 2;
        sourceLabel.setLayoutParams(sourceLabelParams);

        sourceIcon = new ImageView(getContext());
        sourceIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sourceIcon.setColorFilter(Color.WHITE);
        // CONTEXTUAL_APP placements get a different source icon from the GLOBE icon used for every
        // other placement type.
        IconType iconType = this.adPlacementType.equals(AdPlacement.AdPlacementType.CONTEXTUAL_APP) ?
                IconType.GOOGLE : IconType.GLOBE;
        sourceIcon.setImageBitmap(IconLoader.loadBitmap(iconType));
        infoRow.addView(sourceIcon, new LayoutParams(iconSize, iconSize));
        infoRow.addView(sourceLabel);

        sourceSeparator = createSeparator();
        infoRow.addView(sourceSeparator);

        descriptionView = new TextView(getContext());
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView.setMaxLines(1);
        LinearLayout.LayoutParams descriptionViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionView.setLayoutParams(descriptionViewParams);
        infoRow.addView(descriptionView);

        descriptionSeparator = createSeparator();
        infoRow.addView(descriptionSeparator);

        // Matches the row height so the whole container, both icons included, is the tap target
        // for the listener set below.
        adChoicesContainer = new LinearLayout(getContext());
        adChoicesContainer.setOrientation(HORIZONTAL);
        adChoicesContainer.setGravity(Gravity.CENTER_VERTICAL);
        infoRow.addView(adChoicesContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        ImageView infoIcon = new ImageView(getContext());
        infoIcon.setImageBitmap(IconLoader.loadBitmap(IconType.INFO_ICON));
        infoIcon.setColorFilter(Color.WHITE);
        adChoicesContainer.addView(infoIcon, new LayoutParams(iconSize, iconSize));

        ImageView adChoicesIcon = new ImageView(getContext());
        adChoicesIcon.setImageBitmap(IconLoader.loadBitmap(IconType.AD_CHOICES_ICON));
        adChoicesIcon.setColorFilter(Color.WHITE);
        ViewGroup.MarginLayoutParams params = new LayoutParams(iconSize, iconSize);
        params.leftMargin = adChoicesMargin;
        adChoicesContainer.addView(adChoicesIcon, params);
        adChoicesContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.handleAdChoicesClick(placementId, false, adReportingFlowListener);
            }
        });

        ViewUtils.expandTouchArea(this, adChoicesContainer, verticalPadding, bottomMargin);

    }

    /**
     * Each call makes a new dot view, so every item has its own separator whose visibility can be
     * toggled alone; the left and right margins put a spacing gap on both sides.
     */
    private TextView createSeparator() {
        TextView separator = new TextView(getContext());
        separator.setText("·");
        separator.setTextColor(Color.WHITE);
        ViewUtils.applyTextStyle(separator, false, 14);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = spacing;
        params.rightMargin = spacing;
        separator.setLayoutParams(params);
        return separator;
    }

    /**
     * The title wraps to at most two lines and ends in an ellipsis past that. Unlike the other
     * setters it never hides its view, even for empty text.
     */
    public void setTitle(String title, boolean bold, int textSizeSp, int textColor) {
        titleView.setText(title);
        titleView.setTextColor(textColor);
        ViewUtils.applyTextStyle(titleView, bold, textSizeSp);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Hides the ratings icon, label and separator together when the text is null or empty and
     * shows all three otherwise, so ratings vanish from the row without leaving a stray dot.
     */
    public void setRatings(String ratings, boolean bold, int textSizeSp, int textColor) {
        ratingsLabel.setText(ratings);
        ratingsLabel.setTextColor(textColor);
        ViewUtils.applyTextStyle(ratingsLabel, bold, textSizeSp);
        ratingsIcon.setVisibility(TextUtils.isEmpty(ratings) ? GONE : VISIBLE);
        ratingsLabel.setVisibility(TextUtils.isEmpty(ratings) ? GONE : VISIBLE);
        ratingsSeparator.setVisibility(TextUtils.isEmpty(ratings) ? GONE : VISIBLE);
    }

    public void setSource(String source, boolean bold, int textSizeSp, int textColor) {
        sourceLabel.setText(source);
        sourceLabel.setTextColor(textColor);
        ViewUtils.applyTextStyle(sourceLabel, bold, textSizeSp);
        sourceIcon.setVisibility(TextUtils.isEmpty(source) ? GONE : VISIBLE);
        sourceLabel.setVisibility(TextUtils.isEmpty(source) ? GONE : VISIBLE);
        sourceSeparator.setVisibility(TextUtils.isEmpty(source) ? GONE : VISIBLE);
    }

    /**
     * Description has no icon, so only the text and its separator are toggled.
     */
    public void setDescription(String description, boolean bold, int textSizeSp, int textColor) {
        descriptionView.setText(description);
        descriptionView.setTextColor(textColor);
        ViewUtils.applyTextStyle(descriptionView, bold, textSizeSp);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        descriptionSeparator.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    public void setAdReportingFlowListener(ReportingFlowListener adReportingFlowListener) {
        this.adReportingFlowListener = adReportingFlowListener;
    }

    /**
     * With true, ratings and description are shown only if their labels hold text, and source is
     * hidden; with false, source is shown only if it holds text, and ratings and description are
     * hidden. An empty item on the showing side keeps its current visibility, so one hidden by its
     * setter stays hidden.
     */
    public void setPrimaryInfoVisible(boolean visible) {
        if (visible) {
            if (!TextUtils.isEmpty(ratingsLabel.getText())) {
                ratingsIcon.setVisibility(VISIBLE);
                ratingsLabel.setVisibility(VISIBLE);
                ratingsSeparator.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(descriptionView.getText())) {
                descriptionView.setVisibility(VISIBLE);
                descriptionSeparator.setVisibility(VISIBLE);
            }
            sourceIcon.setVisibility(GONE);
            sourceLabel.setVisibility(GONE);
            sourceSeparator.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(sourceLabel.getText())) {
                sourceIcon.setVisibility(VISIBLE);
                sourceLabel.setVisibility(VISIBLE);
                sourceSeparator.setVisibility(VISIBLE);
            }
            ratingsIcon.setVisibility(GONE);
            ratingsLabel.setVisibility(GONE);
            ratingsSeparator.setVisibility(GONE);
            descriptionView.setVisibility(GONE);
            descriptionSeparator.setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-measures only when the bounds changed, so ordinary layout passes keep the current max
        // widths.
        if (!changed) {
            return;
        }
        // getSize(0) is 0, and a measure spec of 0 is UNSPECIFIED, so infoRow reports the width it
        // wants with no limit.
        final int widthMeasureSpec = MeasureSpec.getSize(0);
        infoRow.measure(widthMeasureSpec, widthMeasureSpec);
        int desiredWidth = infoRow.getMeasuredWidth();
        // Compares the wanted width with r, the right edge passed to onLayout. E.g. wanted 500 and
        // r 400 give extraWidth 100, so source and description are each made 100 px narrower than
        // their current widths. Otherwise both are capped at the full wanted width, which undoes
        // an earlier shrink.
        int extraWidth = desiredWidth - r;
        if (extraWidth > 0) {
            sourceLabel.setMaxWidth(sourceLabel.getWidth() - extraWidth);
            descriptionView.setMaxWidth(descriptionView.getWidth() - extraWidth);
        } else {
            sourceLabel.setMaxWidth(desiredWidth);
            descriptionView.setMaxWidth(desiredWidth);
        }
    }
}
