/*
 * Concrete binding for the contact-details and projects screen: mapBindings finds the root
 * LinearLayout and thirteen children by id and returns them in a fourteen-slot array. The
 * constructor casts each slot for YouBinding, and the root is kept in a private field. The layout
 * declares no variables, so afterwards only a dirty flag matters, held under this object's lock.
 * invalidateAll sets it with a rebind request, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belbelia.android.ui.FontEditText;
import com.belbelia.android.ui.FontTextView;

import fr.verrecchia.belbelia.android.R;

public final class YouBindingImpl extends YouBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 13 follow this map's order, not YouBinding's parameter order. Adding or
        // moving an id therefore means renumbering both this map and the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.you_app_bar, 1);
        sViewsWithIds.put(R.id.you_toolbar, 2);
        sViewsWithIds.put(R.id.you_container, 3);
        sViewsWithIds.put(R.id.you_infos_address, 4);
        sViewsWithIds.put(R.id.you_infos_address_2_text_input, 5);
        sViewsWithIds.put(R.id.you_infos_address_2, 6);
        sViewsWithIds.put(R.id.you_infos_zip, 7);
        sViewsWithIds.put(R.id.you_infos_city, 8);
        sViewsWithIds.put(R.id.you_infos_mobile, 9);
        sViewsWithIds.put(R.id.you_infos_email, 10);
        sViewsWithIds.put(R.id.you_projects_title, 11);
        sViewsWithIds.put(R.id.you_projects_layout, 12);
        sViewsWithIds.put(R.id.you_disconnect, 13);
    }

    public YouBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the root in slot 0 plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private YouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parameters. The disconnect view comes from slot
        // 13, the second address line from slot 6 and its input layout from slot 5, then city from
        // 8, email from 10, mobile from 9 and zip from 7.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ScrollView) bindings[3]
            , (FontTextView) bindings[13]
            , (FontEditText) bindings[4]
            , (FontEditText) bindings[6]
            , (TextInputLayout) bindings[5]
            , (FontEditText) bindings[8]
            , (FontEditText) bindings[10]
            , (FontEditText) bindings[9]
            , (FontEditText) bindings[7]
            , (LinearLayout) bindings[12]
            , (FontTextView) bindings[11]
            , (Toolbar) bindings[2]
            );
        // Slot 0 is the root LinearLayout, held only here because YouBinding has no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks the binding dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; the layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private LinearLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
