/*
 * Abstract holder for the views of a project row: a card, date, description, disclosure and title
 * texts, and a WebView, each kept in a final field with a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;

import com.belbelia.android.ui.FontTextView;

public abstract class ProjectRowBase extends ViewDataBinding {
    // views
    private final CardView cardView;
    private final FontTextView date;
    private final FontTextView description;
    private final FontTextView disclosure;
    private final FontTextView title;
    private final WebView webView;


    /**
     * Four FontTextView parameters sit in a row (date, description, disclosure, title), so passing
     * them in another order would compile but bind the wrong views.
     */
    protected ProjectRowBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , CardView cardView
            , FontTextView date
            , FontTextView description
            , FontTextView disclosure
            , FontTextView title
            , WebView webView
    ) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.date = date;
        this.description = description;
        this.disclosure = disclosure;
        this.title = title;
        this.webView = webView;
    }
}
