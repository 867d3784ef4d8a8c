/*
 * Redraws the services grid whenever the live service results change, for example after
 * ServicesCallback commits the fetched list.
 */
package com.belbelia.android.fragment;

import io.realm.RealmChangeListener;

final class ServicesChangeListener implements RealmChangeListener {

    private PracticalServicesFragment outer;

    ServicesChangeListener(PracticalServicesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onChange(Object element) {
        outer.adapter.notifyDataSetChanged();
    }
}
