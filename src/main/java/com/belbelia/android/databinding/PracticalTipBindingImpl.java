/*
 * Binds the practical tip layout. mapBindings fills a four-slot array with the root FrameLayout in
 * slot 0, the thumbnail in slot 1, the title in slot 2 and the description in slot 3. There is no
 * root field of its own here; the base class's rootLayout serves. A dirty flag under the instance
 * lock is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class PracticalTipBindingImpl extends PracticalTipBindingBase  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.practical_tip_thumb, 1);
        sViewsWithIds.put(R.id.practical_tip_title, 2);
        sViewsWithIds.put(R.id.practical_tip_description, 3);
    }

    public PracticalTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PracticalTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments come in the base constructor's order (root, description, thumbnail,
        // title), so the slots run 0, 3, 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.belbelia.android.ui.FontTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.belbelia.android.ui.FontTextView) bindings[2]
            );
        // rootLayout is the base class field, set from slot 0 by the super call just made.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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
