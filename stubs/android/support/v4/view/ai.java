package android.support.v4.view;

/**
 * Stands in for the shrunk build's name of ViewPager.OnPageChangeListener, handing each published
 * callback to the short one the app overrides.
 */
public abstract class ai implements ViewPager.OnPageChangeListener {

    public abstract void a(int state);

    public abstract void a(int position, float positionOffset, int positionOffsetPixels);

    public abstract void b(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        b(position);
    }
}
