/*
 * Binds a gallery thumbnail cell. mapBindings() fills three slots (root, thumbnail, selected
 * marker), and the private constructor passes them to GalleryThumbnailBase and then attaches
 * itself to the root view. The only state is the dirty flag, which invalidateAll() raises and
 * executeBindings() clears.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import fr.verrecchia.belbelia.android.R;

public final class GalleryThumbnailBinding extends GalleryThumbnailBase {
    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.gallery_thumbnail, 1);
        VIEWS_WITH_IDS.put(R.id.gallery_thumbnail_selected, 2);
    }

    /**
     * Starts at -1, then invalidateAll() in the constructor sets it to exactly 1.
     */
    private long dirtyFlags = -1L;


    public GalleryThumbnailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private GalleryThumbnailBinding(DataBindingComponent bindingComponent, View view,
                                    Object[] views) {
        // The root (views[0]) is passed second, between the two images, to match the base
        // parameter order.
        super(bindingComponent, view, 0
                , (android.widget.ImageView) views[1]
                , (android.widget.FrameLayout) views[0]
                , (android.widget.ImageView) views[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Nothing is bound here. Clearing the flag is what makes hasPendingBindings() return false
     * afterwards.
     */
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
