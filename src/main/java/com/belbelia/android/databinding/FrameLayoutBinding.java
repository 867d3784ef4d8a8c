/*
 * Base for bindings whose layout is one FrameLayout, exposed as the frameLayout field. The
 * subclass constructor passes in the view it mapped, and no observable fields are registered.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for layouts made of a single FrameLayout.
 *
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
  public final android.widget.FrameLayout frameLayout;
  protected FrameLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.FrameLayout frameLayout) {
    super(bindingComponent, root_, 0);
    this.frameLayout = frameLayout;
  }
}
