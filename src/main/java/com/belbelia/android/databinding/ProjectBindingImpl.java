/*
 * Concrete binding for the project layout: mapBindings fills a five-slot array with the root frame
 * and four children found by id. The constructor casts each slot to its view type for
 * ProjectBinding. No variables are declared, so later work is only a dirty flag held under this
 * object's lock. invalidateAll sets it with a rebind request, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.BelbeLiaSwipeRefreshLayout;

import fr.verrecchia.belbelia.android.R;

public final class ProjectBindingImpl extends ProjectBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this map rather than the constructor's parameter order: the line is slot 1,
        // the image slot 2, the refresh layout slot 3 and the recycler view slot 4.
        sViewsWithIds.put(R.id.project_background_line, 1);
        sViewsWithIds.put(R.id.project_background_image, 2);
        sViewsWithIds.put(R.id.project_refresh_layout, 3);
        sViewsWithIds.put(R.id.project_recycler_view, 4);
    }

    public ProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProjectBinding's parameter order, so slots are taken out of order: the
        // image from 2, the line from 1, the frame from 0, the recycler from 4 and the refresh
        // layout from 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[1]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (BelbeLiaSwipeRefreshLayout) bindings[3]
            );
        // The frame is the root in slot 0. Its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks the binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; the layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
