/*
 * Abstract data binding for a two-tab screen. The subclass constructor supplies an active-item
 * view with its indicator image, two LinearLayout tabs and a BelbeLiaPracticalViewPager, and all
 * are kept as public final fields for callers.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbelia.android.ui.BelbeLiaPracticalViewPager;

public abstract class PracticalBinding extends ViewDataBinding {
  public final View activeItem;

  public final ImageView activeIndicator;

  public final LinearLayout tab1;

  public final LinearLayout tab2;

  public final BelbeLiaPracticalViewPager pager;

  protected PracticalBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View activeItem, ImageView activeIndicator, LinearLayout tab1,
      LinearLayout tab2, BelbeLiaPracticalViewPager pager) {
    super(_bindingComponent, _root, 0);
    this.activeItem = activeItem;
    this.activeIndicator = activeIndicator;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.pager = pager;
  }
}
