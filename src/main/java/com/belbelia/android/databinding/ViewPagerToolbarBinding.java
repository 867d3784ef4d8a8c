/*
 * Base for the gallery binding. It holds the toolbar, the CustomViewPager, the thumbnails
 * container and the gallery RecyclerView as public final fields, set once from the views a
 * subclass constructor mapped.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.belbelia.android.ui.CustomViewPager;

/**
 * Base binding for the gallery layout with its toolbar, ViewPager and thumbnails.
 *
 */
public abstract class ViewPagerToolbarBinding extends ViewDataBinding {
  public final android.support.v7.widget.RecyclerView galleryRecycler;
  public final android.widget.FrameLayout thumbnailsContainer;
  public final android.support.v7.widget.Toolbar toolbar;
  /**
   * Typed as the app's CustomViewPager, so callers get its own methods without a cast.
   */
  public final CustomViewPager viewPager;
  protected ViewPagerToolbarBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView galleryRecycler
        , android.widget.FrameLayout thumbnailsContainer
        , android.support.v7.widget.Toolbar toolbar
        , CustomViewPager viewPager) {
    // Registers zero observable fields; the subclass keeps its own dirty flag instead.
    super(bindingComponent, root_, 0);
    this.galleryRecycler = galleryRecycler;
    this.thumbnailsContainer = thumbnailsContainer;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
