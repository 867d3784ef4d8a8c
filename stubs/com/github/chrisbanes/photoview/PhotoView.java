package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Stands in for the zoomable photo view (not served): an ImageView showing its image that reports
 * taps to the listener given with setOnViewTapListener.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTapListener(final OnViewTapListener listener) {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every finger lift counts as a tap here, even after a drag; the library reports
                // only confirmed single taps.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onViewTap(view, event.getX(), event.getY());
                }
                return true;
            }
        });
    }
}
