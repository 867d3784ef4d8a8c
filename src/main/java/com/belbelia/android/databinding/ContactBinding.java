/*
 * Abstract data binding for the contact layout. The subclass constructor passes in the frame,
 * which is exposed as a public field, and an avatar image plus name and role text views, which are
 * kept in private fields that only this class can reach.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.belbelia.android.ui.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactBinding extends ViewDataBinding {
  public final FrameLayout frame;

  private CircleImageView avatar;

  private FontTextView name;

  private FontTextView role;

  protected ContactBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frame, CircleImageView avatar, FontTextView name,
      FontTextView role) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.avatar = avatar;
    this.name = name;
    this.role = role;
  }
}
