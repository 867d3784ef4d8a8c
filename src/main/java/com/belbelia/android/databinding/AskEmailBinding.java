/*
 * Binds the email-request layout. mapBindings() walks the inflated view into a six-slot array, and
 * the private constructor hands slots 1 to 5 to the ImageInputBinding superclass while keeping
 * slot 0 as the root. A single dirty flag tracks whether bindings are pending. The layout carries
 * no data, so executeBindings() only clears that flag.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class AskEmailBinding extends ImageInputBinding {
    private static final IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the array that mapBindings() returns. Slot 0 is left for
     * the root, so the highest slot, 5, is one below the count of 6 given in the public
     * constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.ask_email_background, 1);
        VIEWS_WITH_IDS.put(R.id.ask_email_title, 2);
        VIEWS_WITH_IDS.put(R.id.ask_email_subtitle, 3);
        VIEWS_WITH_IDS.put(R.id.ask_email_email_field, 4);
        VIEWS_WITH_IDS.put(R.id.ask_email_send, 5);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * The flag is -1 until the constructor calls invalidateAll(), which sets it to 1.
     * executeBindings() sets it to 0, and hasPendingBindings() reports any nonzero value as
     * pending.
     */
    private long dirtyFlags = -1L;


    public AskEmailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private AskEmailBinding(DataBindingComponent bindingComponent, View view,
                            Object[] views) {
        // The title (slot 2) is passed before the subtitle (slot 3); both are FontTextView, so
        // swapping them would compile and cast cleanly yet bind the wrong text.
        super(bindingComponent, view, 0
                , (android.widget.ImageView) views[1]
                , (com.belbelia.android.ui.FontEditText) views[4]
                , (com.belbelia.android.ui.FontButton) views[5]
                , (com.belbelia.android.ui.FontTextView) views[2]
                , (com.belbelia.android.ui.FontTextView) views[3]
        );
        // Slot 0 is the root view, which has no entry in VIEWS_WITH_IDS. Its tag is cleared,
        // setRootTag() attaches this binding to the view, and only then does invalidateAll() mark
        // everything dirty.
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
