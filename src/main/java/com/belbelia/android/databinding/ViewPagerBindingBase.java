/*
 * Exposes a single custom view pager as a final field, set once from the view that a data binding
 * subclass passes to the constructor.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.belbelia.android.ui.CustomViewPager;

public abstract class ViewPagerBindingBase extends ViewDataBinding {
  public final CustomViewPager viewPager;

  protected ViewPagerBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
  }
}
