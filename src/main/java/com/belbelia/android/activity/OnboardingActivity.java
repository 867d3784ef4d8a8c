/*
 * Shows a swipeable introduction whose page count comes from a string resource, with one dot
 * indicator per page and the scroll pixel offset passed to the visible pages while swiping; its
 * start button opens the login screen. When the intent carries the clean flag, all local Realm
 * data and preferences are wiped first. If the page count resource is not a non-zero integer, the
 * activity forwards to the login screen with the logo flag and finishes instead.
 */
package com.belbelia.android.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbelia.android.databinding.OnboardingBinding;
import com.belbelia.android.fragment.OnboardingPageFragment;
import com.belbelia.android.project.FragmentListPagerAdapter;
import com.belbelia.android.ui.BaseActivity;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import java.util.ArrayList;

public class OnboardingActivity extends BaseActivity {
    private OnboardingBinding binding;
    /**
     * Filled in onCreate with one fragment per page; its indexes match the ViewPager positions and
     * the indicator indexes.
     */
    ArrayList<OnboardingPageFragment> pages = new ArrayList();
    private ArrayList<ImageView> indicators = new ArrayList();
    /**
     * Starts at 1 and is replaced by the parsed resource value; it sets the fragment count, the
     * dot count and the offscreen limit.
     */
    private int pageCount = 1;

    /**
     * Marks the dot at selectedIndex and resets all the others; for example, with three dots and
     * index 1 only the middle dot gets the selected drawable. An index outside the list leaves
     * every dot unselected.
     */
    final void updateIndicators(int selectedIndex)
    {
        for (int i = 0; i < this.indicators.size(); i++) {
            int resId;
            ImageView imageView = this.indicators.get(i);
            if (i == selectedIndex) {
                resId = R.drawable.circle_indicator_selected;
            } else {
                resId = R.drawable.circle_indicator;
            }
            imageView.setImageResource(resId);
        }
    }

    /**
     * Returns true only when the resource parses as an integer other than 0: "3" passes, while "0"
     * fails and a non-numeric value fails because the parse exception is caught and ignored.
     */
    private boolean isPageCountValid() {
        boolean ok = false;
        try {
            Integer pageCount = Integer.valueOf(getString(R.string.OnboardingPageNumber));
            if (pageCount.intValue() != 0) {
                ok = true;
            }
        } catch (Exception e) {
        }
        return ok;
    }

    @Override
    public final String getAnalyticsScreenName()
    {
        return "/onboarding";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The wipe runs before the page check, so it happens whether onboarding is shown or
        // skipped.
        boolean clean = getIntent().getBooleanExtra("intent_clean", false);
        if (clean) {
            Realm tmpRealm = Realm.getDefaultInstance();
            tmpRealm.beginTransaction();
            tmpRealm.deleteAll();
            tmpRealm.commitTransaction();
            tmpRealm.close();
            PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
        }

        if (isPageCountValid()) {
            this.binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
            String count = getString(R.string.OnboardingPageNumber);
            try {
                this.pageCount = Integer.valueOf(count).intValue();
            } catch (Exception e) {
                this.pageCount = 1;
            }
            for (int index = 0; index < this.pageCount; index++) {
                this.pages.add(OnboardingPageFragment.newInstance(index));
            }

            setBackgroundImage(this.binding.backgroundImage);

            String resourceName = getString(R.string.OnboardingBackgroundLogo);
            int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
            if (resourceName.isEmpty() || resourceId == 0) {
                this.binding.imageView.setVisibility(View.GONE);
            } else {
                this.binding.imageView.setVisibility(View.VISIBLE);
                this.binding.imageView.setImageResource(resourceId);
            }

            this.binding.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(OnboardingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });

            // With a single page the indicator row is hidden, although its one dot is still
            // created below.
            if (pageCount <= 1) {
                this.binding.indicatorsLayout.setVisibility(View.GONE);
            }

            // Size and margin come from dimension resources in pixels, truncated to int; every dot
            // shares the same square LayoutParams.
            int indicatorSize = (int) getResources().getDimension(R.dimen.onboarding_indicator_size);
            int indicatorMargin = (int) getResources().getDimension(R.dimen.onboarding_indicator_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
            for (int index = 0; index < this.pageCount; index++) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.circle_indicator);
                this.indicators.add(imageView);
                this.binding.indicatorsLayout.addView(imageView, params);
            }
            updateIndicators(0);

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), pages);
            this.binding.viewPager.setAdapter(adapter);
            // An offscreen limit equal to the page count keeps every page fragment in memory
            // instead of letting the pager destroy distant ones.
            this.binding.viewPager.setOffscreenPageLimit(this.pageCount);
            this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int newState) { }
                @Override
                public final void onPageScrolled(int currentPage, float positionOffset, int positionOffsetPixels) {
                    // ViewPager reports the left-hand page and the pixel offset: that page gets
                    // the offset with false, and the page to its right gets the same offset with
                    // true. On the last page the index check skips the right-hand call.
                    pages.get(currentPage).setParallaxOffset(positionOffsetPixels, false);
                    int nextPageIndex = currentPage + 1;
                    if (nextPageIndex < pages.size()) {
                        pages.get(nextPageIndex).setParallaxOffset(positionOffsetPixels, true);
                    }

                }
                @Override
                public final void onPageSelected(int pageIndex) {
                    // Exactly one page is marked active per selection, and the dots follow the
                    // same index.
                    for (int index = 0; index < pages.size(); index++) {
                        pages.get(index).setPageActive(index == pageIndex);
                    }
                    updateIndicators(pageIndex);
                }
            });
            // The return keeps the fallback below from running once the pages are set up.
            return;
        }
        // No onboarding pages configured: go straight to the login screen
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("logo", true);
        startActivity(intent);
        finish();
    }
}
