package com.bralerix.plugin.view;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * The pager's one r7 listener: forwards each page event to a copy of the pager's listener list,
 * so a listener may remove itself while it is called.
 */
class PageChangeDispatcher implements ViewPager.OnPageChangeListener {
    final ViewPagerCustomDuration pager;

    PageChangeDispatcher(ViewPagerCustomDuration pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // A listener added during an event first hears the next event. onPageScrolled fires every
        // scroll frame, so this copy is made per frame.
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pager.pageChangeListeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pager.pageChangeListeners)) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pager.pageChangeListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
