/*
 * Form for starting a conversation with one project referent, whose id newInstance places in the
 * arguments. onCreateView looks the referent up in Realm, titles the screen with its user's name,
 * and attaches three helpers: a text watcher that enables the create button, a layout listener
 * that toggles the spacer with the keyboard, and a click listener that sends the request. The
 * helpers read the package-visible binding, activity and referent fields directly, so those fields
 * must be set before any of them fires. A trackScreen call made before the fragment is added sets
 * pendingRefresh, and onCreateView replays it.
 */
package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.databinding.FontFormBinding;
import com.belbelia.android.model.realm.v2.ProjectReferent;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

public final class NewConversationFragment extends BaseFragment
{
    FontFormBinding            binding;
    HomeActivity               activity;
    ProjectReferent            referent;
    private boolean            pendingRefresh       = false;

    /**
     * The "projectReferentId" key must match the one onCreateView reads.
     */
    public static NewConversationFragment newInstance(int projectReferentId)
    {
        NewConversationFragment newFragment = new NewConversationFragment();
        Bundle args = new Bundle();
        args.putInt("projectReferentId", projectReferentId);
        newFragment.setArguments(args);

        return newFragment;
    }

    @Override
    public final String getScreenName()
    {
        return "/chats/conversation/create";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_conversation, group, false);

        if (getCurrentUser() == null || getCurrentProject() == null)
        {
            Log.e("ClientApp", "No user or project.");
        }

        activity = (HomeActivity) getActivity();
        activity.setSupportActionBar(binding.toolbar);
        activity.setupToolbar();

        // Without the key, referent stays null as well.
        if (getArguments().containsKey("projectReferentId"))
        {
            // Takes the first matching referent. When none matches, referent stays null and the
            // title is left unchanged.
            referent = realm.where(ProjectReferent.class).equalTo("id", Integer.valueOf(getArguments().getInt("projectReferentId"))).findFirst();

            if (referent != null)
            {
                activity.setTitle(referent.getUser().getName());
            }
        }

        View root = binding.getRoot();

        binding.subjectEdit.addTextChangedListener(new NewConversationTextWatcher(this));

        // Fires on every layout of the root view, keeping the spacer in step with the keyboard.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root));

        binding.createButton.setOnClickListener(new SendClickListener(this));

        if (pendingRefresh)
        {
            pendingRefresh = false;
            trackScreen();
        }

        return binding.getRoot();
    }

    @Override
    public final void trackScreen()
    {
        super.trackScreen();

        if (!isAdded())
        {
            pendingRefresh = true;

            return;
        }

        // Reattaches this fragment's toolbar and requests the options menu each time the screen is
        // tracked.
        activity.setSupportActionBar(binding.toolbar);
        setHasOptionsMenu(true);
    }
}
