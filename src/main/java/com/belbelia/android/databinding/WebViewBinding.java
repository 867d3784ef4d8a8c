/*
 * Abstract data binding for a web page screen, exposing its WebView and Toolbar as public final
 * fields that the subclass constructor sets.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final WebView webView;

  public final Toolbar toolbar;

  protected WebViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WebView webView, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.toolbar = toolbar;
  }
}
