/*
 * Moves the practical fragment's pager to its first page, index 0, when the bound view is clicked.
 */
package com.belbelia.android.fragment;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {

    private PracticalFragment outer;

    FirstTabClickListener(PracticalFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.binding.pager.setCurrentItem(0);
    }
}
