/*
 * Abstract holder for a gallery thumbnail. It keeps the picture, a second image for the selected
 * state and the public root frame, each in a final field set by the subclass, and gives the
 * superclass a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class GalleryThumbnailBase extends ViewDataBinding {
    // views
    public final FrameLayout rootLayout;
    private final ImageView thumbnail;
    private final ImageView thumbnailSelected;


    protected GalleryThumbnailBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , ImageView thumbnail
            , FrameLayout rootLayout
            , ImageView thumbnailSelected
    ) {
        super(bindingComponent, view, 0);
        this.thumbnail = thumbnail;
        this.rootLayout = rootLayout;
        this.thumbnailSelected = thumbnailSelected;
    }
}
