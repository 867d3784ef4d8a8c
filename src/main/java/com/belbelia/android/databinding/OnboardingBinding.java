/*
 * Binding base for the onboarding layout, holding a pager, its indicator row, a start button and
 * two images, all handed in by a subclass at construction.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbelia.android.ui.FontButton;

/**
 * contentLayout alone stays private; the other views are public final.
 */
public abstract class OnboardingBinding extends ViewDataBinding {
  public final ImageView backgroundImage;
  public final ImageView imageView;
  public final LinearLayout indicatorsLayout;
  public final FontButton startButton;
  public final ViewPager viewPager;
  /**
   * Neither final nor exposed: only this class can read it, and nothing here reads it after the
   * constructor.
   */
  private LinearLayout contentLayout;

  /**
   * The two ImageViews share a type, as do the two LinearLayouts, so swapping backgroundImage with
   * imageView, or indicatorsLayout with contentLayout, still compiles.
   */
  protected OnboardingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ImageView imageView,
      LinearLayout indicatorsLayout, LinearLayout contentLayout, FontButton startButton,
      ViewPager viewPager) {
    // super always gets 0 local fields; _localFieldCount is ignored.
    super(_bindingComponent, _root, 0);
    this.backgroundImage = backgroundImage;
    this.imageView = imageView;
    this.indicatorsLayout = indicatorsLayout;
    // contentLayout is the fourth argument although it is declared last.
    this.contentLayout = contentLayout;
    this.startButton = startButton;
    this.viewPager = viewPager;
  }
}
