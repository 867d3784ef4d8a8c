/*
 * Abstract data binding for a titled frame layout. The subclass constructor hands in the frame,
 * exposed as a public field, and a title text view kept in a private field.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.belbelia.android.ui.FontTextView;

public abstract class TitleFrameBinding extends ViewDataBinding {
  public final FrameLayout frame;

  private FontTextView title;

  protected TitleFrameBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frame, FontTextView title) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.title = title;
  }
}
