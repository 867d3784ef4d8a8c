/*
 * Exposes the home screen's bottom navigation bar and custom view pager as final fields, set once
 * from the views that a data binding subclass passes to the constructor.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.belbelia.android.ui.CustomViewPager;

public abstract class HomeBindingBase extends ViewDataBinding {
  public final AHBottomNavigation bottomNavigation;
  public final CustomViewPager viewPager;

  protected HomeBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AHBottomNavigation bottomNavigation, CustomViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }
}
