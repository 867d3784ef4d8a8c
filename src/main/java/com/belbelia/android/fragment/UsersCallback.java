package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Person;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response for the users list query.
 * Updates the users list and the views.
 */
final class UsersCallback implements Callback<List<Person>> {

    // Other

    private ConversationsFragment fragment;

    UsersCallback(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Person>> call, Response<List<Person>> response) {
        if (!BelbeLiaApi.checkResponse(response, fragment.activity)) {
            if (fragment.activity != null && fragment.isAdded() && !fragment.isDetached()) {
                fragment.activity.showToast(fragment.getString(R.string.error));
            }
            return;
        }

        // Store data

        fragment.realm.beginTransaction();
        // Each person is marked as not a referent before being passed on, so the flag is set when
        // they are stored.
        for (Person p : response.body()) {
            p.setReferent(false);
        }
        fragment.realm.copyToRealmOrUpdate(response.body());
        fragment.realm.commitTransaction();
        fragment.loadReferents();
    }

    /**
     * Failure is ignored. The user list stays as stored.
     */
    @Override
    public void onFailure(Call<List<Person>> call, Throwable t) {
    }
}
