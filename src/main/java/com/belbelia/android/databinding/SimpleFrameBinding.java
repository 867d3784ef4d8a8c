package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for a layout made of a single FrameLayout.
 *
 */
public final class SimpleFrameBinding extends FrameLayoutBinding {
  private static final IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view has an id binding, so only slot 0 (the root FrameLayout) is filled. That is why the
    // array size passed below is 1.
    sViewsWithIds = null;
  }
  // Dirty flags; -1 sets all of them
  private long mDirtyFlags = -1L;

  public SimpleFrameBinding(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    this.frameLayout.setTag(null);
    setRootTag(root);
    // Must follow the field assignment, so the binding is marked dirty only once the root view is
    // stored.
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
    return false;
  }
}
