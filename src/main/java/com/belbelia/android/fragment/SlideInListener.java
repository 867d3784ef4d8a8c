package com.belbelia.android.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Slides the referents list to the left,
 * and marks the panel as visible afterwards.
 */
final class SlideInListener implements Animator.AnimatorListener {

    // Other

    private ConversationsFragment fragment;

    SlideInListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel clears the flag but leaves visibility as it was.
        fragment.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The overlay and list become visible only when the slide ends. The flag is cleared last.
        fragment.binding.newConversationBackground.setVisibility(View.VISIBLE);
        fragment.binding.conversationsRecycler.setVisibility(View.VISIBLE);
        fragment.isAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {


    }
}
