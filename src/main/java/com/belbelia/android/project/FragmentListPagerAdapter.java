/*
 * Serves a fixed list of onboarding fragments to a ViewPager, one page per fragment, in list
 * order.
 */
package com.belbelia.android.project;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belbelia.android.fragment.OnboardingPageFragment;

import java.util.ArrayList;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<OnboardingPageFragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<OnboardingPageFragment> fragments) {
        super(fm);
        // Copies the caller's list, so later changes to that list do not change the pages.
        // Clearing the freshly created list first has no effect.
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance every time a position is asked for.
        return this.fragments.get(position);
    }

}
