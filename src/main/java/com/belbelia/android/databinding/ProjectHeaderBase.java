/*
 * Abstract holder for the views of a project header: card, root frame, days-left text, image,
 * name, and a loader group made of a frame, a LoadingCircleView, a GIF view and a logo. Each view
 * is kept in a final field, and only rootLayout is public.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;
import com.belbelia.android.ui.LoadingCircleView;

import pl.droidsonroids.gif.GifImageView;

public abstract class ProjectHeaderBase extends ViewDataBinding {
    // views
    private final CardView cardView;
    public final FrameLayout rootLayout;
    private final FontTextView daysLeft;
    private final ImageView image;
    private final FrameLayout loaderLayout;
    private final LoadingCircleView loader;
    private final GifImageView loaderGif;
    private final ImageView loaderLogo;
    private final FontTextView name;


    /**
     * The subclass passes views in exactly this order; daysLeft and name are both FontTextView,
     * and loaderLayout and rootLayout are both FrameLayout, so a swap would still compile.
     */
    protected ProjectHeaderBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , CardView cardView
            , FrameLayout rootLayout
            , FontTextView daysLeft
            , ImageView image
            , FrameLayout loaderLayout
            , LoadingCircleView loader
            , GifImageView loaderGif
            , ImageView loaderLogo
            , FontTextView name
    ) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.daysLeft = daysLeft;
        this.image = image;
        this.loaderLayout = loaderLayout;
        this.loader = loader;
        this.loaderGif = loaderGif;
        this.loaderLogo = loaderLogo;
        this.name = name;
    }
}
