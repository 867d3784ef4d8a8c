/*
 * Handles the result of the services fetch queued by PracticalServicesFragment. Either outcome
 * hides the activity's loading indicator while the fragment is still attached. A response accepted
 * by checkResponse marks the cache fresh, then replaces every stored service with the received
 * list in a single transaction.
 */
package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ServicesCallback implements Callback<List<Service>> {

    private PracticalServicesFragment outer;

    ServicesCallback(PracticalServicesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Call<List<Service>> call, Throwable t) {
        // These checks keep a late callback from using an activity that the fragment has already
        // left.
        if (outer.isAdded() && outer.getActivity() != null && !outer.isDetached()) {
            outer.activity.hideLoading();
        }
        // Nothing is stored and no timestamp is saved, so the next onCreateView with a stale key
        // fetches again.
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<List<Service>> call, Response<List<Service>> response) {
        if (outer.isAdded() && outer.getActivity() != null && !outer.isDetached()) outer.activity.hideLoading();
        if (BelbeLiaApi.checkResponse(response, outer.activity)) {
            // Marks the cache fresh for the isStale check in onCreateView.
            BelbeLiaApi.saveTimestamp(outer.preferences, "sp_pratical_services");
            outer.realm.beginTransaction();
            // Deleting before copying drops any service the server no longer returns, which
            // copyToRealmOrUpdate alone would keep.
            outer.realm.where(Service.class).findAll().deleteAllFromRealm();
            outer.realm.copyToRealmOrUpdate(response.body());
            outer.realm.commitTransaction();
            outer.adapter.notifyDataSetChanged();
        }
    }
}
