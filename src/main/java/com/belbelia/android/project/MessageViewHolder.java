/*
 * Holds the views of one message row. Each side has a bubble container, an attachment indicator,
 * an avatar image, a date label and a content layout that MessageAdapter fills with text and
 * previews. The adapter sets a DocumentClickListener on every bind, and taps on previews reach
 * that listener through notifyDocumentClicked.
 */
package com.belbelia.android.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.ui.FontTextView;

import fr.verrecchia.belbelia.android.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Left bubble */
    public LinearLayout leftBubble;
    public ImageView leftAttachment;
    public ImageView leftMedia;
    public FontTextView leftDate;

    /** Right bubble */
    public LinearLayout rightBubble;
    public ImageView rightAttachment;
    public ImageView rightMedia;
    public FontTextView rightDate;

    /** Contents */
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    /** Listener for document clicks */
    private DocumentClickListener listener;

    /**
     * Constructor to initialize list view holder.
     *
     * @param itemView The related view
     */
    public MessageViewHolder(View itemView) {
        super(itemView);
        // Each view is looked up once here, so every id must exist in the inflated layout; a
        // missing id leaves its field null.
        this.leftBubble = (LinearLayout) itemView.findViewById(R.id.conversation_message_left);
        this.leftAttachment = (ImageView) itemView.findViewById(R.id.conversation_message_left_attachment);
        this.leftMedia = (ImageView) itemView.findViewById(R.id.conversation_message_left_media);
        this.leftDate = (FontTextView) itemView.findViewById(R.id.conversation_message_left_date);
        this.rightBubble = (LinearLayout) itemView.findViewById(R.id.conversation_message_right);
        this.rightAttachment = (ImageView) itemView.findViewById(R.id.conversation_message_right_attachment);
        this.rightMedia = (ImageView) itemView.findViewById(R.id.conversation_message_right_media);
        this.rightDate = (FontTextView) itemView.findViewById(R.id.conversation_message_right_date);
        this.leftLayout = (LinearLayout) itemView.findViewById(R.id.conversation_message_left_layout);
        this.rightLayout = (LinearLayout) itemView.findViewById(R.id.conversation_message_right_layout);

        // The row registers itself as its own click handler, but onClick is empty, so tapping the
        // row itself has no effect.
        itemView.setOnClickListener(this);
    }

    /**
     * For click events.
     *
     * @param view The touched view
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Notify the listener when a document is clicked.
     *
     * @param view      The touched view
     * @param document  The related document
     */
    public void notifyDocumentClicked(View view, final Document document) {
        // The view argument is not used. With no listener set, the tap is dropped.
        if (this.listener != null) {
            listener.onDocumentClick(document);
        }
    }

    public void setListener(DocumentClickListener listener) {
        this.listener = listener;
    }
}
