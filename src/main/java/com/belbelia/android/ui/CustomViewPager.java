/*
 * ViewPager whose paging by touch can be switched off; while swipeEnabled is false, both touch
 * handlers return false without reaching ViewPager.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears swipeEnabled; nothing in this class sets it back to true.
     */
    public final void disableSwiping(boolean disableSwiping) {
        swipeEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

}
