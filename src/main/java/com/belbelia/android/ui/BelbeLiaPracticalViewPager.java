/*
 * ViewPager that swaps in a PagerScroller when it is built, so page changes run through that
 * scroller.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * Pager of the practical tabs; pages change through a PagerScroller.
 */
public class BelbeLiaPracticalViewPager extends ViewPager {

    public BelbeLiaPracticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager keeps its scroller private, so it is replaced through reflection.
        try {
            // If the private field is missing or cannot be set, the exception is swallowed and the
            // default scroller stays, so construction never fails because of it.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new PagerScroller(this, context));
        } catch (Exception ignore) {
        }
    }
}
