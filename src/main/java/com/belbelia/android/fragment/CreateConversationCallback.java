/*
 * Handles the API reply to a conversation created from NewConversationFragment. A response that
 * passes BelbeLiaApi.checkResponse hides the loading indicator, stores the returned conversation
 * in the default Realm and opens its detail screen with request code 110. An unsuccessful response
 * shows an error toast, and a failed call only hides the indicator and prints the trace.
 */
package com.belbelia.android.fragment;

import android.content.Intent;

import com.belbelia.android.activity.ConversationDetailActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Conversation;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CreateConversationCallback implements Callback<Conversation>
{
    private NewConversationFragment fragment;

    CreateConversationCallback(NewConversationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<Conversation> call, Throwable t)
    {
        // The loading indicator is only touched while isAdded() holds and the activity is set.
        if (fragment.isAdded() && fragment.activity != null)
        {
            fragment.activity.hideLoading();
        }

        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call<Conversation> call, Response<Conversation> response)
    {
        // When checkResponse rejects the response, the method returns here, before the loading
        // indicator is hidden.
        if (!BelbeLiaApi.checkResponse(response, fragment.activity))
        {
            return;
        }

        if (fragment.isAdded() && fragment.activity != null)
        {
            fragment.activity.hideLoading();
        }

        if (response.isSuccessful() && response.body() != null)
        {
            // A Realm instance is opened just for this write and closed after the commit;
            // copyToRealmOrUpdate overwrites a stored conversation with the same primary key.
            Realm realm = Realm.getDefaultInstance();

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(response.body());
            realm.commitTransaction();
            realm.close();

            Intent i = new Intent(fragment.activity, ConversationDetailActivity.class);
            // The id comes from the response body, not from the Realm copy.
            i.putExtra("id", response.body().getId());
            fragment.activity.startActivityForResult(i, 110);
        }
        else
        {
            fragment.activity.showToast(fragment.getString(R.string.error));
        }
    }
}
