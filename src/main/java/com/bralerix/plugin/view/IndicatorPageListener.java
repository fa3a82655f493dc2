/*
 * Keeps a PageIndicator's highlight on the selected page; PageIndicator.setViewPager registers it
 * and removes the previous one.
 */
package com.bralerix.plugin.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator's highlight to the selected page.
 */
class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PageIndicator indicator;

    IndicatorPageListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        this.indicator.selectDot(position);
    }
}
