package com.belbelia.android.fragment;

import io.realm.RealmChangeListener;

/**
 * Refreshes the conversations adapter
 * when the observed data changes.
 */
final class ConversationsChangeListener implements RealmChangeListener {

    // Other

    private ConversationsFragment fragment;

    ConversationsChangeListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(Object o) {
        // Runs on every change of the observed data and redraws the whole list.
        fragment.conversationsAdapter.notifyDataSetChanged();
    }
}
