package com.bralerix.plugin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * Pager whose page-turn scrolls can be slowed down. ViewPager keeps its Scroller in a private
 * field, so a DurationScroller is put there by reflection; if that fails, scrolls keep their
 * normal speed.
 */
public class ViewPagerCustomDuration extends a.q.a.f {
    double scrollDurationFactor = 1;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        replaceScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    private void replaceScroller() {
        try {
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
}
