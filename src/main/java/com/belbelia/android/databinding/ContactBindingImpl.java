/*
 * Concrete binding for the contact layout: it finds the root frame and three child views once,
 * passes them to ContactBinding, and afterwards only tracks whether a rebind is pending. The
 * layout declares no variables or expressions, so mDirtyFlags is the only state. invalidateAll
 * sets it and requests a rebind, executeBindings clears it and hasPendingBindings reads it, each
 * under this object's lock.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.belbelia.android.ui.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.verrecchia.belbelia.android.R;

public final class ContactBindingImpl extends ContactBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with the array slot that mapBindings fills with that view. The casts
        // in the private constructor rely on slot 1 being the avatar, slot 2 the name and slot 3
        // the role text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_media, 1);
        sViewsWithIds.put(R.id.contact_name, 2);
        sViewsWithIds.put(R.id.contact_role, 3);
    }

    public ContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array: slot 0 for the root frame plus one slot for each mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (CircleImageView) bindings[1]
            , (FontTextView) bindings[2]
            , (FontTextView) bindings[3]
            );
        this.frame.setTag(null);
        // Stores this binding as the root view's tag, which is how the binding is later looked up
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    // Marks the binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written only under this object's lock. requestRebind() runs after the lock is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from its all-ones initial value, and again after each
            // invalidateAll, until executeBindings runs.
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
