/*
 * Exercises the API client against the test server. A call made with the stored token succeeds and
 * the same call without it gets 401. With the "belbelia.server" system property cleared, the base
 * address comes from the flavor preference. checkResponse toasts the server's message or a generic
 * error, and sends unauthorized answers to onboarding. The isStale and saveTimestamp pair keeps a
 * fetched list fresh for one minute.
 */
package com.belbelia.android;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belbelia.android.activity.GalleryFullScreenActivity;
import com.belbelia.android.activity.OnboardingActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.ui.BaseActivity;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** J17: the API client, its token, address, answer check and cache rule. */
public class ApiTest extends RunsApp {

    @Test
    public void callsCarryTheStoredTokenAndTheFlavorPicksTheAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        logIn("claire.martin@example.com", "secret1");
        // The second argument true makes the call carry the token that logIn stored, so the server
        // returns the user's profile.
        assertEquals("Claire", BelbeLiaApi.getService(context, true).getCurrentUser().execute().body().getFirstname());
        // Without the token the same request is refused with 401.
        assertEquals(401, BelbeLiaApi.getService(context, false).getCurrentUser().execute().code());

        // Without the loopback setting, the address is the flavor's
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sp_generic_flavor", "harbour").commit();
        // clearProperty returns the previous value, which the finally block puts back so later
        // tests keep the loopback address.
        String loopback = System.clearProperty("belbelia.server");
        try {
            // The service is rebuilt after reset, so the next getService picks up the flavor
            // address instead of the one already in use.
            BelbeLiaApi.reset();
            // request() builds the call without sending it, so only the URL is checked: the
            // "harbour" flavor becomes the host's first label.
            assertEquals("https://harbour.prod.api-host.example/api/projects",
                    BelbeLiaApi.getService(context, true).getProjects().request().url().toString());
        } finally {
            System.setProperty("belbelia.server", loopback);
        }
    }

    @Test
    public void refusedAnswersShowTheirMessageOrTheGenericErrorAndUnauthorizedOnesLeadToOnboarding() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        BaseActivity activity = Robolectric.buildActivity(GalleryFullScreenActivity.class).setup().get();

        // Project 99 is unknown to the server, so checkResponse returns false and toasts the
        // server's own message.
        assertFalse(BelbeLiaApi.checkResponse(BelbeLiaApi.getService(activity, true).getDocuments(99).execute(), activity));
        assertEquals("Unknown project", ShadowToast.getTextOfLatestToast());
        // A 500 answer with an empty body carries no message, so the generic error text is shown
        // instead.
        assertFalse(BelbeLiaApi.checkResponse(Response.error(500, ResponseBody.create(null, "")), activity));
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        // Neither of these refusals leaves the screen.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // The same check on an unauthorized answer starts onboarding with the "intent_clean" extra
        // and with NEW_TASK plus CLEAR_TASK, which drops the back stack.
        assertFalse(BelbeLiaApi.checkResponse(BelbeLiaApi.getService(activity, false).getProjects().execute(), activity));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("intent_clean", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void aFetchedListStaysFreshForAMinute() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A key that was never saved counts as stale.
        assertTrue(BelbeLiaApi.isStale(preferences, "sp_project_events"));
        BelbeLiaApi.saveTimestamp(preferences, "sp_project_events");
        assertFalse(BelbeLiaApi.isStale(preferences, "sp_project_events"));
        // A timestamp 59 s old is still fresh and one 61 s old is stale, which puts the limit at
        // one minute.
        preferences.edit().putLong("sp_project_events", System.currentTimeMillis() - 59000).commit();
        assertFalse(BelbeLiaApi.isStale(preferences, "sp_project_events"));
        preferences.edit().putLong("sp_project_events", System.currentTimeMillis() - 61000).commit();
        assertTrue(BelbeLiaApi.isStale(preferences, "sp_project_events"));
    }
}
