/*
 * Exposes the views of layout_you_project as final fields set once by a data binding subclass: a
 * root FrameLayout, a name text and a selected field. The static inflate method inflates that
 * layout through DataBindingUtil with the default binding component and returns the binding
 * created for it, cast to this type.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belbelia.android.ui.FontEditText;
import com.belbelia.android.ui.FontTextView;

import fr.verrecchia.belbelia.android.R;

public abstract class YouProjectBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;
  public final FontTextView nameText;
  public final FontEditText selectedField;

  protected YouProjectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout, FontTextView nameText,
      FontEditText selectedField) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.selectedField = selectedField;
  }

  /**
   * With no parent, or attachToRoot false, the caller must attach the returned root itself; the
   * cast holds only while this layout yields a YouProjectBinding.
   */
  public static YouProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return ((YouProjectBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_you_project, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent()));
  }
}
