/*
 * Holds the views of a project row: a card, a media image, date, title and description texts, and
 * a separator view. A data binding subclass passes them once through the constructor, which stores
 * each in a private field, so none of them can be reached from outside the class.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

public abstract class ProjectRowBindingBase extends ViewDataBinding {
  private CardView cardView;
  private FontTextView dateText;
  private FontTextView descriptionText;
  private ImageView mediaImage;
  private View separatorView;
  private FontTextView titleText;

  protected ProjectRowBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, FontTextView dateText, FontTextView descriptionText,
      ImageView mediaImage, View separatorView, FontTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.mediaImage = mediaImage;
    this.separatorView = separatorView;
    this.titleText = titleText;
  }
}
