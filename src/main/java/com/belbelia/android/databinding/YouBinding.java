/*
 * Abstract data binding for a screen of contact details and projects. The subclass constructor
 * hands in an app bar, a toolbar, a scroll container, address, zip, city, mobile and email edit
 * texts, a projects title and list layout, and a disconnect text view. All are stored as given;
 * most are public final fields, while the app bar and the TextInputLayout around the second
 * address line are private.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belbelia.android.ui.FontEditText;
import com.belbelia.android.ui.FontTextView;

public abstract class YouBinding extends ViewDataBinding {
  private AppBarLayout appBar;

  public final ScrollView container;

  public final FontTextView disconnect;

  public final FontEditText address;

  public final FontEditText address2;

  /**
   * The second address line's edit text and its wrapping TextInputLayout are separate views, and
   * only the edit text is exposed publicly.
   */
  private TextInputLayout address2Input;

  public final FontEditText city;

  public final FontEditText email;

  public final FontEditText mobile;

  public final FontEditText zip;

  public final LinearLayout projectsLayout;

  public final FontTextView projectsTitle;

  public final Toolbar toolbar;

  protected YouBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ScrollView container, FontTextView disconnect, FontEditText address,
      FontEditText address2, TextInputLayout address2Input, FontEditText city, FontEditText email,
      FontEditText mobile, FontEditText zip, LinearLayout projectsLayout,
      FontTextView projectsTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.container = container;
    this.disconnect = disconnect;
    this.address = address;
    this.address2 = address2;
    this.address2Input = address2Input;
    this.city = city;
    this.email = email;
    this.mobile = mobile;
    this.zip = zip;
    this.projectsLayout = projectsLayout;
    this.projectsTitle = projectsTitle;
    this.toolbar = toolbar;
  }
}
