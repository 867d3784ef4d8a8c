package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Person;
import com.belbelia.android.model.realm.v2.ProjectReferent;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the referents query.
 * Updates the referent list and the views.
 */
final class ReferentsCallback implements Callback<List<Person>> {

    // Other

    private ConversationsFragment fragment;

    ReferentsCallback(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Person>> call, Response<List<Person>> response) {
        // On a failed check nothing is stored. The toast also requires a non-null activity.
        if (!BelbeLiaApi.checkResponse(response, fragment.activity)) {
            if (fragment.activity != null && fragment.isAdded() && !fragment.isDetached()) {
                fragment.activity.showToast(fragment.getString(R.string.error));
            }
            return;
        }

        // Store new data

        fragment.realm.beginTransaction();

        // Every returned person is marked as a referent. Each gets a visible ProjectReferent with
        // the person's own id, tied to the current project, which must be non-null.
        for (Person p : response.body()) {
            p.setReferent(true);

            // Set the associated ProjectReferent.

            ProjectReferent pr = new ProjectReferent();
            pr.setId(p.getId());
            pr.setProject(fragment.getCurrentProject().getId());
            pr.setHide(false);
            pr.setUser(p);
            fragment.realm.copyToRealmOrUpdate(pr);
        }

        // The persons are passed after the loop, so the referent flag set there is included.
        fragment.realm.copyToRealmOrUpdate(response.body());
        fragment.realm.commitTransaction();

        // Refresh data

        fragment.notifyConversationsChanged();

        fragment.onInitData();
    }

    @Override
    public void onFailure(Call<List<Person>> call, Throwable t) {
        // Failure is only printed. No toast, and the stored data stays as it was.
        t.printStackTrace();
    }
}
