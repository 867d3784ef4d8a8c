package com.belbelia.android.fragment;

import android.view.View;
import android.widget.AdapterView;


/**
 * Passes the clicked service's title and description to showService. The position indexes
 * outer.services, so the adapter must list services in that same order.
 */
final class ServiceClickListener implements AdapterView.OnItemClickListener {

    private PracticalServicesFragment outer;

    ServiceClickListener(PracticalServicesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.activity.showService(outer.services.get(position).getTitle(),
                                outer.services.get(position).getDescription());
    }
}
