/*
 * Scales each ViewPager scroll's duration by the pager's scrollDurationFactor, which is read at
 * scroll time.
 */
package com.bralerix.plugin.view;

import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager's scroller, stretching every scroll by the pager's current duration factor.
 */
class DurationScroller extends Scroller {
    final ViewPagerCustomDuration pager;

    DurationScroller(ViewPagerCustomDuration pager, Interpolator interpolator) {
        super(pager.getContext(), interpolator);
        this.pager = pager;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, a 250 ms scroll with factor 4.0 lasts 1000 ms; the int cast drops any
        // fraction.
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.pager.scrollDurationFactor));
    }
}
