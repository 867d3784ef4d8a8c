/*
 * Exposes the conversation screen's views as final fields: the toolbar, the message list, and a
 * message bar with its attachment button, input and send button. A data binding subclass passes
 * the views to the constructor, which fills the fields once, so callers can read the views
 * directly instead of looking each one up by id.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.belbelia.android.ui.FontButton;
import com.belbelia.android.ui.FontEditText;

public abstract class ConversationBindingBase extends ViewDataBinding {
  public final FontButton addAttachmentButton;
  public final LinearLayout messageLayout;
  public final FontEditText messageInput;
  public final RecyclerView recyclerView;
  public final FontButton sendButton;
  public final Toolbar toolbar;

  protected ConversationBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FontButton addAttachmentButton, LinearLayout messageLayout,
      FontEditText messageInput, RecyclerView recyclerView, FontButton sendButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.addAttachmentButton = addAttachmentButton;
    this.messageLayout = messageLayout;
    this.messageInput = messageInput;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }
}
