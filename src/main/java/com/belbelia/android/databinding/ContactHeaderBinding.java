/*
 * Binds the contact header layout, whose root frame (slot 0) and one title view (slot 1) are
 * passed to TitleFrameBinding. The constructor maps the view tree, clears the root tag, tags the
 * view with this binding and marks it dirty. executeBindings() then just clears the flag that
 * hasPendingBindings() reads.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class ContactHeaderBinding extends TitleFrameBinding {
    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.contact_header, 1);
    }

    private long dirtyFlags = -1L;


    public ContactHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots are needed: the root at 0, plus R.id.contact_header at 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ContactHeaderBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] views) {
        super(bindingComponent, view, 0
                , (android.widget.FrameLayout) views[0]
                , (com.belbelia.android.ui.FontTextView) views[1]
        );
        // Clears the tag of the inherited frame view before setRootTag() tags the root with this
        // binding.
        this.frame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
