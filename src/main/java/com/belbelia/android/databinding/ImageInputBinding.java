/*
 * Abstract data binding for a layout that pairs an image with a text input. A subclass constructor
 * supplies an ImageView, a FontEditText, a FontButton and title and subtitle text views, and they
 * are stored as public final fields that callers reach directly.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.belbelia.android.ui.FontButton;
import com.belbelia.android.ui.FontEditText;
import com.belbelia.android.ui.FontTextView;

public abstract class ImageInputBinding extends ViewDataBinding {
  public final ImageView image;

  public final FontEditText input;

  public final FontButton button;

  public final FontTextView title;

  public final FontTextView subtitle;

  protected ImageInputBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FontEditText input, FontButton button, FontTextView title,
      FontTextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.input = input;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
  }
}
