/*
 * Serves a list of fragments to a ViewPager, one tab per position, in list order.
 */
package com.belbelia.android.project;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belbelia.android.ui.BaseFragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> tabs = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // Keeps the caller's list itself rather than a copy, so changes the caller makes to it
        // change what getCount and getItem report.
        this.tabs = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.tabs.get(position);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

}
