/*
 * Base for the conversations binding. It exposes the toolbar, the swipe-refresh container, the
 * conversations and contact lists and the new-conversation background as public final fields,
 * filled once by the subclass constructor from the views it mapped.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for the conversations layout with its toolbar and RecyclerViews.
 *
 */
public abstract class RecyclerToolbarBinding extends ViewDataBinding {
  /**
   * Each field is final and set only in the constructor, so the views stay fixed for the binding's
   * life. A subclass must pass them in this parameter order.
   */
  public final android.support.v7.widget.RecyclerView contactRecycler;
  public final android.view.View newConversationBackground;
  public final android.support.v7.widget.RecyclerView conversationsRecycler;
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
  public final android.support.v7.widget.Toolbar toolbar;
  protected RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView contactRecycler
        , android.view.View newConversationBackground
        , android.support.v7.widget.RecyclerView conversationsRecycler
        , android.support.v4.widget.SwipeRefreshLayout swipeRefresh
        , android.support.v7.widget.Toolbar toolbar) {
    super(bindingComponent, root_, 0);
    this.contactRecycler = contactRecycler;
    this.newConversationBackground = newConversationBackground;
    this.conversationsRecycler = conversationsRecycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }
}
