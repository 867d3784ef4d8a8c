/*
 * Checks the generic build's login, where the entered credentials first lead to one or more
 * promoters and only then to the usual login. Both tests reuse the static helpers of LoginTest:
 * login builds the login screen with filled fields, the click starts the flow, and
 * assertLoggedInAs waits for Home and checks the stored user, the default project and the push
 * registration. The chosen promoter's flavor and colour are then read back from default
 * preferences and ThemeColors.
 */
package com.belbelia.android;

import static com.belbelia.android.LoginTest.assertLoggedInAs;
import static com.belbelia.android.LoginTest.login;
import static com.belbelia.android.LoginTest.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.belbelia.android.model.realm.v2.Promoter;
import com.belbelia.android.ui.ThemeColors;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J4: in the generic build the login button goes through the pre-auth and the user's promoter. */
@RunWith(GenericBuild.class)
public class GenericLoginTest extends RunsApp {

    @Test
    public void loginWithOnePromoterSavesItsFlavorAndColourThenLogsIn() throws Exception {
        // Confirms the test runs under the generic package, so a failure here points at the runner
        // rather than at the login.
        assertEquals("fr.belbelia.belbelia.android", RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = login("claire.martin@example.com", "secret1");
        activity.findViewById(R.id.login_button).performClick();
        assertLoggedInAs(server, activity, 1);
        assertEquals("demo", preferences().getString("sp_generic_flavor", null));
        assertEquals("#2E7D32", preferences().getString("sp_generic_color", null));
        // The string "#2E7D32" becomes the int 0xFF2E7D32, which is the same RGB with a fully
        // opaque alpha byte put in front.
        assertEquals(0xFF2E7D32, ThemeColors.colorPrimary);
        Realm store = Realm.getDefaultInstance();
        assertEquals(1, store.where(Promoter.class).findFirst().getId());
        store.close();
    }

    @Test
    public void loginWithoutPromoterShowsTheErrorAndWithSeveralLetsThePickDecide() throws Exception {
        Activity activity = login("no.project@example.com", "secret4");
        activity.findViewById(R.id.login_button).performClick();
        LoginTest.waitForToast(activity.getString(R.string.error_no_project));
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        assertNull(preferences().getString("sp_generic_flavor", null));

        activity = login("nina.rossi@example.com", "secret3");
        activity.findViewById(R.id.login_button).performClick();
        // With two promoters no login happens at once, so the test waits for the choice dialog
        // instead of a started activity.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, list.getCount());
        assertEquals("Harbour Living", list.getItemAtPosition(1));
        // Position 1 picks the second item, so the saved flavor and colour must come from the
        // picked promoter and not from the first one in the list.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertLoggedInAs(server, activity, 3);
        assertEquals("harbour", preferences().getString("sp_generic_flavor", null));
        assertEquals(0xFF1565C0, ThemeColors.colorPrimary);
    }
}
