/*
 * Binds the login layout. A static table maps seven view ids to slots 1 to 7, and mapBindings
 * walks the inflated tree into an eight-slot array. The constructor casts each slot to its widget
 * type and passes it to LoginBinding, keeping slot 0 as the root FrameLayout. A view with one of
 * these ids but another type makes a cast throw ClassCastException. A dirty flag under the
 * instance lock records pending rebinds, and with no variables, executeBindings only clears it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import fr.verrecchia.belbelia.android.R;

public final class LoginBindingImpl extends LoginBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_background, 1);
        sViewsWithIds.put(R.id.login_title, 2);
        sViewsWithIds.put(R.id.login_logo, 3);
        sViewsWithIds.put(R.id.login_email_field, 4);
        sViewsWithIds.put(R.id.login_password_field, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.login_forgot_password, 7);
    }
    private final FrameLayout rootLayout;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is one more than the highest slot, 7, which leaves slot 0 free for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order comes from the LoginBinding constructor, not from the slots: the button in
        // slot 6 comes second, and the title in slot 2 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.belbelia.android.ui.FontButton) bindings[6]
            , (com.belbelia.android.ui.FontEditText) bindings[4]
            , (com.belbelia.android.ui.FontButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.belbelia.android.ui.FontEditText) bindings[5]
            , (com.belbelia.android.ui.FontTextView) bindings[2]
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
