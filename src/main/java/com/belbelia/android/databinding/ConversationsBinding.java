/*
 * Binds the conversations layout's views to typed fields; the layout has no data variables. The
 * public constructor has mapBindings collect the views into an array ordered by sViewsWithIds. The
 * private constructor passes slots 1 to 5 to RecyclerToolbarBinding and keeps slot 0 as the root
 * FrameLayout. The dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

/**
 * Binding for the conversations layout.
 *
 */
public final class ConversationsBinding extends RecyclerToolbarBinding {
  private static final IncludedLayouts sIncludes =
      null;
  /**
   * Slot 0 is the root, so the array size given to mapBindings is the highest slot plus one: 5 + 1
   * = 6.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.conversations_toolbar, 1);
    sViewsWithIds.put(R.id.conversations_swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.conversations_recycler_view, 3);
    sViewsWithIds.put(R.id.conversations_new_conversation_background, 4);
    sViewsWithIds.put(R.id.conversations_contact_recycler_view, 5);
  }
  // Dirty flags; -1 sets all of them
  private long mDirtyFlags = -1L;
  private final android.widget.FrameLayout rootFrame;

  public ConversationsBinding(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ConversationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments go in the base constructor's parameter order, not slot order, and each slot
    // must hold the view type it is cast to.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[4]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
        , (android.support.v7.widget.Toolbar) bindings[1]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Clears the dirty flags; there is nothing else to bind
  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // Marks the binding dirty
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // True while the binding is dirty
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // The layout declares no variables.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because this binding registers no observable fields.
    return false;
  }
}
