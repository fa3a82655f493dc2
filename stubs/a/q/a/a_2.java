// Bridge: the shrunk PagerAdapter name over support-v4 r7's PagerAdapter (the ViewGroup overloads r7's ViewPager calls).
package a.q.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** PagerAdapter under its shrunk name. */
public abstract class a_2 extends PagerAdapter {
    public abstract boolean a(View view, Object object);

    public abstract int a();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
