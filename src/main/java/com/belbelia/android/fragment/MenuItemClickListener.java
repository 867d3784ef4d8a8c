package com.belbelia.android.fragment;

import android.view.MenuItem;

/**
 * Toggles the panel for the referents list.
 */
final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    // Other

    private ConversationsFragment fragment;

    MenuItemClickListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.toggleSlidePanel();
        // Returning true marks the click as handled.
        return true;
    }
}
