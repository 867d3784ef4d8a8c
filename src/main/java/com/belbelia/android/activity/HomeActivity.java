/*
 * Hosts the app's four-tab home screen. A bottom navigation bar drives a view pager whose
 * MainPagerAdapter keeps a stack of fragments for each tab, and the activity records the fragment
 * on screen in currentFragment. Tab selection, back presses, the action-bar arrow and the show*
 * methods all change the adapter's stacks and then refresh currentFragment, which isAllowed uses
 * so that only the visible fragment may act. On a fast connection, creation downloads the current
 * user and then that user's projects into Realm and records a default project. Static fields such
 * as selectedTab keep their values across activity instances within the process.
 */
package com.belbelia.android.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.databinding.HomeBindingBase;
import com.belbelia.android.fragment.ConversationsFragment;
import com.belbelia.android.fragment.GalleryFragment;
import com.belbelia.android.fragment.NewConversationFragment;
import com.belbelia.android.fragment.WebViewFragment;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.ProjectReferent;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.project.MainPagerAdapter;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.ui.BaseFragment;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {

    /**
     * Static, so the chosen tab survives the activity being recreated in the same process;
     * onCreate moves back to it 100 ms after setup.
     */
    public static int selectedTab = 0;
    public static int pendingPracticalPage = -1;
    HomeBindingBase binding;
    MainPagerAdapter fragmentAdapter;
    /**
     * The fragment treated as visible. Every navigation path reassigns it, and isAllowed,
     * onBackPressed, the tab listener and the delayed init in onCreate read it.
     */
    BaseFragment currentFragment;

    public static String pendingPublicationId = "";
    public static String pendingConversationId;

    /**
     * Replaces the content of tab 1, the messages tab, with a new-conversation screen for this
     * referent and makes it current. projectReferent must not be null, since its id is read first.
     */
    public final void showNewConversation(ProjectReferent projectReferent) {
        currentFragment = NewConversationFragment.newInstance(projectReferent.getId());
        fragmentAdapter.setFragmentAt(currentFragment, 1);
    }

    /**
     * Puts a gallery for url on tab 0, the project tab, and makes it the current fragment.
     */
    public final void showGallery(String url) {
        currentFragment = GalleryFragment.newInstance(true, true, url);
        fragmentAdapter.setFragmentAt(currentFragment, 0);
    }

    /**
     * Shows title and html in a web view on tab 2, the practical tab; the middle argument is
     * passed as an empty string.
     */
    public final void showService(String title, String html) {
        currentFragment = WebViewFragment.newInstance(title, "", html);
        fragmentAdapter.setFragmentAt(currentFragment, 2);
    }

    @Override
    public final boolean isAllowed(BaseFragment fragment){
        // Compares by reference, so only the fragment last stored in currentFragment passes. A
        // fragment on another tab, or one already replaced through setFragmentAt, is refused.
        return currentFragment == fragment;
    }

    public final void showEmptyGallery() {
        // Works like showGallery, but with the second flag false and no url.
        currentFragment = GalleryFragment.newInstance(true, false, "");
        fragmentAdapter.setFragmentAt(currentFragment, 0);
    }

    public final void reselectTab() {
        // Steps the selected tab's stack back one level through the adapter, then re-reads the top
        // fragment so that currentFragment matches what is shown.
        fragmentAdapter.handleBackPressed(selectedTab);
        currentFragment = fragmentAdapter.getFragmentContent(selectedTab);
    }

    // the badge always goes on the messages tab
    public final void updateBadge(int count, int tabIndex) {
        // A count of 0 or below is passed as an empty string instead of "0"; a count of 3 becomes
        // "3".
        String badgeValue = count > 0 ? String.valueOf(count) : "";
        binding.bottomNavigation.setNotification(badgeValue, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 110 returning RESULT_OK with data, and only if tab 1 has a
        // fragment, by rebuilding that fragment's views.
        if (requestCode == 110 && resultCode == RESULT_OK && data != null && fragmentAdapter.getFragmentContent(1) != null) {
            fragmentAdapter.getFragmentContent(1).onInitViews();
        }
    }

    @Override
    public void onBackPressed() {

        // handleBackPressed returns true when the adapter took the press within the tab's stack;
        // in that case only currentFragment needs refreshing.
        if (!fragmentAdapter.handleBackPressed(selectedTab)) {
            if (selectedTab == 1) {
                // On the messages tab the fragment decides. The cast needs currentFragment to be a
                // ConversationsFragment here, and the activity's default back runs only when the
                // fragment returns true.
                if (((ConversationsFragment) currentFragment).onBackPressed()) {
                    super.onBackPressed();
                }
                return;
            }
            // On other tabs with nothing left to pop, the default back behaviour runs.
            super.onBackPressed();
        } else {
            currentFragment = fragmentAdapter.getFragmentContent(selectedTab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        // The result is used as a NetworkInfo and null-checked, so without a connected network the
        // whole sync is skipped.
        NetworkInfo activeNetwork = android.support.a.a_2.a(HomeActivity.this);
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // only sync over Wi-Fi or a fast mobile network
            NetworkInfo network = android.support.a.a_2.a(HomeActivity.this);
            // Wi-Fi counts as fast. For mobile, only the listed 3G/4G subtypes count, so
            // NETWORK_TYPE_EDGE, for example, reaches default, leaves this false and skips the
            // sync.
            boolean fastConnection = false;
            if (network != null && network.isConnected()) {
                int type = network.getType();
                int subtype = network.getSubtype();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    fastConnection = true;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    switch (subtype) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            fastConnection = true;
                            break;
                        default:
                            break;
                    }
                }
            }

            if (fastConnection) {
                // The two requests are chained: projects are fetched only after the user response
                // succeeded and was stored.
                BelbeLiaApi.getService(HomeActivity.this, true).getCurrentUser().enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {

                        // When checkResponse returns false, the callback stops without hiding the
                        // loading indicator or showing an error here.
                        if (!BelbeLiaApi.checkResponse(response, HomeActivity.this))
                            return;

                        if (response.isSuccessful() && response.body() != null) {
                            // copyToRealmOrUpdate must run inside a write transaction; it inserts
                            // the user or overwrites the row with the same primary key.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(response.body());
                            realm.commitTransaction();

                            // download user projects
                            BelbeLiaApi.getService(HomeActivity.this, true).getProjects().enqueue(new Callback<List<Project>>() {
                                @Override
                                public void onResponse(Call<List<Project>> call, Response<List<Project>> response) {

                                    if (!BelbeLiaApi.checkResponse(response, HomeActivity.this))
                                        return;

                                    if (response.isSuccessful() && response.body() != null) {
                                        // store user projects
                                        realm.beginTransaction();
                                        // Keeps the managed copies that Realm returns, so the
                                        // first project's id can be read after commit.
                                        List<Project> projects = realm.copyToRealmOrUpdate(response.body());
                                        realm.commitTransaction();

                                        // check if there is a default project
                                        int id = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getInt("sp_default_project", -1);
                                        // -1 means no default was ever saved. For example, with no
                                        // saved value and projects with ids 7 and 9, 7 is stored.
                                        // An existing default is never replaced, and an empty list
                                        // stores nothing.
                                        if (id == -1 && projects.size() > 0) {
                                            // no default -> store the first one
                                            PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).edit().putInt("sp_default_project", projects.get(0).getId()).apply();
                                        }
                                    } else {
                                        hideLoading();
                                        showToast(getString(R.string.error));
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<Project>> call, Throwable t) {
                                    hideLoading();
                                    // A network failure in either request closes the home screen,
                                    // unlike an unsuccessful response, which only shows the error
                                    // toast.
                                    finish();
                                    showToast(getString(R.string.error));
                                }
                            });
                        } else {
                            hideLoading();
                            showToast(getString(R.string.error));
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        hideLoading();
                        finish();
                        showToast(getString(R.string.error));
                    }
                });
            }
        }

        // Create items
        AHBottomNavigationItem projectTab =
                new AHBottomNavigationItem(getString(R.string.projectvc_title), ViewEffects.createIconView(this, R.string.font_timeline, android.R.color.black, R.dimen.home_icon_font_size), 0);
        AHBottomNavigationItem messagesTab =
                new AHBottomNavigationItem(getString(R.string.chatvc_title), ViewEffects.createIconView(this, R.string.font_chat, android.R.color.black, R.dimen.home_icon_font_size), 0);
        AHBottomNavigationItem practicalTab =
                new AHBottomNavigationItem(getString(R.string.practicalvc_title), ViewEffects.createIconView(this, R.string.font_documents, android.R.color.black, R.dimen.home_icon_font_size), 0);
        AHBottomNavigationItem youTab =
                new AHBottomNavigationItem(getString(R.string.youvc_title), ViewEffects.createIconView(this, R.string.font_you, android.R.color.black, R.dimen.home_icon_font_size), 0);

        // Add items
        List<AHBottomNavigationItem> bottomMenuItems = new ArrayList<>();
        // Insertion order fixes the tab indices used throughout: 0 project, 1 messages, 2
        // practical, 3 you.
        bottomMenuItems.add(0, projectTab);
        bottomMenuItems.add(1, messagesTab);
        bottomMenuItems.add(2, practicalTab);
        bottomMenuItems.add(3, youTab);
        binding.bottomNavigation.addItems(bottomMenuItems);

        // Set style
        binding.bottomNavigation.setForceTint(true);
        binding.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        binding.bottomNavigation.setDefaultBackgroundColor(ThemeColors.colorTint);
        binding.bottomNavigation.setAccentColor(ThemeColors.colorPrimaryDark);
        binding.bottomNavigation.setNotificationBackgroundColor(ThemeColors.colorAccent);

        // Set listeners
        binding.bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                selectedTab = position;
                if (wasSelected) {
                    // Reselecting a tab that shows only its root fragment refreshes the current
                    // fragment's views and stays put. With a deeper stack it pops to the root
                    // first, then falls through to switch the page.
                    if (fragmentAdapter.getStackSize(position) <= 1) {
                        currentFragment.onInitViews();
                        return true;
                    }
                    fragmentAdapter.popToRoot(position);
                }
                // false turns off the scroll animation; currentFragment is then re-read from the
                // adapter and the screen is tracked.
                binding.viewPager.setCurrentItem(position, false);
                currentFragment = fragmentAdapter.getFragmentContent(position);
                currentFragment.trackScreen();
                return true;
            }
        });

        binding.viewPager.disableSwiping(false);
        // With four pages, a limit of 3 keeps every tab's page alive while another tab is shown.
        binding.viewPager.setOffscreenPageLimit(3);
        fragmentAdapter = new MainPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(fragmentAdapter);

        // Tab 0 is current at first, even when selectedTab holds another tab; the delayed runnable
        // then moves to selectedTab.
        currentFragment = fragmentAdapter.getFragment(0);
        currentFragment.trackScreen();

        // Posted with a 100 ms delay, so it runs after onCreate returns, on the thread whose
        // Looper the Handler took.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.bottomNavigation.setCurrentItem(selectedTab);
                currentFragment.onInitData();
            }
        }, 100);

        // Restores the stored unread-message count onto the messages tab; 0 or a missing key
        // leaves the badge untouched.
        if (preferences.getInt("sp_message_notifications", 0) > 0) {
            updateBadge(preferences.getInt("sp_message_notifications", 0), 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // ActionBar home button (back arrow)
        if (item.getItemId() == android.R.id.home) {
            // The action-bar back arrow pops one level on the selected tab, as back does, but
            // never finishes the activity; the item is still passed on to super.
            fragmentAdapter.handleBackPressed(selectedTab);
            currentFragment = fragmentAdapter.getFragmentContent(selectedTab);
        }

        return super.onOptionsItemSelected(item);
    }
}
