package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ikeyboard.emoji.scary.halloween.R;

/**
 * A row of dots, one per page of a pager, with the current page's dot in the highlight colour.
 */
public class PageIndicator extends LinearLayout {
    private ViewPagerCustomDuration pager;
    private IndicatorPageListener pageListener;

    public PageIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one dot per page of the pager's current adapter and follows its page changes. Called
     * again (e.g. on each setup of the pager), it first stops following the previous pager.
     */
    public void setViewPager(ViewPagerCustomDuration viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        removeAllViews();
        // With no adapter there are no dots, so this must be called again after the adapter is
        // set.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 8 dp: at density 2.0 that gives 16 px dots with 8 px margins on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // The current page is highlighted at once rather than on the next page change.
        selectDot(viewPager.getCurrentItem());
        pageListener = new IndicatorPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
    }

    final void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dots leaves every dot unselected.
            getChildAt(i).setBackgroundResource(i == position ? R.drawable.main_dot_selected : R.drawable.main_dot);
        }
    }
}
