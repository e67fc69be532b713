/*
 * Runs one Robolectric test that prints class names instead of asserting, so it fails only if a
 * call throws. The ad has a 1280x720 video and its end-card flag set. The layout is measured and
 * laid out at 1080x1920, and the main looper clock is advanced one second. Progress and completion
 * events then follow, in that order, before the last child is printed.
 */
package com.facebook.ads.internal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The ad SDK's part for the end-card layouts: builds an ad with an end card and a video, has the
 * factory create its layout, plays the video to its end and prints what the end card shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowEndCard {
    @Test
    public void show() {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the factory call because the interstitial end-card flag in these preferences
        // changes which layout class the factory returns.
        context.getSharedPreferences("com.facebook.ads.internal.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("interstitial_end_card_enabled", true).commit();
        // Only the end-card flag is set; the video URL is non-empty, which the factory also needs
        // for the interstitial end-card layout.
        AdItem item = new AdItem(false, false, true, new AdCallToAction("https://example.com"),
                new AdMedia(1280, 720, "https://example.com/video.mp4", null),
                new AdHeader(AdPlacement.AdPlacementType.PAGE_POST));
        AdEventHandler handler = new AdEventHandler() { };
        AdModel model = new AdModel("placement", Collections.singletonList(item),
                new AdEventHandlers(handler, handler), new AdBeaconsSEModel("token"));
        AdLayoutParams params = new AdLayoutParams.Builder(context, new AdRequestData("placement"), null,
                model, new VideoContainerView(context, 15000), null, null)
                .setLogo(new ImageView(context)).setBottomPanel(new BottomPanelView(context, "Ad"))
                .setToolbar(new ToolbarView(context)).build();

        BaseAdLayout layout = AdLayoutFactory.createAdLayout(params, null);
        System.out.println("Layout: " + layout.getClass().getSimpleName());
        // Exact specs give the layout and its children real sizes before any animation or
        // completion handling runs.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        // Advances the paused main looper one second and runs every task scheduled within it, such
        // as posted or delayed work from layout creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.onAdProgress(new ProgressEvent(13000));
        layout.onAdCompleted(new CompletionEvent());
        // The last child is where the end-card content is expected to land, as AdLayoutsTest
        // checks for AdInfoView there.
        View content = layout.getChildAt(layout.getChildCount() - 1);
        System.out.println("End card shows: " + content.getClass().getSimpleName());
    }
}
