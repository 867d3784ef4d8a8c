package com.belbelia.android.ui;

/**
 * Receives a pager's scroll offset, fling velocity and settled index; the index is a float.
 */
public interface OnPullListener {

    void onScrollOffset(float offset);

    void onScrollFling(float velocity);

    void onScrollSettled(float selectedIndex);
}
