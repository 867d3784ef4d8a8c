package com.belbelia.android;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.OnboardingActivity;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Document;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13: the you tab, profile, project switch and disconnect. */
public class YouTest extends RunsApp {

    static <E extends io.realm.RealmModel> int stored(Class<E> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }

    @Test
    public void anEditedProfileIsSavedOnTheServer() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        BaseFragment you = PracticalTest.top(PracticalTest.home(3), 3);
        EditText address = you.getView().findViewById(R.id.you_infos_address);
        assertEquals("12 rue des Lilas", address.getText().toString());
        assertEquals("0600000001", ((EditText) you.getView().findViewById(R.id.you_infos_mobile)).getText().toString());
        assertEquals("claire.martin@example.com", ((EditText) you.getView().findViewById(R.id.you_infos_email)).getText().toString());

        MenuItem save = ((Toolbar) you.getView().findViewById(R.id.you_toolbar)).getMenu().getItem(0);
        assertFalse(save.isVisible());
        address.setText("1 place Bellecour");
        assertTrue(save.isVisible());
        ((EditText) you.getView().findViewById(R.id.you_infos_email)).setText("claire@example.org");
        ((Toolbar) you.getView().findViewById(R.id.you_toolbar)).getMenu().performIdentifierAction(save.getItemId(), 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("1 place Bellecour", server.list("users").get(0).getAsJsonObject().get("address").getAsString());
        assertEquals("claire@example.org", server.list("users").get(0).getAsJsonObject().get("email").getAsString());
        assertEquals("1 place Bellecour", Realm.getDefaultInstance().where(User.class).findFirst().getAddress());
    }

    @Test
    public void aSaveAnsweredAfterHomeIsClosedIsStillStored() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeTest.selectTab(home.get(), 3);
        idle(1900);
        BaseFragment you = PracticalTest.top(home.get(), 3);
        ((EditText) you.getView().findViewById(R.id.you_infos_mobile)).setText("0600000009");
        Toolbar toolbar = you.getView().findViewById(R.id.you_toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        home.pause().stop().destroy();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0600000009", Realm.getDefaultInstance().where(User.class).findFirst().getCellphone());
    }

    @Test
    public void pickingAnotherProjectClearsThePreviousOnesDataAndReopensHome() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = PracticalTest.home(3);
        waitFor(() -> stored(Document.class) > 0 && stored(Conversation.class) > 0);
        ViewGroup projects = PracticalTest.top(home, 3).getView().findViewById(R.id.you_projects_layout);
        // Two rows with a gap between them
        assertEquals(3, projects.getChildCount());
        assertEquals("Harbour View", ((TextView) projects.getChildAt(2).findViewById(R.id.project_name)).getText().toString());
        projects.getChildAt(2).performClick();

        assertEquals(0, stored(Document.class));
        assertEquals(0, stored(Conversation.class));
        assertEquals(1, stored(User.class));
        assertEquals(2, stored(Project.class));
        assertFalse(home.preferences.contains("sp_pratical_documents"));
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        HomeActivity reopened = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(2, reopened.getCurrentProject().getId());
    }

    @Test
    public void confirmedDisconnectWipesEverythingAndOpensOnboarding() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = PracticalTest.home(3);
        PracticalTest.top(home, 3).getView().findViewById(R.id.you_disconnect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(0, stored(User.class));
        assertEquals(0, stored(Project.class));
        assertTrue(home.preferences.getAll().isEmpty());
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
