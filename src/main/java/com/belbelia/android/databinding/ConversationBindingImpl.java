/*
 * Binds the conversation layout. A static table maps six view ids to array slots, and mapBindings
 * walks the inflated tree into a seven-slot array. The constructor passes slots 1 to 6 to the base
 * class and keeps slot 0 as its own root LinearLayout. One dirty flag, guarded by the instance
 * lock, records whether a rebind is pending.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import fr.verrecchia.belbelia.android.R;

public final class ConversationBindingImpl extends ConversationBindingBase  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names the slot its view lands in, from 1 to 6; slot 0 is kept for the root, so
        // the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_toolbar, 1);
        sViewsWithIds.put(R.id.conversation_recycler_view, 2);
        sViewsWithIds.put(R.id.conversation_message_layout, 3);
        sViewsWithIds.put(R.id.conversation_add_attachment, 4);
        sViewsWithIds.put(R.id.conversation_new_message, 5);
        sViewsWithIds.put(R.id.conversation_send, 6);
    }
    private final LinearLayout rootLayout;

    public ConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belbelia.android.ui.FontButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.belbelia.android.ui.FontEditText) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.belbelia.android.ui.FontButton) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The -1 initializer runs right after the super call, so the constructor's invalidateAll
     * changes it to 1, and executeBindings later sets it to 0.
     */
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
