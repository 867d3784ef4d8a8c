/*
 * Concrete binding for an onboarding page: mapBindings finds the root LinearLayout and three
 * children once. The children go to OnboardingPageBinding, and the root is kept in a private
 * field. The layout declares no variables, so after construction the binding only tracks a dirty
 * flag under its own lock. invalidateAll sets it with a rebind request, executeBindings clears it
 * and hasPendingBindings reads it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.belbelia.android.ui.FontTextView;

import fr.verrecchia.belbelia.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class OnboardingPageBindingImpl extends OnboardingPageBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor: slot 1 is the GIF
        // view, slot 2 the title and slot 3 the subtitle.
        sViewsWithIds.put(R.id.fragment_onboarding_page_gif, 1);
        sViewsWithIds.put(R.id.fragment_onboarding_page_title, 2);
        sViewsWithIds.put(R.id.fragment_onboarding_page_subtitle, 3);
    }

    public OnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root in slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GifImageView) bindings[1]
            , (FontTextView) bindings[2]
            , (FontTextView) bindings[3]
            );
        // The base class has no field for the root, so it is held here. Slot 0 is the root
        // LinearLayout found by mapBindings, and its tag is cleared before this binding becomes
        // the root tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    private LinearLayout rootLayout;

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
