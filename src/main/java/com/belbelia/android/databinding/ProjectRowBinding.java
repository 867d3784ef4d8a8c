/*
 * Binds a project row that embeds the project top and bottom layouts as includes and maps six more
 * views by id. mapBindings() returns nine slots: the root at 0, the two child bindings at 1 and 2,
 * and the views at 3 to 8. Both children are registered as contained in the constructor and share
 * this binding's lifecycle: they are invalidated with it, executed after its flag is cleared, and
 * counted by hasPendingBindings().
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import fr.verrecchia.belbelia.android.R;

public final class ProjectRowBinding extends ProjectRowBase {
    /**
     * 9 matches the view count passed to mapBindings() below.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(9);

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        // Both includes are children of the root (slot 0). Position in each array pairs them up,
        // so the top layout goes to slot 1 and the bottom layout to slot 2.
        INCLUDES.setIncludes(0
                , new String[]{"layout_project_top", "layout_project_bottom"}
                , new int[]{1, 2}
                , new int[]{fr.verrecchia.belbelia.android.R.layout.layout_project_top
                , fr.verrecchia.belbelia.android.R.layout.layout_project_bottom}
        );
        // View slots start at 3 because 0 to 2 hold the root and the two includes; the web view,
        // at 8, is the last of the nine slots.
        VIEWS_WITH_IDS.put(R.id.project_row_card_view, 3);
        VIEWS_WITH_IDS.put(R.id.project_row_date, 4);
        VIEWS_WITH_IDS.put(R.id.project_row_title, 5);
        VIEWS_WITH_IDS.put(R.id.project_row_disclosure, 6);
        VIEWS_WITH_IDS.put(R.id.project_row_description, 7);
        VIEWS_WITH_IDS.put(R.id.project_row_web_view, 8);
    }

    // views
    private final ProjectBottomBase bottomInclude;
    private final FrameLayout rootLayout;
    private final ProjectTopBindingBase topInclude;
    private long dirtyFlags = -1L;


    public ProjectRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProjectRowBinding(DataBindingComponent bindingComponent, View view,
                              Object[] views) {
        // The texts are passed as date (4), description (7), disclosure (6), title (5), following
        // ProjectRowBase's parameter order rather than slot order.
        super(bindingComponent, view, 0
                , (android.support.v7.widget.CardView) views[3]
                , (com.belbelia.android.ui.FontTextView) views[4]
                , (com.belbelia.android.ui.FontTextView) views[7]
                , (com.belbelia.android.ui.FontTextView) views[6]
                , (com.belbelia.android.ui.FontTextView) views[5]
                , (android.webkit.WebView) views[8]
        );
        // Slots 1 and 2 hold child bindings built from the includes; each is cast and registered
        // with setContainedBinding().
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
        // Top runs before bottom, in the same order used by invalidateAll() and
        // hasPendingBindings().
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
        // The children are read only after the lock is released; the first one found dirty ends
        // the check with true.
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
