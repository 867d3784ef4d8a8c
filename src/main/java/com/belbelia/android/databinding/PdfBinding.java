/*
 * Binding base for the PDF layout: a toolbar, a WebView and a background image, each stored once
 * through a subclass's constructor call.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public abstract class PdfBinding extends ViewDataBinding {
  /**
   * All three fields are public final, so callers read them directly and they never change after
   * construction.
   */
  public final ImageView backgroundImage;
  public final WebView webView;
  public final Toolbar toolbar;

  /**
   * Takes toolbar before webView, the reverse of the field order; super always gets 0 local
   * fields.
   */
  protected PdfBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, WebView webView, ImageView backgroundImage) {
    super(_bindingComponent, _root, 0);
    this.backgroundImage = backgroundImage;
    this.webView = webView;
    this.toolbar = toolbar;
  }
}
