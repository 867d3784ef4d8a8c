/*
 * Animates scrolls with an accelerate-then-decelerate curve and ignores the duration passed to the
 * five-argument startScroll, using 300 ms instead.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scroller that always runs its scroll animations over 300 ms.
 */
public final class PagerScroller extends Scroller {

    private BelbeLiaPracticalViewPager pager;

    public PagerScroller(BelbeLiaPracticalViewPager viewPager, Context context) {
        super(context, new AccelerateDecelerateInterpolator());
        this.pager = viewPager;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A caller's value, for example a distance-based 600, is overwritten before reaching
        // Scroller.
        duration = 300;

        super.startScroll(startX, startY, dx, dy, duration);
    }
}
