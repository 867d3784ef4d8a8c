/*
 * Binds a project header card that embeds two includes, the project top layout in slot 1 and the
 * project bottom layout in slot 2, with the card view in slot 3. Both child bindings are
 * registered as contained in the constructor and follow this binding: invalidateAll() invalidates
 * both, executeBindings() runs top then bottom, and hasPendingBindings() is true if this binding
 * or either child is dirty.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import fr.verrecchia.belbelia.android.R;

public final class ProjectHeaderCardBinding extends ProjectHeaderCardBase {
    /**
     * 4 matches the view count passed to mapBindings() in the constructor below.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(4);

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        // Both includes sit directly under the root (slot 0). Names, slots and layout ids pair up
        // by position: "layout_project_top" gets slot 1 and "layout_project_bottom" gets slot 2.
        INCLUDES.setIncludes(0
                , new String[]{"layout_project_top", "layout_project_bottom"}
                , new int[]{1, 2}
                , new int[]{fr.verrecchia.belbelia.android.R.layout.layout_project_top
                , fr.verrecchia.belbelia.android.R.layout.layout_project_bottom}
        );
        // The card takes slot 3, after the two include slots; with the root that makes the four
        // slots given to mapBindings().
        VIEWS_WITH_IDS.put(R.id.project_header_card_view, 3);
    }

    // views
    private final FrameLayout rootLayout;
    private final ProjectBottomBase bottomInclude;
    private final ProjectTopBindingBase topInclude;
    private long dirtyFlags = -1L;


    public ProjectHeaderCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProjectHeaderCardBinding(DataBindingComponent bindingComponent, View view,
                                     Object[] views) {
        super(bindingComponent, view, 0
                , (android.support.v7.widget.CardView) views[3]
        );
        // Slots 1 and 2 hold binding objects rather than views; each is cast to its base type and
        // registered with setContainedBinding().
        this.topInclude = (ProjectTopBindingBase) views[1];
        setContainedBinding(this.topInclude);
        this.rootLayout = (android.widget.FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.bottomInclude = (ProjectBottomBase) views[2];
        setContainedBinding(this.bottomInclude);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs top before bottom, in the same order as invalidateAll() and hasPendingBindings().
        executeBindingsOn(this.topInclude);
        executeBindingsOn(this.bottomInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true on the first dirty child found and checks the includes only after the lock
        // is released.
        if (this.topInclude.hasPendingBindings()) {
            return true;
        }
        if (this.bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Both includes are flagged before requestRebind() runs.
        this.topInclude.invalidateAll();
        this.bottomInclude.invalidateAll();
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
