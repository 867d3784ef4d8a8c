package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbelia.android.ui.BelbeLiaPracticalViewPager;

import fr.verrecchia.belbelia.android.R;

public final class PracticalBindingImpl extends PracticalBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are assigned by id. Slot 0 is the root FrameLayout. The superclass
        // arguments below use these slot numbers, not the order of this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.practical_active_item, 1);
        sViewsWithIds.put(R.id.practical_tab_1, 2);
        sViewsWithIds.put(R.id.practical_tab_2, 3);
        sViewsWithIds.put(R.id.pratical_view_pager, 4);
        sViewsWithIds.put(R.id.practical_active_item_indicator, 5);
    }

    public PracticalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one above the highest slot, 5, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PracticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (BelbeLiaPracticalViewPager) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared once the root has been taken from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks the binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is only touched under this object's lock. Any nonzero value makes
                // hasPendingBindings() report a pending rebind until executeBindings() clears it.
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

    private FrameLayout rootLayout;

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
