/*
 * Reads the stored message notification count when it runs, not when it is created, so each run
 * shows the latest value on the activity badge.
 */
package com.belbelia.android.fragment;

/**
 * Passes the stored message notification count to the activity.
 */
final class BadgeRefreshRunnable implements Runnable {

    private ConversationsFragment fragment;

    BadgeRefreshRunnable(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The count is 0 when the preference was never written. The second argument is always 1.
        fragment.activity.updateBadge(fragment.preferences.getInt("sp_message_notifications", 0), 1);
    }
}
