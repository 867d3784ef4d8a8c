/*
 * Sends the new-conversation request for NewConversationFragment. It hides the keyboard, reselects
 * the tab, shows the loading indicator, then builds a ServerConversation from the subject text,
 * the referent user's id, the current user's id and the current project's id.
 * CreateConversationCallback handles the reply.
 */
package com.belbelia.android.fragment;

import android.view.View;

import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.retrofit.v2.ServerConversation;

import fr.verrecchia.belbelia.android.R;

final class SendClickListener implements View.OnClickListener
{
    private NewConversationFragment fragment;

    SendClickListener(NewConversationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.activity.hideKeyboard();
        fragment.activity.reselectTab();
        fragment.activity.showLoading(R.string.loading);

        // fragment.referent must be non-null here; onCreateView sets it only when the argument
        // matched a stored referent.
        ServerConversation serverConversation = new ServerConversation(
                fragment.binding.subjectEdit.getText().toString(),
                fragment.referent.getUser().getId(),
                fragment.getCurrentUser().getId(),
                fragment.getCurrentProject().getId());

        CreateConversationCallback cb = new CreateConversationCallback(fragment);
        BelbeLiaApi.getService(fragment.activity, true).createConversation(serverConversation).enqueue(cb);
    }
}
