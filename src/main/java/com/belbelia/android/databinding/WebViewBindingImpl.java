/*
 * Concrete binding for the web page screen: mapBindings finds the root LinearLayout, the toolbar
 * and the web view by id and returns them in a three-slot array. The two children go to
 * WebViewBinding, and the root is kept in a private field. With no declared variables, the binding
 * afterwards only tracks a dirty flag under this object's lock. invalidateAll sets it with a
 * rebind request, executeBindings clears it and hasPendingBindings reads it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import fr.verrecchia.belbelia.android.R;

public final class WebViewBindingImpl extends WebViewBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar lands in slot 1 and the web view in slot 2, the reverse of WebViewBinding's
        // parameter order, so the constructor reads slot 2 first.
        sViewsWithIds.put(R.id.fragment_web_view_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_web_view, 2);
    }

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root in slot 0 and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[2]
            , (Toolbar) bindings[1]
            );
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
