/*
 * Abstract holder for a project header card, keeping only its CardView in a final field with a
 * local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class ProjectHeaderCardBase extends ViewDataBinding {
    // views
    private final CardView cardView;


    protected ProjectHeaderCardBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , CardView cardView
    ) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
    }
}
