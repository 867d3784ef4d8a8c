package com.belbelia.android.fragment;

import com.belbelia.android.ui.OnPullListener;

/**
 * Treats amount as a fraction of the header height. With 0.5 and a 200 px header, the list is
 * padded 100 px and the days-left alpha is 0.5.
 */
final class HeaderSlideListener implements OnPullListener {

    private ProjectFragment outer;

    HeaderSlideListener(ProjectFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollOffset(float amount) {
        float headerHeight = outer.binding.refreshLayout.getHeaderHeight();
        outer.adapter.setDaysLeftAlpha(1 - amount);
        outer.adapter.setTopPadding((int) (amount * headerHeight));
        outer.binding.backgroundLine.setTranslationY(amount * headerHeight);
    }

    @Override
    public void onScrollFling(float amount) {
        float headerHeight = outer.binding.refreshLayout.getHeaderHeight();
        outer.adapter.animateHeaderHeight((int) (amount * headerHeight));
        outer.adapter.fadeOutHeader();
    }

    @Override
    public void onScrollSettled(float amount) {
        float headerHeight = outer.binding.refreshLayout.getHeaderHeight();
        outer.adapter.fadeInDaysLeft(1 - amount);
        outer.adapter.animateHeaderHeight((int) (amount * headerHeight));
    }
}
