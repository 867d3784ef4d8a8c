/*
 * Hosts a two-page pager of practical documents and services under a tab bar whose highlight and
 * triangle indicator slide with the pager. onCreateView builds both child fragments, sizes the
 * highlight from the screen width, tints it and the indicator with the theme primary color, and
 * wires the pager and tab listeners. trackScreen fades the pager in and forwards tracking to the
 * current page's fragment. onInitData applies a page request left in HomeActivity and then clears
 * it.
 */
package com.belbelia.android.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.databinding.PracticalBinding;
import com.belbelia.android.project.TabPagerAdapter;
import com.belbelia.android.ui.BaseFragment;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import java.util.ArrayList;

public final class PracticalFragment extends BaseFragment {

    /**
     * Read by the tab click and page change listeners, so it must be set before any of them fires.
     */
    PracticalBinding binding;
    /**
     * The list index equals both the pager page and the index argument that each child fragment
     * receives.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    private TabPagerAdapter adapter;
    private HomeActivity activity;

    /**
     * Set when trackScreen runs while isAdded() is false. onCreateView replays the call once and
     * clears the flag.
     */
    private boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                        R.layout.fragment_practical,
                        container,
                        false);

        if (getCurrentUser() == null || getCurrentProject() == null) {
            Log.e("ProjectApp", "No user or project...");
        }

        activity = (HomeActivity) getActivity();

        // Cleared so a second onCreateView does not add the two tabs again, which would halve the
        // tab width.
        fragments.clear();

        PracticalDocumentsFragment documentsFragment = new PracticalDocumentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        documentsFragment.setArguments(bundle);
        fragments.add(documentsFragment);

        PracticalServicesFragment servicesFragment = new PracticalServicesFragment();
        bundle = new Bundle();
        bundle.putInt("index", 1);
        servicesFragment.setArguments(bundle);
        fragments.add(servicesFragment);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int tabMargin = (int) getResources().getDimension(R.dimen.practical_menu_tab_margin);
        // With a 1080 px screen and a 20 px margin, tabWidth is (1080 - 40) / 2 = 520.
        int tabWidth = metrics.widthPixels - tabMargin * 2;
        tabWidth /= fragments.size();
        int tabHeight = (int) getResources().getDimension(R.dimen.practical_menu_tab_selected_height);
        int indicatorWidth = (int) getResources().getDimension(R.dimen.practical_menu_tab_selected_indicator_width);

        // The highlight is two margins narrower than a tab and starts two margins from the left
        // edge, so at page 0 it sits inside the first tab.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabWidth - tabMargin * 2, tabHeight);
        params.leftMargin = tabMargin * 2;
        params.rightMargin = tabMargin;
        params.topMargin = tabMargin + (int) getResources().getDimension(R.dimen.practical_menu_tab_selected_top_margin_fix);
        binding.activeItem.setLayoutParams(params);

        // Center the indicator under the selected tab
        int indicatorOffset = tabMargin * 2 + (tabWidth - tabMargin * 2) / 2 - indicatorWidth / 2;
        // With a tabWidth of 520, a margin of 20 and an indicator width of 30, the offset is 40 +
        // 240 - 15 = 265; PageChangeListener adds its scroll value to this base.
        binding.activeIndicator.setX(indicatorOffset);

        // The cast needs the layout to give activeItem a GradientDrawable background; any other
        // drawable type throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) binding.activeItem.getBackground();
        drawable.setColor(ThemeColors.colorPrimary);

        Drawable triangle = ContextCompat.getDrawable(activity, R.drawable.lower_triangle);
        triangle = ViewEffects.tintDrawable(triangle, ThemeColors.colorPrimary, false);
        binding.activeIndicator.setImageDrawable(triangle);

        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        binding.pager.setAdapter(adapter);
        binding.pager.addOnPageChangeListener(new PageChangeListener(this, tabWidth, indicatorOffset));
        binding.tab1.setOnClickListener(new FirstTabClickListener(this));
        binding.tab2.setOnClickListener(new SecondTabClickListener(this));

        // Placed after the pager and listeners are set, because trackScreen reads binding.pager
        // and the fragment list.
        if (pendingRefresh) {
            pendingRefresh = false;
            trackScreen();
        }

        return binding.getRoot();
    }

    @Override
    public void trackScreen() {
        // Deferred rather than run now; onCreateView replays it at its end.
        if (!isAdded()) {
            this.pendingRefresh = true;
            return;
        }

        // Passing null removes any toolbar that was set as the activity's action bar while this
        // screen shows.
        activity.setSupportActionBar(null);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        binding.pager.startAnimation(animation);

        // The bounds check guards the list lookup; with two pages, the current item is 0 or 1.
        if (binding.pager.getCurrentItem() < fragments.size())
            fragments.get(binding.pager.getCurrentItem()).trackScreen();
    }

    @Override
    public void resetScreenTracking() {
        // The counterpart of the fade-in in trackScreen; binding must already be set when this
        // runs.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        binding.pager.startAnimation(animation);
    }

    @Override
    public void onInitData() {
        // A value of -1 means no request; the value is reset after use, so the requested page is
        // applied once.
        if (HomeActivity.pendingPracticalPage != -1) {
            binding.pager.setCurrentItem(HomeActivity.pendingPracticalPage);
            HomeActivity.pendingPracticalPage = -1;
        }
    }
}
