package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.belbelia.android.activity.AskEmailActivity;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.LoginActivity;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.Promoter;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.ThemeColors;
import com.google.gson.JsonObject;

import fr.verrecchia.belbelia.android.R;

import io.realm.bm;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 login, J4 generic-build login (pre-auth) and J6 missing email as the login joins it. */
public class LoginTest extends RunsApp {

    private static Activity login(String email, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_email_field)).setText(email);
        ((EditText) activity.findViewById(R.id.login_password_field)).setText(password);
        return activity;
    }

    /** Runs until the activity starts another one, and returns it. */
    private static Intent nextStarted(Activity activity) throws Exception {
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void assertLoggedInAs(Activity activity, int userId) throws Exception {
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        bm store = bm.n();
        assertEquals(userId, store.a(User.class).b().getId());
        assertEquals(store.a(Project.class).a().get(0).getId(), preferences().getInt("sp_default_project", -1));
        store.close();
        JsonObject push = server.list("pushRegistrations").get(0).getAsJsonObject();
        assertEquals(userId, push.get("user").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("push", 0).getString("push_id", null),
                push.getAsJsonObject("push").get("token").getAsString());
    }

    @Test
    public void loginStoresTheUserAndProjectsRegistersThePushIdAndOpensHome() throws Exception {
        Activity activity = login("claire.martin@example.com", "secret1");
        activity.findViewById(R.id.login_button).performClick();
        assertLoggedInAs(activity, 1);
        bm store = bm.n();
        assertEquals(2, store.a(Project.class).a().size());
        store.close();
    }

    @Test
    public void wrongPasswordShowsTheErrorAndEnablesTheButtonAgain() throws Exception {
        Activity activity = login("claire.martin@example.com", "wrong");
        activity.findViewById(R.id.login_button).performClick();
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
        bm store = bm.n();
        assertNull(store.a(User.class).b());
        store.close();
        assertTrue(preferences().getAll().isEmpty());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
    }

    /** J6: the address asked for is saved on the user by the server and the login goes on with it. */
    @Test
    public void accountWithoutEmailAsksForItThenLogsInWithIt() throws Exception {
        Activity activity = login("TEMP-0002", "secret2");
        activity.findViewById(R.id.login_button).performClick();
        Intent ask = nextStarted(activity);
        assertEquals(AskEmailActivity.class.getName(), ask.getComponent().getClassName());

        Activity askEmail = Robolectric.buildActivity(AskEmailActivity.class, ask).setup().get();
        ((EditText) askEmail.findViewById(R.id.ask_email_email_field)).setText("paul.durand@example.com");
        askEmail.findViewById(R.id.ask_email_send).performClick();
        waitFor(askEmail::isFinishing);
        assertEquals("paul.durand@example.com", server.list("users").get(1).getAsJsonObject().get("email").getAsString());
        Intent result = Shadows.shadowOf(askEmail).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(askEmail).getResultCode());

        Shadows.shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, result);
        assertLoggedInAs(activity, 2);
    }

    /** The generic build (package fr.belbelia.belbelia.android) logs in through loginWithPreAuth. */
    private static void loginWithPreAuth(Activity activity) throws Exception {
        Method method = LoginActivity.class.getDeclaredMethod("loginWithPreAuth");
        method.setAccessible(true);
        method.invoke(activity);
    }

    @Test
    public void preAuthWithOnePromoterSavesItsFlavorAndColourThenLogsIn() throws Exception {
        Activity activity = login("claire.martin@example.com", "secret1");
        loginWithPreAuth(activity);
        assertLoggedInAs(activity, 1);
        assertEquals("demo", preferences().getString("sp_generic_flavor", null));
        assertEquals("#2E7D32", preferences().getString("sp_generic_color", null));
        assertEquals(0xFF2E7D32, ThemeColors.colorPrimary);
        bm store = bm.n();
        assertEquals(1, store.a(Promoter.class).b().getId());
        store.close();
    }

    @Test
    public void preAuthWithoutPromoterShowsTheErrorAndWithSeveralLetsThePickDecide() throws Exception {
        Activity activity = login("no.project@example.com", "secret4");
        loginWithPreAuth(activity);
        waitForToast(activity.getString(R.string.error_no_project));
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        assertNull(preferences().getString("sp_generic_flavor", null));

        activity = login("nina.rossi@example.com", "secret3");
        loginWithPreAuth(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, list.getCount());
        assertEquals("Harbour Living", list.getItemAtPosition(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertLoggedInAs(activity, 3);
        assertEquals("harbour", preferences().getString("sp_generic_flavor", null));
        assertEquals(0xFF1565C0, ThemeColors.colorPrimary);
    }
}
