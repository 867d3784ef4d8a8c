/*
 * Abstract holder for a practical-service item. It keeps a media image and a title text view, each
 * in a final field the subclass supplies, and gives the superclass a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

public abstract class PracticalServiceBase extends ViewDataBinding {
    // views
    private final ImageView media;
    private final FontTextView title;


    protected PracticalServiceBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , ImageView media
            , FontTextView title
    ) {
        super(bindingComponent, view, 0);
        this.media = media;
        this.title = title;
    }
}
