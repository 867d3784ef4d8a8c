/*
 * Abstract data binding for the secondary grid layout, exposing its single GridView through the
 * public gridView field that the subclass constructor fills.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;

public abstract class GridSecondaryBinding extends ViewDataBinding {
  public final GridView gridView;

  protected GridSecondaryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, GridView gridView) {
    super(_bindingComponent, _root, 0);
    this.gridView = gridView;
  }
}
