/*
 * Checks that opening a push notification brings Home up on the tab and the item named by its url.
 * openedOn follows the same chain the app does: the notification starts the launcher, the launcher
 * starts Home, and Home is built from the launcher's intent so whatever it carries reaches Home.
 * Each test then reads the selected tab and what Home started or pushed.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.belbelia.android.activity.ConversationDetailActivity;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.LauncherActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.fragment.GalleryFragment;

import com.onesignal.OneSignal;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J16: an opened notification's url picks the tab, and the item, Home opens on. */
public class NotificationTest extends RunsApp {

    /** Opens a notification, then follows what it starts: the launcher, then Home. */
    HomeActivity openedOn(String path) throws Exception {
        // The url is the test server's address followed by the path under test.
        OneSignal.openNotification(new JSONObject().put("url", server.url() + path));
        // Opening the notification must start the launcher first, not Home directly.
        Intent launch = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Home is built from the intent the launcher started rather than a new one, so it receives
        // what the launcher put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        idle(200);
        return home;
    }

    static int selectedTab(HomeActivity home) {
        return ((AHBottomNavigation) home.findViewById(R.id.home_bottom_navigation)).getCurrentItem();
    }

    @Test
    public void conversationNotificationOpensThatConversation() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = openedOn("/projects/1/conversations/101");
        // The conversation screen is started from Home later, not during setup, so the test waits
        // for it.
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Conversation 101 from the path becomes the "id" extra, and the messages tab, index 1, is
        // selected underneath it.
        assertEquals(101, detail.getIntExtra("id", -1));
        assertEquals(1, selectedTab(home));
    }

    @Test
    public void eventNotificationOpensThePublicationsPicture() throws Exception {
        // A timeline fetched a moment ago
        logIn("claire.martin@example.com", "secret1");
        Context context = RuntimeEnvironment.getApplication();
        Realm store = Realm.getDefaultInstance();
        store.beginTransaction();
        // Storing the timeline with a fresh timestamp gives Home event 401 locally, whose picture
        // is then expected in a gallery on the first tab.
        store.copyToRealmOrUpdate(BelbeLiaApi.getService(context, true).getTimeline(1).execute().body());
        store.commitTransaction();
        BelbeLiaApi.saveTimestamp(PreferenceManager.getDefaultSharedPreferences(context), "sp_project_events");
        HomeActivity home = openedOn("/projects/1/events/401");
        waitFor(() -> HomeTest.tab(home, 0).getCurrentFragment() instanceof GalleryFragment);
        assertTrue(HomeTest.tab(home, 0).getCurrentFragment().getArguments().getString("url").endsWith("/files/site1.png"));
        assertEquals(0, selectedTab(home));
    }

    @Test
    public void servicesNotificationOpensThePracticalServicesPage() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = openedOn("/projects/1/services");
        assertEquals(2, selectedTab(home));
        // The services path lands on the practical tab, index 2, with its inner pager on page 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pratical_view_pager)).getCurrentItem());
    }
}
