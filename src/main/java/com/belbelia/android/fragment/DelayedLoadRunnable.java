package com.belbelia.android.fragment;

/**
 * Reloads the conversations data.
 */
final class DelayedLoadRunnable implements Runnable {

    // Other

    private ConversationsFragment fragment;

    DelayedLoadRunnable(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment reference is held until run, even if the fragment has left the screen.
     */
    @Override
    public void run() {
        fragment.loadData();
    }
}
