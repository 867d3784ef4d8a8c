/*
 * On every layout pass, hides NewConversationFragment's spacer while the soft keyboard appears
 * open and shows it otherwise. Keyboard height is measured as the part of the root view below the
 * visible window frame.
 */
package com.belbelia.android.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private NewConversationFragment fragment;
    private View                    rootView;

    KeyboardLayoutListener(NewConversationFragment fragment, View rootView)
    {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout()
    {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // E.g. height 2000 with visible bottom 1400 leaves 600, above 300, so the spacer hides; a
        // bottom of 1900 leaves 100 and it shows.
        int height = rootView.getRootView().getHeight();

        // Hide the spacer while the soft keyboard covers more than 15% of the screen
        if (height - r.bottom > 0.15 * height)
        {
            fragment.binding.spaceView.setVisibility(View.GONE);
        }
        else
        {
            fragment.binding.spaceView.setVisibility(View.VISIBLE);
        }
    }
}
