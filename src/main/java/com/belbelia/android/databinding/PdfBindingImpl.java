/*
 * Binds the PDF layout, whose views are a toolbar, a web view and a background image under a root
 * LinearLayout. mapBindings fills the array from the inflated tree, and the constructor passes
 * slots 1 to 3 to PdfBinding in order while keeping slot 0 as its own root field. The instance
 * lock guards one dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import fr.verrecchia.belbelia.android.R;

public final class PdfBindingImpl extends PdfBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, toolbar at 1, web view at 2, background at 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdf_toolbar, 1);
        sViewsWithIds.put(R.id.pdf_web_view, 2);
        sViewsWithIds.put(R.id.pdf_background, 3);
    }
    private final LinearLayout rootLayout;

    public PdfBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag then records this binding on the root so it can
        // be looked up from that view.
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
