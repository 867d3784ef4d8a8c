/*
 * Binds the project bottom strip: a root FrameLayout in slot 0 and the line view in slot 1. The
 * project header, header card and row bindings embed this binding as an include and invalidate and
 * execute it together with themselves. On its own it keeps only a dirty flag, set by
 * invalidateAll() and cleared by executeBindings().
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class ProjectBottomBinding extends ProjectBottomBase {
    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.project_bottom_line, 1);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    private long dirtyFlags = -1L;


    public ProjectBottomBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProjectBottomBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] views) {
        // The line is a plain View, so the cast only requires views[1] to exist.
        super(bindingComponent, view, 0
                , (android.view.View) views[1]
        );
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
        // The flag is set under the lock, and requestRebind() is called after the lock is
        // released.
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
