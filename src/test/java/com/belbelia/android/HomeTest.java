/*
 * Drives Home's bottom navigation, where each of four tabs is a ContainerFragment in a ViewPager
 * holding its own fragment stack. The static helpers start Home, find a tab's container by its
 * "index" argument, switch tabs through the bar and read the messages badge, and other test
 * classes reuse them. The tests check that each tab shows its root screen, that a start on wifi
 * replaces stored data with the server's, and how back and reselecting a tab unwind a tab's stack.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.fragment.ContainerFragment;
import com.belbelia.android.fragment.ConversationsFragment;
import com.belbelia.android.fragment.GalleryFragment;
import com.belbelia.android.fragment.PracticalFragment;
import com.belbelia.android.fragment.ProjectFragment;
import com.belbelia.android.fragment.YouFragment;
import com.belbelia.android.model.realm.v2.User;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J7: Home, its four tabs with a stack each, the badge and the refresh on a fast network. */
public class HomeTest extends RunsApp {

    /**
     * Runs Home through its full lifecycle and lets queued work run, so callers find the tabs
     * already attached.
     */
    static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(200);
        return home;
    }

    /** The container of a tab. */
    static ContainerFragment tab(HomeActivity home, int index) {
        // Searches every fragment of the activity instead of relying on pager positions, and
        // returns null when no container with that index is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContainerFragment && ((ContainerFragment) f).getArguments().getInt("index") == index) {
                return (ContainerFragment) f;
            }
        }
        return null;
    }

    /**
     * Selects through the bar as a user would; the test below shows that this also moves the pager
     * to the same index.
     */
    static void selectTab(HomeActivity home, int index) {
        ((AHBottomNavigation) home.findViewById(R.id.home_bottom_navigation)).setCurrentItem(index);
        idle(100);
    }

    /** The badge text of the messages tab (the second badge view of the bar). */
    static String badge(HomeActivity home) {
        // The library gives every badge the same view id, so the bar's tree is walked in order and
        // the second match is taken; with fewer than two badges get(1) throws.
        List<TextView> badges = new ArrayList<>();
        findBadges(home.findViewById(R.id.home_bottom_navigation), badges);
        return badges.get(1).getText().toString();
    }

    /**
     * Depth-first walk: a badge is collected without descending into it, and any other group has
     * its children visited in order.
     */
    private static void findBadges(View view, List<TextView> badges) {
        if (view.getId() == com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification) {
            badges.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findBadges(((ViewGroup) view).getChildAt(i), badges);
            }
        }
    }

    @Test
    public void homeShowsEachTabAndRefreshesOnWifi() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        logIn("claire.martin@example.com", "secret1");
        // Removing the default project makes the later wait meaningful, since the key reads -1
        // until the refresh writes 1.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("sp_default_project").commit();
        Realm store = Realm.getDefaultInstance();
        store.beginTransaction();
        store.where(User.class).findFirst().setFirstname("Old");
        store.commitTransaction();
        // Wifi is set as the connected network before Home starts, because the refresh is tied to
        // a fast network.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        HomeActivity home = startHome();
        Class<?>[] screens = {ProjectFragment.class, ConversationsFragment.class, PracticalFragment.class, YouFragment.class};
        for (int i = 0; i < 4; i++) {
            selectTab(home, i);
            assertEquals(i, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
            // Each tab's container must show its root screen, matched here by order, and that
            // screen must be visible and not merely attached.
            assertEquals(screens[i], tab(home, i).getCurrentFragment().getClass());
            assertTrue(tab(home, i).getCurrentFragment().isVisible());
        }

        // The server's user and the first project as default replace what was stored
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(context).getInt("sp_default_project", -1) == 1);
        assertEquals("Claire", store.where(User.class).findFirst().getFirstname());
    }

    @Test
    public void backPopsTheTabStackAndReselectReturnsToItsRoot() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = startHome();

        // Pushes a gallery on the first tab; one back press pops it and keeps the activity open,
        // because the stack held more than its root.
        home.showEmptyGallery();
        idle(100);
        assertTrue(tab(home, 0).getCurrentFragment() instanceof GalleryFragment);
        home.onBackPressed();
        idle(100);
        assertTrue(tab(home, 0).getCurrentFragment() instanceof ProjectFragment);
        assertFalse(home.isFinishing());

        home.showEmptyGallery();
        idle(100);
        Fragment between = tab(home, 0).getCurrentFragment();
        home.showEmptyGallery();
        idle(100);
        // Selecting the tab that is already selected drops everything above the root, so the stack
        // holds 1.
        selectTab(home, 0);
        assertEquals(1, tab(home, 0).getStackSize());
        // The fragments above the root leave the tab's fragment manager
        assertNull(between.getFragmentManager());
        assertTrue(tab(home, 0).getCurrentFragment().isVisible());

        // With only the root left, back has nothing to pop and finishes Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
