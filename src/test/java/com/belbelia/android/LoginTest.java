/*
 * Covers the login screen from the click to Home, and the ways the login can stop early. The
 * static helpers fill in the form, wait for the next started activity or a toast, read default
 * preferences and assert a complete login, and GenericLoginTest and other classes reuse them. A
 * login counts as complete only when Home is started, the user and projects are in Realm, the
 * first project is the default and the server holds a push registration for that user with this
 * device's token. Every failing path must leave the button enabled and start nothing.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.belbelia.android.activity.AskEmailActivity;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.LoginActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.server.ApiServer;
import com.google.gson.JsonObject;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 login and J6 missing email as the login joins it (J4, the generic build's, in GenericLoginTest). */
public class LoginTest extends RunsApp {

    static Activity login(String email, String password) {
        // setup() runs the whole lifecycle, so the views exist before the fields are filled;
        // nothing is clicked here.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_email_field)).setText(email);
        ((EditText) activity.findViewById(R.id.login_password_field)).setText(password);
        return activity;
    }

    /** Runs until the activity starts another one, and returns it. */
    static Intent nextStarted(Activity activity) throws Exception {
        // Peeking keeps the intent in place during the wait, and the get then removes it, so a
        // second call waits for a new start.
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so the wait passes only once the expected text is the
        // newest toast shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void assertLoggedInAs(ApiServer server, Activity activity, int userId) throws Exception {
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        Realm store = Realm.getDefaultInstance();
        assertEquals(userId, store.where(User.class).findFirst().getId());
        // The default must be the first stored project, and the -1 fallback makes this fail when
        // no default was written.
        assertEquals(store.where(Project.class).findAll().get(0).getId(), preferences().getInt("sp_default_project", -1));
        store.close();
        // Only the first registration the server recorded is read, so only one successful login
        // may happen before this check.
        JsonObject push = server.list("pushRegistrations").get(0).getAsJsonObject();
        assertEquals(userId, push.get("user").getAsInt());
        // The token sent must match the push id kept in the "push" preferences file, which ties
        // the registration to this device.
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("push", 0).getString("push_id", null),
                push.getAsJsonObject("push").get("token").getAsString());
    }

    @Test
    public void loginStoresTheUserAndProjectsRegistersThePushIdAndOpensHome() throws Exception {
        Activity activity = login("claire.martin@example.com", "secret1");
        activity.findViewById(R.id.login_button).performClick();
        assertLoggedInAs(server, activity, 1);
        Realm store = Realm.getDefaultInstance();
        assertEquals(2, store.where(Project.class).findAll().size());
        store.close();
    }

    @Test
    public void aPushRegistrationWithoutNetworkEndsTheLoginWithTheError() throws Exception {
        Activity activity = login("claire.martin@example.com", "secret1");
        activity.findViewById(R.id.login_button).performClick();
        // Once the projects are asked for (the task that stores the user), the server is gone for
        // the push registration
        long end = System.currentTimeMillis() + 10000;
        while (Realm.getDefaultInstance().where(User.class).findFirst() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        // Starting and then stopping a server gives an address where nothing listens; pointing the
        // property at it and resetting the client makes the next request, the push registration,
        // fail.
        ApiServer gone = new ApiServer();
        System.setProperty("belbelia.server", gone.start());
        gone.stop();
        BelbeLiaApi.reset();
        waitForToast(activity.getString(R.string.error));
        // The failure comes after the projects were stored, so both projects stay, yet the dialog
        // is closed, the button is back and no activity started.
        assertEquals(2, Realm.getDefaultInstance().where(Project.class).findAll().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndEnablesTheButtonAgain() throws Exception {
        Activity activity = login("claire.martin@example.com", "wrong");
        activity.findViewById(R.id.login_button).performClick();
        // The button is disabled as soon as the click starts the request, before any answer
        // arrives.
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());
        waitForToast(activity.getString(R.string.error));
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountWithoutProjectWipesTheStoreAndPreferences() throws Exception {
        Activity activity = login("no.project@example.com", "secret4");
        activity.findViewById(R.id.login_button).performClick();
        waitForToast(activity.getString(R.string.error_no_project));
        Realm store = Realm.getDefaultInstance();
        assertNull(store.where(User.class).findFirst());
        store.close();
        // Every preference is gone, not only the login's own keys.
        assertTrue(preferences().getAll().isEmpty());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
    }

    /**
     * J6: backing out of the e-mail screen ends the login; the address asked for is saved on the
     * user by the server and the login goes on with it.
     */
    @Test
    public void accountWithoutEmailAsksForItThenLogsInWithIt() throws Exception {
        Activity activity = login("TEMP-0002", "secret2");
        activity.findViewById(R.id.login_button).performClick();
        // The first start goes to the e-mail screen, and cancelling it ends the login and closes
        // the progress dialog.
        Shadows.shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.login_button).performClick();
        Intent ask = nextStarted(activity);
        assertEquals(AskEmailActivity.class.getName(), ask.getComponent().getClassName());

        // The e-mail screen is built from the very intent the login started, so it gets the same
        // extras.
        Activity askEmail = Robolectric.buildActivity(AskEmailActivity.class, ask).setup().get();
        ((EditText) askEmail.findViewById(R.id.ask_email_email_field)).setText("paul.durand@example.com");
        askEmail.findViewById(R.id.ask_email_send).performClick();
        waitFor(askEmail::isFinishing);
        // The second user in the server's list now carries the address typed on the e-mail screen.
        assertEquals("paul.durand@example.com", server.list("users").get(1).getAsJsonObject().get("email").getAsString());
        Intent result = Shadows.shadowOf(askEmail).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(askEmail).getResultCode());

        // Handing the e-mail screen's result back to the login lets the flow go on to Home as user
        // 2.
        Shadows.shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, result);
        assertLoggedInAs(server, activity, 2);
    }
}
