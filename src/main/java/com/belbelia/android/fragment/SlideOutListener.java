package com.belbelia.android.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Slides the referents list to the right,
 * and marks the panel as hidden afterwards.
 */
final class SlideOutListener implements Animator.AnimatorListener {

    // Others

    private ConversationsFragment fragment;

    SlideOutListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel clears the flag without hiding the list or overlay.
        fragment.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both are hidden only at the end, so they stay visible while sliding out.
        fragment.binding.conversationsRecycler.setVisibility(View.GONE);
        fragment.binding.newConversationBackground.setVisibility(View.GONE);
        fragment.isAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
