/*
 * Turns vertical pulls past the top of the content into progress callbacks on an OnPullListener.
 * Without a nested scrolling child, onInterceptTouchEvent waits for a downward move beyond the
 * touch slop, records the zero point and claims the gesture; onTouchEvent then reports damped
 * distances and, on ACTION_UP, a release. With a nested child, onNestedScroll adds downward
 * overscroll to nestedPullDistance, onNestedPreScroll takes it back as the user scrolls up, and
 * onStopNestedScroll reports the release. Both paths hand raw pixel distances to notifyPull and
 * onPullRelease, which scale them.
 */
package com.belbelia.android.ui;

import android.content.Context;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import fr.verrecchia.belbelia.android.R;

/**
 * Reports pull progress to the OnPullListener as fractions of dragDistanceLimit. Progress is fed
 * either by direct touches or by a nested scrolling child, never both at once, since the touch
 * handlers bail out while nestedScrolling is set.
 */
public class BelbeLiaSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * -1 means no pointer is tracked; ACTION_MOVE in onInterceptTouchEvent ignores moves until
     * ACTION_DOWN sets an id.
     */
    private int activePointerId;
    /**
     * Pixel size read from R.dimen.swipe_refresh_drag_distance; every reported value is divided by
     * it, and it is the line between a fling and a settle.
     */
    private float dragDistanceLimit;
    /**
     * Zero point for pulls in onTouchEvent; only onInterceptTouchEvent sets it, at the moment
     * dragging starts.
     */
    private float initialDownY;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; later moves are compared with it to
     * detect a drag.
     */
    private float initialMotionY;
    private boolean isBeingDragged;
    private OnPullListener listener;
    private final NestedScrollingParentHelper parentHelper;
    private boolean refreshRequested    = false;
    private boolean returningToStart;
    /**
     * Overscroll in pixels collected from a nested child during one nested scroll; it is reset
     * when a nested scroll is accepted and after one stops.
     */
    private float nestedPullDistance;
    private boolean nestedScrolling;
    private final int nestedScrollConsumed[] = new int[2];
    private final int nestedScrollOffset[] = new int[2];
    private int touchSlop;

    public BelbeLiaSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BelbeLiaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePointerId = -1;
        returningToStart = false;
        dragDistanceLimit = context.getResources().getDimension(R.dimen.swipe_refresh_drag_distance);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        parentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * Converts a pointer id to that pointer's Y; -1 signals that the id is not in this event, and
     * callers stop there.
     */
    private static float getPointerY(MotionEvent event, int i) {
        i = event.findPointerIndex(i);
        if (i < 0)
        {
            return -1F;
        } else
        {
            return event.getY(i);
        }
    }

    /**
     * Acts only when the lifted finger is the tracked one, then moves tracking to index 1 if index
     * 0 lifted, else to index 0; lifting the first of two fingers hands tracking to the second.
     */
    private void onPointerUp(MotionEvent event) {
        int j = event.getActionIndex();
        int i = 0;
        if (event.getPointerId(j) != activePointerId) {
            return;
        }
        if (j == 0) {
            i = 1;
        }
        activePointerId = event.getPointerId(i);
    }

    /**
     * Scales a pixel distance to a fraction of dragDistanceLimit: with a limit of 120, a 60 px
     * pull reports 0.5.
     */
    private void notifyPull(float deltaY) {

        if (listener != null) {
            float   scrollOffset    = deltaY / dragDistanceLimit;
            listener.onScrollOffset(scrollOffset);
        }
    }

    /**
     * With a limit of 120, a release at 180 reports a fling of 1.5, at 60 a settle of 0.5, and at
     * -30 a settle of 0 because negatives are clamped.
     */
    private void onPullRelease(float finalDeltaY) {

        if (finalDeltaY > dragDistanceLimit) {

            if (listener != null) {
                finalDeltaY = finalDeltaY / dragDistanceLimit;
                listener.onScrollFling(finalDeltaY);
            }

        } else {

            if (listener != null) {
                if (finalDeltaY < 0) {
                    finalDeltaY = 0;
                }
                finalDeltaY = finalDeltaY / dragDistanceLimit;
                listener.onScrollSettled(finalDeltaY);
            }
        }
    }

    public final void setOnPullListener(OnPullListener scrollListener) {
        listener    = scrollListener;
    }

    public final float getHeaderHeight() {
        return dragDistanceLimit;
    }

    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Stays out of the gesture when disabled, when the child can still scroll up so the
        // movement belongs to the content, or while a nested scroll is feeding the pull.
        if (!isEnabled() || canChildScrollUp() || nestedScrolling) {
            return false;
        }

        switch (actionMasked) {
            // It starts tracking from the first pointer.
            case MotionEvent.ACTION_DOWN: {
                activePointerId = motionEvent.getPointerId(0);
                isBeingDragged = false;
                float y = getPointerY(motionEvent, activePointerId);
                if (y == -1F) {
                    return false;
                }
                initialMotionY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) {
                    return false;
                }
                float y = getPointerY(motionEvent, activePointerId);
                if (y == -1F) {
                    return false;
                }
                // Start dragging once the pointer moved down past the touch slop
                if (y - initialMotionY > (float) touchSlop && !isBeingDragged) {
                    // Shifting the zero point by the slop keeps the first reported pull near 0: a
                    // down at 200 with a slop of 16 gives initialDownY 216.
                    initialDownY = initialMotionY + (float) touchSlop;
                    isBeingDragged = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(motionEvent);
                break;
        }

        // True claims the gesture, so later events go to onTouchEvent instead of the child.
        return isBeingDragged;
    }

    /**
     * A positive dy (finger moving up) first shrinks any held pull: a pull of 30 and a dy of 10
     * leave a pull of 20 with 10 consumed, and the new pull is reported.
     */
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if(dy > 0 && nestedPullDistance > 0) {
            if (dy > nestedPullDistance) {
                consumed[1] = dy - ((int)nestedPullDistance);
                nestedPullDistance    = 0;
            } else {
                nestedPullDistance  = nestedPullDistance - dy;
                consumed[1] = dy;
            }
            notifyPull(nestedPullDistance);
        }

        // Whatever remains is offered to this layout's own parent, and the amount that parent
        // takes is added to consumed.
        final int[] parentConsumed = nestedScrollConsumed;
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                nestedScrollOffset);

        // Adding the parent's window shift leaves out movement the parent absorbed; a negative
        // total is a pull past the child's top, so -12 with no shift adds 12 px.
        int correctScrollOffset    = nestedScrollOffset[1];
        correctScrollOffset    = dyUnconsumed + correctScrollOffset;
        if (correctScrollOffset < 0) {
            nestedPullDistance    = nestedPullDistance + Math.abs(correctScrollOffset);
            notifyPull(nestedPullDistance);
        }
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(axes & SCROLL_AXIS_VERTICAL);
        nestedPullDistance    = 0;
        // From here both touch handlers return false until onStopNestedScroll clears the flag.
        nestedScrolling = true;
    }

    /**
     * Accepts only vertical scrolls and only while the child can scroll up; when the child is
     * already at its top, the pull is left to the touch path.
     */
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return isEnabled() && canChildScrollUp() &&
                (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        nestedScrolling = false;

        // Reports a release only if some pull remains, and zeroes the pull before this layout ends
        // its own nested scroll.
        if (nestedPullDistance > 0) {
            onPullRelease(nestedPullDistance);
            nestedPullDistance = 0;
        }

        stopNestedScroll();
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (!isEnabled() || canChildScrollUp() || nestedScrolling) {
            return false;
        }

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = motionEvent.getPointerId(0);
                isBeingDragged = false;
                break;
            }
            // The newest finger becomes the tracked one.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = motionEvent.getActionIndex();
                if (pointerIndex < 0) {
                    return false;
                }
                activePointerId = motionEvent.getPointerId(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float y = motionEvent.getY(pointerIndex);
                // Finger travel is halved: 100 px below initialDownY reports 50 px, about 0.42 of
                // a 120 px limit; while dragging, a move at or above the zero point returns false
                // instead.
                float finalDeltaY = (y - initialDownY) * 0.5f;
                if (isBeingDragged) {
                    if (finalDeltaY > 0) {
                        notifyPull(finalDeltaY);
                    } else {
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(motionEvent);
                break;
            }
            case MotionEvent.ACTION_UP: {
                int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                float y = motionEvent.getY(pointerIndex);
                float deltaY = (y - initialDownY) * 0.5f;
                boolean dragged = isBeingDragged;
                isBeingDragged = false;

                // The release of a drag is reported before tracking is cleared; a tap reports
                // none. The gesture then ends unconsumed.
                if (dragged) {
                    onPullRelease(deltaY);
                }
                activePointerId = -1;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                return false;
        }

        return true;
    }

    public void requestDisallowInterceptTouchEvent(boolean b) {
        super.requestDisallowInterceptTouchEvent(b);
    }
}
