/*
 * Receives the project's document list for PracticalDocumentsFragment. Either outcome hides the
 * loading indicator while the fragment is still attached. A response passing checkResponse records
 * the freshness timestamp that LoadDocumentsRunnable tests, writes the documents into the
 * fragment's Realm and refreshes the grid.
 */
package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Document;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DocumentsCallback implements Callback<List<Document>>
{
    private PracticalDocumentsFragment fragment;

    DocumentsCallback(PracticalDocumentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<List<Document>> call, Throwable t)
    {
        // The loading indicator is only touched while the fragment passes isAdded() and
        // !isDetached() and has getActivity().
        if (fragment.isAdded() && fragment.getActivity() != null && !fragment.isDetached())
        {
            fragment.activity.hideLoading();
        }

        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call<List<Document>> call, Response<List<Document>> response)
    {
        if (fragment.isAdded() && fragment.getActivity() != null && !fragment.isDetached())
        {
            fragment.activity.hideLoading();
        }

        if (BelbeLiaApi.checkResponse(response, fragment.activity))
        {
            // Uses the same key as LoadDocumentsRunnable's isStale check, so further fetches are
            // skipped until the stored time counts as stale.
            BelbeLiaApi.saveTimestamp(fragment.preferences, "sp_pratical_documents");

            // Writing through the fragment's Realm updates its live documents result, which also
            // triggers DocumentsChangeListener.
            fragment.realm.beginTransaction();
            fragment.realm.copyToRealmOrUpdate(response.body());
            fragment.realm.commitTransaction();

            fragment.adapter.notifyDataSetChanged();
        }
    }
}
