/*
 * Abstract data binding for one onboarding page, exposing a GifImageView and title and subtitle
 * text views as public final fields set by the subclass constructor.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.belbelia.android.ui.FontTextView;

import pl.droidsonroids.gif.GifImageView;

public abstract class OnboardingPageBinding extends ViewDataBinding {
  public final GifImageView gif;

  public final FontTextView title;

  public final FontTextView subtitle;

  protected OnboardingPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, GifImageView gif, FontTextView title, FontTextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.gif = gif;
    this.title = title;
    this.subtitle = subtitle;
  }
}
