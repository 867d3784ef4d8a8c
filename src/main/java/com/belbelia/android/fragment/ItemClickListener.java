/*
 * Forwards a project list row click to ProjectFragment.openItem, passing the adapter position
 * unchanged as the row index.
 */
package com.belbelia.android.fragment;

final class ItemClickListener implements com.belbelia.android.project.ItemClickListener {

    private ProjectFragment outer;

    ItemClickListener(ProjectFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        outer.openItem(position);
    }
}
