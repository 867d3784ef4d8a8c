package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

/**
 * Binding for the layout showing an image over a background.
 *
 */
public final class ImageLayoutBinding extends ConstraintBindingBase {
  /**
   * No included layouts are declared for this binding.
   */
  private static final IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the bindings array. Slot 0 is the root layout and these ids take
    // slots 1 and 2, so the array size passed below must be 3.
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.imageView, 2);
  }
  // Dirty flags; -1 sets all of them
  private long mDirtyFlags = -1L;

  public ImageLayoutBinding(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.support.constraint.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the binding is only marked dirty after every view field is assigned.
    invalidateAll();
  }

  // Clears the dirty flags; there is nothing else to bind
  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // Reset under the same lock that invalidateAll() and hasPendingBindings() use, so a
      // concurrent check never sees a half-done update.
      mDirtyFlags = 0;
    }
  }

  // Marks the binding dirty
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only one flag is used here; hasPendingBindings() tests for any non-zero value.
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
