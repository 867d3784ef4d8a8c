/*
 * Abstract holder for the views of a conversation list item. A subclass maps the layout and passes
 * each view in here, where it is kept in a final field. Only rootLayout is public, and the
 * superclass is given a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ConversationItemBase extends ViewDataBinding {
    // views
    public final FrameLayout rootLayout;
    private final CircleImageView contactMedia;
    private final FontTextView contactName;
    private final FontTextView messageArchived;
    private final FontTextView messageContent;
    private final FontTextView messageDate;
    private final FontTextView messageTitle;
    private final ImageView unread;


    /**
     * Five FontTextView parameters share a type, so swapping two of them still compiles. The
     * subclass must pass them in this order: name, then archived, content, date and title.
     */
    protected ConversationItemBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , CircleImageView contactMedia
            , FontTextView contactName
            , FrameLayout rootLayout
            , FontTextView messageArchived
            , FontTextView messageContent
            , FontTextView messageDate
            , FontTextView messageTitle
            , ImageView unread
    ) {
        super(bindingComponent, view, 0);
        this.contactMedia = contactMedia;
        this.contactName = contactName;
        this.rootLayout = rootLayout;
        this.messageArchived = messageArchived;
        this.messageContent = messageContent;
        this.messageDate = messageDate;
        this.messageTitle = messageTitle;
        this.unread = unread;
    }
}
