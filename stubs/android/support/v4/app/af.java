package android.support.v4.app;

/**
 * Stands in for the shrunk build's name of FragmentPagerAdapter: the published adapter asking the
 * app's adapters for their pages under the short names they override.
 */
public abstract class af extends FragmentPagerAdapter {

    public af(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    public abstract int a();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return a();
    }
}
