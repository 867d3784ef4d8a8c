/*
 * Binding base for the login layout: a subclass passes the views it found under the root to the
 * constructor, which stores them in fields that the screen reads directly.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.belbelia.android.ui.FontButton;
import com.belbelia.android.ui.FontEditText;
import com.belbelia.android.ui.FontTextView;

/**
 * Exposes all seven login views as public final fields, each set once by the constructor.
 */
public abstract class LoginBinding extends ViewDataBinding {
  public final ImageView backgroundImage;
  public final FontButton loginButton;
  public final FontEditText emailField;
  public final FontButton forgotPasswordButton;
  public final ImageView logoImage;
  public final FontEditText passwordField;
  public final FontTextView titleText;

  /**
   * After _localFieldCount, the arguments come in field order, so a subclass must pass the two
   * FontButtons and the two FontEditTexts in the right slots; mixing them up still compiles
   * without error.
   */
  protected LoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, FontButton loginButton,
      FontEditText emailField, FontButton forgotPasswordButton, ImageView logoImage,
      FontEditText passwordField, FontTextView titleText) {
    // The superclass always receives 0 local fields; _localFieldCount is not read.
    super(_bindingComponent, _root, 0);
    this.backgroundImage = backgroundImage;
    this.loginButton = loginButton;
    this.emailField = emailField;
    this.forgotPasswordButton = forgotPasswordButton;
    this.logoImage = logoImage;
    this.passwordField = passwordField;
    this.titleText = titleText;
  }
}
