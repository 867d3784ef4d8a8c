/*
 * Binds a project header that embeds the project bottom layout as an include. mapBindings() uses
 * INCLUDES to build the bottom binding into slot 1, and the ids fill slots 2 to 9. The private
 * constructor registers that child, then keeps it in step with this binding: invalidateAll()
 * invalidates it too, executeBindings() runs it after clearing its own flag, and
 * hasPendingBindings() reports pending if either side is dirty.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class ProjectHeaderBinding extends ProjectHeaderBase {
    /**
     * 10 matches the view count passed to mapBindings() below; the only include is the bottom
     * layout, in slot 1.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(10);

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        // The root (slot 0) is the parent holding the include. The include whose layout name is
        // "layout_project_bottom" gets slot 1, and layout_project_bottom is the resource it is
        // inflated from.
        INCLUDES.setIncludes(0
                , new String[]{"layout_project_bottom"}
                , new int[]{1}
                , new int[]{fr.verrecchia.belbelia.android.R.layout.layout_project_bottom}
        );
        // Id slots start at 2 because slot 1 is taken by the include.
        VIEWS_WITH_IDS.put(R.id.project_header_card_view, 2);
        VIEWS_WITH_IDS.put(R.id.project_header_layout, 3);
        VIEWS_WITH_IDS.put(R.id.project_header_loader_gif, 4);
        VIEWS_WITH_IDS.put(R.id.project_header_loader_logo, 5);
        VIEWS_WITH_IDS.put(R.id.project_header_loader, 6);
        VIEWS_WITH_IDS.put(R.id.project_header_days_left, 7);
        VIEWS_WITH_IDS.put(R.id.project_header_image, 8);
        VIEWS_WITH_IDS.put(R.id.project_header_name, 9);
    }

    // views
    private final ProjectBottomBase bottomInclude;
    private long dirtyFlags = -1L;


    public ProjectHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProjectHeaderBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] views) {
        super(bindingComponent, view, 0
                , (android.support.v7.widget.CardView) views[2]
                , (android.widget.FrameLayout) views[0]
                , (com.belbelia.android.ui.FontTextView) views[7]
                , (android.widget.ImageView) views[8]
                , (android.widget.FrameLayout) views[3]
                , (com.belbelia.android.ui.LoadingCircleView) views[6]
                , (pl.droidsonroids.gif.GifImageView) views[4]
                , (android.widget.ImageView) views[5]
                , (com.belbelia.android.ui.FontTextView) views[9]
        );
        // Slot 1 holds a binding object rather than a view, so it is cast to ProjectBottomBase and
        // registered as contained.
        this.bottomInclude = (ProjectBottomBase) views[1];
        setContainedBinding(this.bottomInclude);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // After this binding's own flag is cleared, the bottom include's pending bindings are run.
        executeBindingsOn(this.bottomInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; this binding is pending if its own flag or the
        // include's is set.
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
        // The include is flagged before requestRebind() runs.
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
