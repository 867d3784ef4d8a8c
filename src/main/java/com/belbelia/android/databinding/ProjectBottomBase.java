/*
 * Abstract holder for the bottom strip of a project card, keeping its single line view in a final
 * field with a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ProjectBottomBase extends ViewDataBinding {
    // views
    private final View bottomLine;


    protected ProjectBottomBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , View bottomLine
    ) {
        super(bindingComponent, view, 0);
        this.bottomLine = bottomLine;
    }
}
