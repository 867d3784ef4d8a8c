/*
 * Base for the new-conversation form binding. It holds the toolbar, subject field, spacer and
 * create button as public final fields, which a subclass constructor sets once from the views it
 * mapped.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.belbelia.android.ui.FontButton;
import com.belbelia.android.ui.FontEditText;

/**
 * Base binding for the new conversation form.
 *
 */
public abstract class FontFormBinding extends ViewDataBinding {
  /**
   * Public so callers reach each view directly instead of looking it up by id.
   */
  public final FontButton createButton;
  public final android.view.View spaceView;
  public final FontEditText subjectEdit;
  public final android.support.v7.widget.Toolbar toolbar;
  protected FontFormBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FontButton createButton
        , android.view.View spaceView
        , FontEditText subjectEdit
        , android.support.v7.widget.Toolbar toolbar) {
    super(bindingComponent, root_, 0);
    this.createButton = createButton;
    this.spaceView = spaceView;
    this.subjectEdit = subjectEdit;
    this.toolbar = toolbar;
  }
}
