package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Stands in for the photo view's tap listener: the view and where it was tapped.
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
