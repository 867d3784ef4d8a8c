package com.belbelia.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refreshes the data if the user does a pull to refresh in the conversation list.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    // Other

    private ConversationsFragment fragment;

    RefreshListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh runs the same loadData as DelayedLoadRunnable.
        fragment.loadData();
    }
}
