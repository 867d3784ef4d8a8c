/*
 * Shows stored documents in a grid. onCreateView queries every Document in Realm as a live result,
 * registers DocumentsChangeListener, binds DocumentAdapter and DocumentItemClickListener, and
 * posts LoadDocumentsRunnable 1.5 s later to fetch the project's documents from the API when the
 * stored copy is stale. The helpers read the package-visible documents, activity and adapter
 * fields, so these are set before the delayed load or any tap.
 */
package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.databinding.GridBinding;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.project.DocumentAdapter;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

import io.realm.RealmResults;

public final class PracticalDocumentsFragment extends BaseFragment
{
    RealmResults<Document> documents;
    HomeActivity       activity;
    DocumentAdapter    adapter;
    private GridBinding binding;

    @Override
    public final String getScreenName()
    {
        return "/practical/documents";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practical_documents, group, false);

        if (getCurrentUser() == null || getCurrentProject() == null)
        {
            Log.e("ClientApp", "No user or project.");
        }

        activity = (HomeActivity) getActivity();

        // Returns every stored Document, with no filter by project.
        documents = realm.where(Document.class).findAll();
        documents.addChangeListener(new DocumentsChangeListener(this));

        adapter = new DocumentAdapter(activity, documents);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener(new DocumentItemClickListener(this));

        // The fetch is delayed 1.5 s; LoadDocumentsRunnable also skips it while the stored
        // timestamp is fresh.
        new Handler().postDelayed(new LoadDocumentsRunnable(this), 1500);

        return binding.getRoot();
    }
}
