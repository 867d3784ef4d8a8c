/*
 * Keeps the tab highlight in step with the practical pager and starts screen tracking for the
 * fragment of each selected page.
 */
package com.belbelia.android.fragment;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    private PracticalFragment outer;
    private int tabWidth;
    private int startOffset;

    PageChangeListener(PracticalFragment outer, int tabWidth, int startOffset) {
        this.outer = outer;
        this.tabWidth = tabWidth;
        this.startOffset = startOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each page moves one tabWidth. With a tabWidth of 520, position 0 and offset 0.5, both
        // views shift 260 px, and the indicator adds that shift to its base startOffset.
        int scrollValue = (int) (tabWidth * (position + positionOffset));

        outer.binding.activeItem.setTranslationX(scrollValue);
        outer.binding.activeIndicator.setX(startOffset + scrollValue);
    }

    @Override
    public void onPageSelected(int position) {
        outer.fragments.get(position).trackScreen();
    }
}
