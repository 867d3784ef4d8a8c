/*
 * Binds a conversation list row. The public constructor has mapBindings() fill an eight-slot array
 * from VIEWS_WITH_IDS, and the private constructor casts slots 1 to 7 into ConversationItemBase's
 * views, with slot 0 as the root. No variables are declared, so the only state is a dirty flag
 * that invalidateAll() raises and executeBindings() clears.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class ConversationItemBinding extends ConversationItemBase {
    private static final IncludedLayouts INCLUDES = null;

    /**
     * Slot numbers follow the layout's view order, not the base constructor's parameter order. For
     * example, the contact name is slot 3 but is the second view argument.
     */
    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.conversation_contact_media, 1);
        VIEWS_WITH_IDS.put(R.id.conversation_unread, 2);
        VIEWS_WITH_IDS.put(R.id.conversation_contact_name, 3);
        VIEWS_WITH_IDS.put(R.id.conversation_message_date, 4);
        VIEWS_WITH_IDS.put(R.id.conversation_message_title, 5);
        VIEWS_WITH_IDS.put(R.id.conversation_message_archived, 6);
        VIEWS_WITH_IDS.put(R.id.conversation_message_content, 7);
    }

    private long dirtyFlags = -1L;


    public ConversationItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ConversationItemBinding(DataBindingComponent bindingComponent, View view,
                                    Object[] views) {
        // Each cast picks the slot that matches the base parameter. views[3] (contact name) comes
        // before views[0] (root) because ConversationItemBase takes the root third.
        super(bindingComponent, view, 0
                , (de.hdodenhof.circleimageview.CircleImageView) views[1]
                , (com.belbelia.android.ui.FontTextView) views[3]
                , (android.widget.FrameLayout) views[0]
                , (com.belbelia.android.ui.FontTextView) views[6]
                , (com.belbelia.android.ui.FontTextView) views[7]
                , (com.belbelia.android.ui.FontTextView) views[4]
                , (com.belbelia.android.ui.FontTextView) views[5]
                , (android.widget.ImageView) views[2]
        );
        // rootLayout is the public field that the superclass sets from views[0].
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
        // The flag is set under the lock, and requestRebind() is called after the lock is
        // released.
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
