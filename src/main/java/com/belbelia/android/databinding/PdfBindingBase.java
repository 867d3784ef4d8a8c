package com.belbelia.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

public abstract class PdfBindingBase extends ViewDataBinding {
  public final WebView webView;
  public final Toolbar toolbar;

  /**
   * Takes toolbar before webView, the reverse of the field order; super always gets 0 local
   * fields.
   */
  protected PdfBindingBase(android.arch.lifecycle.d _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.toolbar = toolbar;
  }
}
