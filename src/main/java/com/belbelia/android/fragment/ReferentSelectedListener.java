package com.belbelia.android.fragment;

import com.belbelia.android.project.ContactClickListener;


/**
 * A referent has been selected in the list of
 * referents and a conversation has to be launched.
 */
final class ReferentSelectedListener implements ContactClickListener {

    // Other

    private ConversationsFragment fragment;

    ReferentSelectedListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactClick(int position) {
        fragment.toggleSlidePanel();
        // The position is shifted down by one before the lookup, so list position 1 maps to index
        // 0. The panel is toggled before the conversation starts.
        fragment.activity.showNewConversation(fragment.referents.get(position - 1));
    }
}
