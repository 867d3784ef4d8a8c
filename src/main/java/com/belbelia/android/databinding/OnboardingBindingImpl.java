/*
 * Binds the onboarding layout. Six view ids map to slots 1 to 6 of a seven-slot array that
 * mapBindings fills from the inflated tree, with the root FrameLayout in slot 0. The constructor
 * casts each slot (two image views, two linear layouts, a font button and a view pager) and passes
 * them to OnboardingBinding in that constructor's parameter order. One dirty flag under the
 * instance lock is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import fr.verrecchia.belbelia.android.R;

public final class OnboardingBindingImpl extends OnboardingBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_background, 1);
        sViewsWithIds.put(R.id.onboarding_layout, 2);
        sViewsWithIds.put(R.id.onboarding_image, 3);
        sViewsWithIds.put(R.id.onboarding_viewpager, 4);
        sViewsWithIds.put(R.id.onboarding_indicators, 5);
        sViewsWithIds.put(R.id.onboarding_start, 6);
    }
    private final FrameLayout rootLayout;

    public OnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: the image in slot 3 comes second, and the view pager
        // in slot 4 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.belbelia.android.ui.FontButton) bindings[6]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so clearing the flag is the whole of a rebind.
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
