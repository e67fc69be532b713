/*
 * Robolectric tests for the ad SDK's layout code. The create helpers store the interstitial
 * end-card flag in the settings preferences, wrap one item in an AdModel and AdLayoutParams, and
 * ask AdLayoutFactory for a layout. Each created layout must carry that item as its view tag. The
 * remaining tests call AdLayoutUtils and AdInfoView directly. They cover the aspect ratio, the
 * compact-layout decision and which info items are visible.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutsTest {
    /**
     * Any non-empty URL counts as a video here; null and "" both count as none in the factory
     * test.
     */
    private static final String VIDEO = "https://x.io/v.mp4";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by create so the tag check compares against the item it just built; it holds only the
     * last created item.
     */
    private AdItem item;

    /**
     * All three item flags are false, so only media size and video URL vary between items built
     * here.
     */
    private AdItem item(int width, int height, String videoUrl) {
        return new AdItem(false, false, false, new AdCallToAction("https://x.io"),
                new AdMedia(width, height, videoUrl, null), new AdHeader(AdPlacement.AdPlacementType.PAGE_POST));
    }

    // A square item; endCard is the interstitial end card setting.
    private BaseAdLayout create(int layoutType, String videoUrl, boolean endCard) {
        return create(item(100, 100, videoUrl), layoutType, endCard, null);
    }

    private BaseAdLayout create(AdItem adItem, int layoutType, boolean endCard, ToolbarView toolbar) {
        // Same file and key that DeviceUtils.isInterstitialEndCardEnabled reads, so each call
        // replaces the flag left by an earlier one.
        context.getSharedPreferences("com.facebook.ads.internal.settings", 0).edit()
                .putBoolean("interstitial_end_card_enabled", endCard).commit();
        item = adItem;
        // One empty handler serves as both the portrait and the landscape handler.
        AdEventHandler handler = new AdEventHandler() { };
        AdModel model = new AdModel("p1", Collections.singletonList(item),
                new AdEventHandlers(handler, handler), new AdBeaconsSEModel("t"));
        AdLayoutParams params = new AdLayoutParams.Builder(context, new AdRequestData("p1"), null, model,
                new VideoContainerView(context, 10000), null, null)
                .setLayoutType(layoutType).setLogo(new ImageView(context))
                .setBottomPanel(new BottomPanelView(context, "ad")).setToolbar(toolbar).build();
        BaseAdLayout layout = AdLayoutFactory.createAdLayout(params, null);
        assertSame("bound to the item", item, layout.getTag());
        return layout;
    }

    @Test
    public void factoryPicksLayoutFromTypeSettingAndVideoUrl() {
        // Expected choices: type 2 without a video URL gives SimpleEndCardLayout whatever the
        // flag. A non-empty URL with the flag on gives InterstitialEndCardLayout for type 1 or 2.
        // Type 1 otherwise gives StandardAdLayout. For example, create(1, "", true) is standard
        // because an empty URL does not count as video, even with the flag set.
        assertEquals(SimpleEndCardLayout.class, create(2, null, false).getClass());
        assertEquals(SimpleEndCardLayout.class, create(2, "", true).getClass());
        assertEquals(InterstitialEndCardLayout.class, create(1, VIDEO, true).getClass());
        assertEquals(InterstitialEndCardLayout.class, create(2, VIDEO, true).getClass());
        assertEquals(StandardAdLayout.class, create(1, VIDEO, false).getClass());
        assertEquals(StandardAdLayout.class, create(1, "", true).getClass());
        assertEquals(StandardAdLayout.class, create(1, null, false).getClass());
    }

    @Test
    public void endCardContentIsAddedOnceWhenCloseIsTappedBeforeTheVideoEnds() {
        ToolbarView toolbar = new ToolbarView(context);
        // Unlike the helper's items, this one has its end-card flag set, and the toolbar is kept
        // so its close listener can be fired.
        BaseAdLayout layout = create(new AdItem(false, false, true, new AdCallToAction("https://x.io"),
                new AdMedia(100, 100, VIDEO, null), new AdHeader(AdPlacement.AdPlacementType.PAGE_POST)), 1, true, toolbar);
        // Tapping close before any completion event is expected to add an AdInfoView as the
        // layout's last child.
        toolbar.getToolbarListener().onCloseClicked();
        int children = layout.getChildCount();
        assertTrue(layout.getChildAt(children - 1) instanceof AdInfoView);
        // A later completion must not add the end card content again, so the child count stays as
        // it was after close.
        layout.onAdCompleted(new CompletionEvent());
        assertEquals(children, layout.getChildCount());
    }

    @Test
    public void aspectRatioIsWidthOverHeightOrMinusOne() {
        // 200 / 100 gives 2. A zero or negative height gives -1 instead of a division result.
        assertEquals(2f, AdLayoutUtils.getAspectRatio(item(200, 100, null)), 1e-6);
        assertEquals(-1f, AdLayoutUtils.getAspectRatio(item(100, 0, null)), 0);
        assertEquals(-1f, AdLayoutUtils.getAspectRatio(item(100, -5, null)), 0);
    }

    @Test
    public void compactWhenTypeTwoOrMediaTallerThanSpaceLeft() {
        // Read from ViewUtils so the case below follows whatever screen size Robolectric provides.
        int screenHeight = ViewUtils.displayMetrics.heightPixels;
        // With 0 and 100, type 2 is compact and type 1 is not. Type 1 turns compact when the third
        // argument drops to 0.01 or the second equals the screen height.
        assertTrue(AdLayoutUtils.shouldUseCompactLayout(2, 0, 100));
        assertFalse(AdLayoutUtils.shouldUseCompactLayout(1, 0, 100));
        assertTrue(AdLayoutUtils.shouldUseCompactLayout(1, 0, 0.01));
        assertTrue(AdLayoutUtils.shouldUseCompactLayout(1, screenHeight, 100));
    }

    private static void assertShown(AdInfoView view, boolean shown, int... rowChildren) {
        // Child 1 of the info view is the row described in the test below. Hidden items must be
        // GONE, not INVISIBLE, so they take no room.
        ViewGroup row = (ViewGroup) view.getChildAt(1);
        for (int i : rowChildren) {
            assertEquals("child " + i, shown ? View.VISIBLE : View.GONE, row.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void infoViewShowsAndHidesItemsByTextAndMode() {
        // Row: ratings icon, label, dot; source icon, label, dot; description, dot; AdChoices.
        AdInfoView info = new AdInfoView(context, "p1", AdPlacement.AdPlacementType.PAGE_POST, null);
        info.setRatings("", false, 12, 0);
        info.setSource(null, false, 12, 0);
        info.setDescription("", false, 12, 0);
        // Indexes 0 to 7 cover the ratings, source and description groups with their dots;
        // AdChoices at 8 is never checked.
        assertShown(info, false, 0, 1, 2, 3, 4, 5, 6, 7);
        info.setRatings("4.5", false, 12, 0);
        info.setSource("Store", false, 12, 0);
        info.setDescription("Game", false, 12, 0);
        assertShown(info, true, 0, 1, 2, 3, 4, 5, 6, 7);

        // Turning primary info off leaves only the source group (3 to 5). Ratings, description and
        // their dots are hidden; turning it back on swaps the two sets.
        info.setPrimaryInfoVisible(false);
        assertShown(info, true, 3, 4, 5);
        assertShown(info, false, 0, 1, 2, 6, 7);
        info.setPrimaryInfoVisible(true);
        assertShown(info, true, 0, 1, 2, 6, 7);
        assertShown(info, false, 3, 4, 5);

        info.setRatings(null, false, 12, 0);
        info.setDescription("", false, 12, 0);
        // Source still holds "Store", yet primary mode shows nothing. The mode picks which groups
        // may show, and an empty text hides its group, with no fallback to the other mode.
        info.setPrimaryInfoVisible(true);
        assertShown(info, false, 0, 1, 2, 3, 4, 5, 6, 7);
        info.setSource("", false, 12, 0);
        info.setPrimaryInfoVisible(false);
        assertShown(info, false, 0, 1, 2, 3, 4, 5, 6, 7);
    }
}
