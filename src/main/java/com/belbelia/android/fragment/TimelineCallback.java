/*
 * Handles the timeline fetch queued by ProjectFragment.loadTimeline. A response accepted by
 * checkResponse marks the cache fresh, upserts the received publications into Realm and ends
 * loading; any other response only ends loading. A failure ends loading and shows an error toast,
 * but only while the fragment is attached.
 */
package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Publication;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TimelineCallback implements Callback<List<Publication>> {

    private ProjectFragment outer;

    TimelineCallback(ProjectFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Call<List<Publication>> call, Throwable t) {
        if (outer.isAdded() && outer.getActivity() != null && !outer.isDetached()) {
            outer.hideLoading();
            outer.activity.showToast(outer.getString(R.string.error));
        }
    }

    @Override
    public void onResponse(Call<List<Publication>> call, Response<List<Publication>> response) {
        if (BelbeLiaApi.checkResponse(response, outer.activity)) {
            BelbeLiaApi.saveTimestamp(outer.preferences, "sp_project_events");
            outer.realm.beginTransaction();
            // The upsert keeps stored publications that are absent from the response, unlike the
            // services refresh, which deletes first.
            outer.realm.copyToRealmOrUpdate(response.body());
            outer.realm.commitTransaction();
            outer.hideLoading();
            // Runs after the save, so a publication id waiting in HomeActivity.pendingPublicationId
            // can match the new rows.
            outer.onInitData();
        } else {
            outer.hideLoading();
        }
    }
}
