/*
 * Moves the practical fragment's pager to its second page, index 1, when the bound view is
 * clicked.
 */
package com.belbelia.android.fragment;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    private PracticalFragment outer;

    SecondTabClickListener(PracticalFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.binding.pager.setCurrentItem(1);
    }
}
