package com.belbelia.android.fragment;

import com.belbelia.android.project.ConversationClickListener;

/**
 * Listens to the clicks on conversations and opens them.
 */
final class ConversationsAdapterListener implements ConversationClickListener {

    // Other

    private ConversationsFragment fragment;

    ConversationsAdapterListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConversationClick(int position) {
        // The clicked position is passed on unchanged.
        fragment.openConversation(position);
    }
}
