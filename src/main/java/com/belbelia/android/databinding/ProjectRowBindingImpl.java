/*
 * Binds a project row that nests two included layouts, a top part and a bottom part, as child
 * bindings. mapBindings fills a nine-slot array: the root FrameLayout in slot 0, the two child
 * bindings in slots 1 and 2, and six views in slots 3 to 8. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's dirty flag first and then on both children, so a
 * rebind of the row also reaches its parts.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import fr.verrecchia.belbelia.android.R;

public final class ProjectRowBindingImpl extends ProjectRowBindingBase  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit under the view in slot 0, the root, and their bindings go to slots 1
        // and 2. The layout names and ids line up with those slots by position, top then bottom.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_project_top", "layout_project_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.layout_project_top, R.layout.layout_project_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.project_row_card_view, 3);
        sViewsWithIds.put(R.id.project_row_image_media, 4);
        sViewsWithIds.put(R.id.project_row_image_date, 5);
        sViewsWithIds.put(R.id.project_row_image_title, 6);
        sViewsWithIds.put(R.id.project_row_image_separator, 7);
        sViewsWithIds.put(R.id.project_row_image_description, 8);
    }
    private final ProjectTopBindingBase projectTopBinding;
    private final FrameLayout rootLayout;
    private final ProjectBottomBase projectBottomBinding;

    public ProjectRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProjectRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor (card, date, description, media, separator,
        // title), so the slots run 3, 5, 8, 4, 7, 6.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[3]
            , (com.belbelia.android.ui.FontTextView) bindings[5]
            , (com.belbelia.android.ui.FontTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[7]
            , (com.belbelia.android.ui.FontTextView) bindings[6]
            );
        this.projectTopBinding = (com.belbelia.android.databinding.ProjectTopBindingBase) bindings[1];
        setContainedBinding(this.projectTopBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectBottomBinding = (com.belbelia.android.databinding.ProjectBottomBase) bindings[2];
        setContainedBinding(this.projectBottomBinding);
        setRootTag(root);
        // This call must stay after both child fields are set, because invalidateAll also
        // invalidates each child, and before those assignments the children would still be null.
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The row's flag is cleared before the children are bound. executeBindingsOn then runs
        // each child's bindings, top first.
        executeBindingsOn(this.projectTopBinding);
        executeBindingsOn(this.projectBottomBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        projectTopBinding.invalidateAll();
        projectBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The row reports pending work if it or either child has any, so a child invalidated on
        // its own still makes the row pending.
        if (projectTopBinding.hasPendingBindings()) {
            return true;
        }
        if (projectBottomBinding.hasPendingBindings()) {
            return true;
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
