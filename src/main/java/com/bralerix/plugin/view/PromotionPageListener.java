package com.bralerix.plugin.view;

import android.support.v4.view.ViewPager;

/**
 * Records the selected tab and starts the animation of the page that came into view.
 */
class PromotionPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PromotionView view;

    PromotionPageListener(PromotionView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled, and other positions change nothing. The page leaving
        // view is not stopped here.
        if (position == 0) {
            this.view.currentTabName = "emoji_tab";
            this.view.emojiView.startAnimation();
        } else if (position == 1) {
            this.view.currentTabName = "sticker_tab";
            this.view.stickerView.startAnimation();
        }
    }
}
