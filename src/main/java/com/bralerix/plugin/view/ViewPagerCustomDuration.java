package com.bralerix.plugin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose page-turn scrolls can be slowed down. ViewPager keeps its Scroller in a private
 * field, so a DurationScroller is put there by reflection; if that fails, scrolls keep their
 * normal speed. support-v4 r7's ViewPager holds a single page change listener, so this pager keeps
 * a list and a PageChangeDispatcher forwards to each one.
 */
public class ViewPagerCustomDuration extends ViewPager {
    /**
     * 1 keeps the normal scroll duration.
     */
    double scrollDurationFactor = 1;
    /**
     * Listeners are kept in registration order; the dispatcher reaches them through this pager.
     */
    final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    public ViewPagerCustomDuration(Context context) {
        super(context);
        // Both constructors replace the scroller and then set the dispatcher, so an inflated pager
        // behaves like one built in code.
        replaceScroller();
        // Calling setOnPageChangeListener from outside replaces this dispatcher and cuts off every
        // listener added below.
        setOnPageChangeListener(new PageChangeDispatcher(this));
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
        setOnPageChangeListener(new PageChangeDispatcher(this));
    }

    private void replaceScroller() {
        try {
            // sInterpolator is static, hence get(null); reusing it keeps the normal easing curve.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new DurationScroller(this, (Interpolator) interpolator.get(null)));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes each scroll last factor times its normal duration, e.g. 3 for three times slower.
     */
    public void setScrollDurationFactor(double factor) {
        scrollDurationFactor = factor;
    }

    /**
     * Duplicates are stored; remove drops only the first matching entry.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }
}
