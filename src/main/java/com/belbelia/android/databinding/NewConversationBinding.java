/*
 * Binds the new-conversation layout's views to typed fields; the layout has no data variables.
 * mapBindings gathers the root and the four ids in sViewsWithIds into a five-slot array. The
 * private constructor hands slots 1 to 4 to FontFormBinding, keeps slot 0 as the root
 * LinearLayout, then marks the binding dirty. A single long flag, guarded by the instance lock,
 * tracks whether executeBindings still has to run.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.belbelia.android.ui.FontButton;
import com.belbelia.android.ui.FontEditText;

import fr.verrecchia.belbelia.android.R;

/**
 * Binding for the new conversation layout.
 *
 */
public final class NewConversationBinding extends FontFormBinding {
  private static final IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.new_conversation_toolbar, 1);
    sViewsWithIds.put(R.id.new_conversation_subject, 2);
    sViewsWithIds.put(R.id.new_conversation_space, 3);
    sViewsWithIds.put(R.id.new_conversation_create, 4);
  }
  // Dirty flags; -1 sets all of them
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public NewConversationBinding(
      DataBindingComponent bindingComponent, View root) {
    // Five slots: slot 0 for the root, plus slots up to the highest id slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NewConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in FontFormBinding's parameter order: button 4, spacer 3, subject 2, toolbar 1.
    super(bindingComponent, root, 0
        , (FontButton) bindings[4]
        , (android.view.View) bindings[3]
        , (FontEditText) bindings[2]
        , (android.support.v7.widget.Toolbar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Flags the new binding dirty so a first pass of executeBindings is scheduled.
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
        // Stays true from construction or invalidateAll until executeBindings resets the flag.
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
