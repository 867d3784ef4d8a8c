package com.belbelia.android.project;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.af;

import com.belbelia.android.ui.BaseFragment;

import java.util.ArrayList;

/**
 * Pager over the tab fragments.
 */
public final class TabPagerAdapter extends af {

    private ArrayList<BaseFragment> tabs = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // The caller's list is kept as-is, not copied, so later changes to it change what the
        // pager reports.
        this.tabs = fragments;
    }

    @Override
    public Fragment a(int position) {
        return this.tabs.get(position);
    }

    @Override
    public int a() {
        return this.tabs.size();
    }

}
