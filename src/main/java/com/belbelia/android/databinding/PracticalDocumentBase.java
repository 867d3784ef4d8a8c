/*
 * Abstract holder for a practical-document item. It keeps a name text view and a thumbnail image,
 * each in a final field the subclass supplies, and gives the superclass a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

public abstract class PracticalDocumentBase extends ViewDataBinding {
    // views
    private final FontTextView name;
    private final ImageView thumb;


    protected PracticalDocumentBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , FontTextView name
            , ImageView thumb
    ) {
        super(bindingComponent, view, 0);
        this.name = name;
        this.thumb = thumb;
    }
}
