/*
 * Holds the top part of a project row: a circle image, an icon text and a line view, which a data
 * binding subclass passes to the constructor to be stored in private fields.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

public abstract class ProjectTopBindingBase extends ViewDataBinding {
  private ImageView circleView;
  private FontTextView iconText;
  private View lineView;

  protected ProjectTopBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView circleView, FontTextView iconText, View lineView) {
    super(_bindingComponent, _root, 0);
    this.circleView = circleView;
    this.iconText = iconText;
    this.lineView = lineView;
  }
}
