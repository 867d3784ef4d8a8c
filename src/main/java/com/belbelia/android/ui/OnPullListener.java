/*
 * Callback for a pull gesture: onScrollOffset may fire many times, and then one of the two release
 * calls ends the gesture.
 */
package com.belbelia.android.ui;

/**
 * Receives the pull as a ratio of the drag limit: while pulling, on a release past the limit
 * (fling) and on a release at or under it (settled).
 */
public interface OnPullListener {

    void onScrollOffset(float offset);

    void onScrollFling(float ratio);

    void onScrollSettled(float ratio);
}
