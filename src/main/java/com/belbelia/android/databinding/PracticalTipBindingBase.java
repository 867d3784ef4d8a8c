/*
 * Holds the views of a practical tip item: a root FrameLayout that callers can read, and a
 * thumbnail and two text views kept private. A data binding subclass passes all four to the
 * constructor, which stores each once; the root comes first among the view parameters.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

public abstract class PracticalTipBindingBase extends ViewDataBinding {
  private FontTextView descriptionText;
  private ImageView thumbImage;
  private FontTextView titleText;
  public final FrameLayout rootLayout;

  protected PracticalTipBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout, FontTextView descriptionText,
      ImageView thumbImage, FontTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
    this.rootLayout = rootLayout;

  }
}
