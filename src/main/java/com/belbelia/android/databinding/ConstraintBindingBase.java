/*
 * Holds the views of a layout rooted at a ConstraintLayout with two images, which a data binding
 * subclass passes to the constructor to be stored once. Of the three views, only the root layout
 * can be read from outside the class.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

public abstract class ConstraintBindingBase extends ViewDataBinding {
  private ImageView firstImage;
  public final ConstraintLayout rootLayout;
  private ImageView secondImage;

  protected ConstraintBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ConstraintLayout rootLayout,
      ImageView secondImage) {
    super(_bindingComponent, _root, 0);
    this.firstImage = firstImage;
    this.rootLayout = rootLayout;
    this.secondImage = secondImage;
  }
}
