/*
 * Redraws the whole project list whenever the live publication results change, for example after
 * TimelineCallback commits new rows.
 */
package com.belbelia.android.fragment;

import io.realm.RealmChangeListener;

final class PublicationsChangeListener implements RealmChangeListener {

    private ProjectFragment outer;

    PublicationsChangeListener(ProjectFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onChange(Object element) {
        outer.adapter.notifyDataSetChanged();
    }
}
