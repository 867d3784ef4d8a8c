package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Conversation;

import fr.verrecchia.belbelia.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response for the conversations query.
 * Updates the conversations list.
 */
final class ConversationsCallback implements Callback<List<Conversation>> {

    // Other

    private ConversationsFragment fragment;

    ConversationsCallback(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Conversation>> call, Response<List<Conversation>> response) {
        // Called before the response check, so it also runs on error responses. onFailure repeats
        // it.
        fragment.binding.swipeRefresh.setRefreshing(false);

        // On a failed check nothing is stored and the list is not rebuilt.
        if (!BelbeLiaApi.checkResponse(response, fragment.activity)) {
            if (fragment.activity != null && fragment.isAdded() && !fragment.isDetached()) {
                fragment.activity.showToast(fragment.getString(R.string.error));
            }
            return;
        }

        // Store conversations

        fragment.realm.beginTransaction();

        // Stored before the list and adapters are updated below, so they read the new data.
        fragment.realm.copyToRealmOrUpdate(response.body());
        fragment.realm.commitTransaction();

        // Update UI

        fragment.updateUnreadCount();

        fragment.notifyConversationsChanged();

        fragment.onInitData();
    }

    @Override
    public void onFailure(Call<List<Conversation>> call, Throwable t) {
        // The callback can arrive after the fragment has left the screen, so the toast depends on
        // these checks.
        if (fragment.isAdded() && fragment.getActivity() != null && !fragment.isDetached()) {
            fragment.activity.showToast(fragment.getString(R.string.error));
        }

        fragment.binding.swipeRefresh.setRefreshing(false);

        t.printStackTrace();
    }
}
