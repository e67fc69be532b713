/*
 * Runnable that slides in the toolbar, when there is one, and the end card of an
 * InterstitialEndCardLayout; bindAd posts it after the layout's start delay.
 */
package com.facebook.ads.internal;

class EndCardStartTask implements Runnable {
    final InterstitialEndCardLayout layout;

    EndCardStartTask(InterstitialEndCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.toolbarSlideAnimation != null) {
            layout.toolbarSlideAnimation.animate(true, false);
        }
        layout.endCardSlideAnimation.animate(true, false);
    }
}
