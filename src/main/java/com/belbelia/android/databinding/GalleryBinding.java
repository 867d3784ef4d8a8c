/*
 * Binds the gallery layout's views to typed fields; the layout has no data variables. The public
 * constructor has mapBindings gather the views into a five-slot array ordered by sViewsWithIds.
 * The private constructor passes slots 1 to 4 to ViewPagerToolbarBinding and keeps slot 0 as the
 * root LinearLayout. invalidateAll sets the dirty flag and requests a rebind, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

/**
 * Binding for the gallery layout.
 *
 */
public final class GalleryBinding extends ViewPagerToolbarBinding {
  private static final IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gallery_toolbar, 1);
    sViewsWithIds.put(R.id.gallery_view_pager, 2);
    sViewsWithIds.put(R.id.gallery_thumbnails_container, 3);
    sViewsWithIds.put(R.id.gallery_recycler_view, 4);
  }
  // Dirty flags; -1 sets all of them
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public GalleryBinding(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments go in the base constructor's order, not slot order: recycler 4, thumbnails 3,
    // toolbar 1, pager 2.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (android.support.v7.widget.Toolbar) bindings[1]
        , (com.belbelia.android.ui.CustomViewPager) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's binding tag after mapping; setRootTag then stores this binding on the root
    // view.
    this.rootLayout.setTag(null);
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
    // No observable fields exist, so none can trigger a rebind.
    return false;
  }
}
