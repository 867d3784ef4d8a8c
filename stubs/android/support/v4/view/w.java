package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the shrunk build's name of PagerAdapter: the published adapter asking the app's
 * adapters for their pages under the short names they override.
 */
public abstract class w extends PagerAdapter {

    public abstract int a();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);

    public abstract CharSequence b(int position);

    public int b() {
        return POSITION_UNCHANGED;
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

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return b(position);
    }
}
