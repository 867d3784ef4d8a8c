/*
 * Binds a practical-service item whose root is a RatioFrameLayout. mapBindings() fills three
 * slots: the root, the media at 1 and the title at 2. The private constructor passes the last two
 * to PracticalServiceBase and keeps the root itself, then tags the view and calls invalidateAll().
 * hasPendingBindings() stays true from then until executeBindings() runs.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class PracticalServiceBinding extends PracticalServiceBase {
    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.practical_service_media, 1);
        VIEWS_WITH_IDS.put(R.id.practical_service_title, 2);
    }

    // views
    private final com.belbelia.android.ui.RatioFrameLayout rootLayout;
    private long dirtyFlags = -1L;


    public PracticalServiceBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two ids in VIEWS_WITH_IDS.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private PracticalServiceBinding(DataBindingComponent bindingComponent, View view,
                                    Object[] views) {
        super(bindingComponent, view, 0
                , (android.widget.ImageView) views[1]
                , (com.belbelia.android.ui.FontTextView) views[2]
        );
        // views[0] must come from a layout whose root is a RatioFrameLayout, or this cast throws
        // ClassCastException.
        this.rootLayout = (com.belbelia.android.ui.RatioFrameLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Within this class, only this sets the flag to 0; invalidateAll() sets it back to 1.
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
