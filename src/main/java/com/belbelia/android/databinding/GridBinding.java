/*
 * Abstract data binding for a layout whose only referenced view is a GridView, which the subclass
 * constructor stores in the public gridView field.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;

public abstract class GridBinding extends ViewDataBinding {
  public final GridView gridView;

  protected GridBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      GridView gridView) {
    super(_bindingComponent, _root, 0);
    this.gridView = gridView;
  }
}
