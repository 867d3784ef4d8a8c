/*
 * Binds a practical-document item whose root is a LinearLayout. mapBindings() fills three slots,
 * the thumbnail at 1 and the name at 2, which are passed to PracticalDocumentBase in the opposite
 * order. The constructor clears the root tag, tags the view with this binding and marks it dirty;
 * executeBindings() clears the flag again.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class PracticalDocumentBinding extends PracticalDocumentBase {
    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.practical_document_thumb, 1);
        VIEWS_WITH_IDS.put(R.id.practical_document_name, 2);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;


    public PracticalDocumentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private PracticalDocumentBinding(DataBindingComponent bindingComponent, View view,
                                     Object[] views) {
        // views[2] is the name and views[1] the thumbnail, matching the base's name-then-thumb
        // parameters rather than the slot order.
        super(bindingComponent, view, 0
                , (com.belbelia.android.ui.FontTextView) views[2]
                , (android.widget.ImageView) views[1]
        );
        this.rootLayout = (android.widget.LinearLayout) views[0];
        this.rootLayout.setTag(null);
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
