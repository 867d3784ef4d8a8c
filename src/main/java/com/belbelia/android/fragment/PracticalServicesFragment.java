/*
 * Shows the project's services from the local Realm store in a grid and opens a service's details
 * on tap. The live result set feeds the adapter, and ServicesChangeListener redraws the grid
 * whenever those results change. When the cache under the sp_pratical_services key is stale, a
 * network fetch is queued, and ServicesCallback then replaces the stored services.
 */
package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.GridSecondaryBinding;
import com.belbelia.android.model.realm.v2.Service;
import com.belbelia.android.project.ServiceAdapter;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;

public final class PracticalServicesFragment extends BaseFragment {

    /**
     * Live Realm results, so a commit in ServicesCallback shows up here without a new query;
     * ServiceClickListener indexes these results by grid position.
     */
    RealmResults<Service> services;
    HomeActivity activity;
    ServiceAdapter adapter;
    private GridSecondaryBinding binding;

    @Override
    public String getScreenName() {
        return "/practical/services";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                        R.layout.fragment_practical_services,
                        container,
                        false);

        if (getCurrentUser() == null || getCurrentProject() == null) {
            Log.e("ProjectApp", "No user or project.");
        }

        activity = (HomeActivity) getActivity();

        // Loads every stored service, unfiltered and in store order.
        services = realm.where(Service.class).findAll();
        services.addChangeListener(new ServicesChangeListener(this));

        adapter = new ServiceAdapter(activity, services);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener(new ServiceClickListener(this));

        // The request is sent only when the cache is stale; otherwise the grid shows the cached
        // rows with no network call.
        boolean stale = BelbeLiaApi.isStale(preferences, "sp_pratical_services");
        if (stale) {
            services.size();
            ServicesCallback callback = new ServicesCallback(this);
            Call<List<Service>> call = BelbeLiaApi.getService(getActivity(), true)
                                                   .getServices(getCurrentProject().getId());
            call.enqueue(callback);
        }

        return binding.getRoot();
    }
}
