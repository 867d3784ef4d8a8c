/*
 * Binds a two-sided conversation message. mapBindings() fills a 13-slot array from VIEWS_WITH_IDS,
 * and the private constructor hands twelve views to ConversationMessageBase and keeps the root
 * FrameLayout from slot 0 itself. After the root tag is cleared and the binding is attached to the
 * view, invalidateAll() sets the dirty flag. executeBindings() binds nothing and only resets that
 * flag.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class ConversationMessageBinding extends ConversationMessageBase {
    private static final IncludedLayouts INCLUDES = null;

    /**
     * Left-side views use slots 1 to 6 and right-side views use 7 to 12, so with the root at 0 the
     * array needs 13 slots. Within each side the order differs: the left media is slot 2, but the
     * right media is slot 11, after the right attachment.
     */
    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.conversation_message_left, 1);
        VIEWS_WITH_IDS.put(R.id.conversation_message_left_media, 2);
        VIEWS_WITH_IDS.put(R.id.conversation_message_left_layout, 3);
        VIEWS_WITH_IDS.put(R.id.conversation_message_left_content, 4);
        VIEWS_WITH_IDS.put(R.id.conversation_message_left_attachment, 5);
        VIEWS_WITH_IDS.put(R.id.conversation_message_left_date, 6);
        VIEWS_WITH_IDS.put(R.id.conversation_message_right, 7);
        VIEWS_WITH_IDS.put(R.id.conversation_message_right_layout, 8);
        VIEWS_WITH_IDS.put(R.id.conversation_message_right_content, 9);
        VIEWS_WITH_IDS.put(R.id.conversation_message_right_attachment, 10);
        VIEWS_WITH_IDS.put(R.id.conversation_message_right_media, 11);
        VIEWS_WITH_IDS.put(R.id.conversation_message_right_date, 12);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    private long dirtyFlags = -1L;


    public ConversationMessageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private ConversationMessageBinding(DataBindingComponent bindingComponent, View view,
                                       Object[] views) {
        // The casts reorder slots to fit the base constructor. On the left side it takes
        // attachment before content, so views[5] is passed before views[4].
        super(bindingComponent, view, 0
                , (android.widget.LinearLayout) views[1]
                , (android.widget.ImageView) views[5]
                , (com.belbelia.android.ui.FontTextView) views[4]
                , (com.belbelia.android.ui.FontTextView) views[6]
                , (android.widget.LinearLayout) views[3]
                , (de.hdodenhof.circleimageview.CircleImageView) views[2]
                , (android.widget.LinearLayout) views[7]
                , (android.widget.ImageView) views[10]
                , (com.belbelia.android.ui.FontTextView) views[9]
                , (com.belbelia.android.ui.FontTextView) views[12]
                , (android.widget.LinearLayout) views[8]
                , (android.widget.ImageView) views[11]
        );
        // The root is kept in this class rather than in the base, so its tag is cleared through
        // this field.
        this.rootLayout = (android.widget.FrameLayout) views[0];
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
