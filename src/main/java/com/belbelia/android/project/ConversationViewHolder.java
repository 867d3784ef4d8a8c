/*
 * Caches the views of one conversation row for ConversationsAdapter and forwards a tap anywhere on
 * the row to the current listener, with the holder's adapter position. The adapter sets the
 * listener again on every bind, so a reused holder always reports to the adapter's listener.
 */
package com.belbelia.android.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

import fr.verrecchia.belbelia.android.R;

public final class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ConversationClickListener listener;

    public FrameLayout container;
    public ImageView avatar;
    public FontTextView contactName;
    public FontTextView subject;
    public FontTextView preview;
    public FontTextView date;
    public FontTextView archivedLabel;
    public ImageView unreadIndicator;

    public ConversationViewHolder(View view) {
        super(view);

        // Each view is found once here. ConversationsAdapter inflates layout_conversation, and
        // every id must exist there, or the field stays null and binding fails.
        this.container = (FrameLayout) view.findViewById(R.id.conversation_container);
        this.avatar = (ImageView) view.findViewById(R.id.conversation_contact_media);
        this.contactName = (FontTextView) view.findViewById(R.id.conversation_contact_name);
        this.subject = (FontTextView) view.findViewById(R.id.conversation_message_title);
        this.preview = (FontTextView) view.findViewById(R.id.conversation_message_content);
        this.date = (FontTextView) view.findViewById(R.id.conversation_message_date);
        this.archivedLabel = (FontTextView) view.findViewById(R.id.conversation_message_archived);
        this.unreadIndicator = (ImageView) view.findViewById(R.id.conversation_unread);

        // The listener is set on the root view, so the whole row is clickable.
        view.setOnClickListener(this);
    }

    public void setListener(ConversationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener is null until the first bind. The position can be -1 while the row is being
        // removed.
        this.listener.onConversationClick(this.getAdapterPosition());
    }
}
