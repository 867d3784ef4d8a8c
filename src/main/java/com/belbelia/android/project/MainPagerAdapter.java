/*
 * Backs a four-tab pager with ContainerFragment instances for tab ids 0 to 3. They are created
 * once in the constructor and handed back by getItem. The other methods take a tab id and pass the
 * call to that tab's ContainerFragment stack: push, pop, pop to root, current top and stack size.
 * The tab id is the list index, so any value outside 0 to 3 throws IndexOutOfBoundsException.
 */
package com.belbelia.android.project;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.belbelia.android.fragment.ContainerFragment;
import com.belbelia.android.ui.BaseFragment;

import java.util.ArrayList;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public MainPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);

        // The order of these adds defines the tab ids used by every method below.
        this.fragments.add(ContainerFragment.newInstance(0));
        this.fragments.add(ContainerFragment.newInstance(1));
        this.fragments.add(ContainerFragment.newInstance(2));
        this.fragments.add(ContainerFragment.newInstance(3));
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.getFragment(position);
    }

    /**
     * Pushes onto the chosen tab's stack instead of replacing the tab's fragment.
     */
    public void setFragmentAt(BaseFragment fragment, int tabId) {
        ((ContainerFragment) fragments.get(tabId)).pushFragment(fragment);
    }

    public BaseFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    public boolean handleBackPressed(int tabId) {
        return ((ContainerFragment) fragments.get(tabId)).popFragment();
    }

    public boolean popToRoot(int tabId) {
        return ((ContainerFragment) fragments.get(tabId)).popToRoot();
    }

    public BaseFragment getFragmentContent(int tabId) {
        return ((ContainerFragment) fragments.get(tabId)).getCurrentFragment();
    }

    public int getStackSize(int tabId) {
        return ((ContainerFragment) fragments.get(tabId)).getStackSize();
    }
}
