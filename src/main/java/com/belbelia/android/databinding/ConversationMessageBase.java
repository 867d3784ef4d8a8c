/*
 * Abstract holder for a chat message row with a left side and a right side. Each side has its own
 * container, layout, media, content, attachment and date views. A subclass passes every view in,
 * each is stored in a final field, and the superclass is given a local field count of 0.
 */
package com.belbelia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbelia.android.ui.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ConversationMessageBase extends ViewDataBinding {
    // views
    private final ImageView leftAttachment;
    private final FontTextView leftContent;
    private final FontTextView leftDate;
    private final LinearLayout leftLayout;
    private final CircleImageView leftMedia;
    private final ImageView rightAttachment;
    private final FontTextView rightContent;
    private final FontTextView rightDate;
    private final LinearLayout rightLayout;
    private final ImageView rightMedia;
    private final LinearLayout messageLeft;
    private final LinearLayout messageRight;


    /**
     * Parameters run left side first (container, attachment, content, date, layout, media), then
     * the same order for the right side. The right media is typed ImageView, while the left one is
     * a CircleImageView.
     */
    protected ConversationMessageBase(DataBindingComponent bindingComponent, View view, int localFieldCount
            , LinearLayout messageLeft
            , ImageView leftAttachment
            , FontTextView leftContent
            , FontTextView leftDate
            , LinearLayout leftLayout
            , CircleImageView leftMedia
            , LinearLayout messageRight
            , ImageView rightAttachment
            , FontTextView rightContent
            , FontTextView rightDate
            , LinearLayout rightLayout
            , ImageView rightMedia
    ) {
        super(bindingComponent, view, 0);
        this.messageLeft = messageLeft;
        this.leftAttachment = leftAttachment;
        this.leftContent = leftContent;
        this.leftDate = leftDate;
        this.leftLayout = leftLayout;
        this.leftMedia = leftMedia;
        this.messageRight = messageRight;
        this.rightAttachment = rightAttachment;
        this.rightContent = rightContent;
        this.rightDate = rightDate;
        this.rightLayout = rightLayout;
        this.rightMedia = rightMedia;
    }
}
