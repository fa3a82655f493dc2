// Bridge: the shrunk ViewPager name over support-v4 r7's ViewPager, which holds one listener, so this keeps a list.
package a.q.a;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** ViewPager under its shrunk name; one installed dispatcher forwards page events to every added listener. */
public class f extends ViewPager {
    private final List<j> listeners = new ArrayList<>();

    public f(Context context) {
        super(context);
        setOnPageChangeListener(new Dispatcher(this));
    }

    public f(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new Dispatcher(this));
    }

    public void a(j listener) {
        listeners.add(listener);
    }

    public void b(j listener) {
        listeners.remove(listener);
    }

    public void a(int item, boolean smooth) {
        setCurrentItem(item, smooth);
    }

    public interface j extends ViewPager.OnPageChangeListener {
    }

    /** Forwards r7's single listener callbacks to a copy of the pager's list. */
    static class Dispatcher implements ViewPager.OnPageChangeListener {
        final f pager;

        Dispatcher(f pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            for (j l : new ArrayList<>(pager.listeners)) l.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            for (j l : new ArrayList<>(pager.listeners)) l.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (j l : new ArrayList<>(pager.listeners)) l.onPageScrollStateChanged(state);
        }
    }
}
