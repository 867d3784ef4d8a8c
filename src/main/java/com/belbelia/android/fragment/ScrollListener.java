/*
 * Shifts the project background image against vertical list scrolling to give a parallax effect.
 */
package com.belbelia.android.fragment;

import android.support.v7.widget.RecyclerView;

final class ScrollListener extends RecyclerView.OnScrollListener {

    private ProjectFragment outer;

    ScrollListener(ProjectFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Parallax: the background follows the list at a reduced speed
        outer.backgroundOffset -= dy * 0.3f;
        // Scrolling down 100 px lowers the offset by 30, moving the image up 30 px; the offsets
        // add up across calls.
        outer.binding.backgroundImage.setTranslationY(outer.backgroundOffset);
    }
}
