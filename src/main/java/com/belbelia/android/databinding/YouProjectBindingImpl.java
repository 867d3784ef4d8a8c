/*
 * Fills YouProjectBinding's views. mapBindings fills a three-slot array with the root FrameLayout
 * in slot 0, the name text in slot 1 and the selected field in slot 2, and the constructor passes
 * all three to the base class in that order. The instance lock guards one dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads; with no variables, a
 * rebind only clears it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class YouProjectBindingImpl extends YouProjectBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.project_name, 1);
        sViewsWithIds.put(R.id.project_selected, 2);
    }

    public YouProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YouProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.belbelia.android.ui.FontTextView) bindings[1]
            , (com.belbelia.android.ui.FontEditText) bindings[2]
            );
        // rootLayout is the base class field, set from slot 0 by the super call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 but is 1 by the end of the constructor, because the initializer runs right
     * after the super call and before invalidateAll.
     */
    private long dirtyFlags = -1;

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
