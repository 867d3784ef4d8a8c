package com.belbelia.android.fragment;

import android.view.View;

/**
 * Toggles the referents panel when the overlay is clicked.
 */
final class NewConversationClickListener implements View.OnClickListener {

    // Other

    private ConversationsFragment fragment;

    NewConversationClickListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clicks do nothing while the overlay's alpha is 0, even if the view itself is visible.
     */
    @Override
    public void onClick(View v) {
        // Only react while the overlay is visible
        if (fragment.binding.newConversationBackground.getAlpha() > 0) {
            fragment.toggleSlidePanel();
        }
    }
}
