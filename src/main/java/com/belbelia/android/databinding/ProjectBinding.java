/*
 * Abstract data binding for the project layout, exposing a background image, a background line,
 * the frame, a RecyclerView and a BelbeLiaSwipeRefreshLayout as public final fields. The subclass
 * constructor passes the views in that order, and each is assigned as given.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.BelbeLiaSwipeRefreshLayout;

public abstract class ProjectBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final View backgroundLine;

  public final FrameLayout frame;

  public final RecyclerView recyclerView;

  public final BelbeLiaSwipeRefreshLayout refreshLayout;

  protected ProjectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, View backgroundLine, FrameLayout frame,
      RecyclerView recyclerView, BelbeLiaSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.backgroundImage = backgroundImage;
    this.backgroundLine = backgroundLine;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
