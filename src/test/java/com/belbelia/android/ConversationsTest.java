/*
 * Drives the conversations tab of the home screen. startConversations logs in, selects tab 1 and
 * waits for the three referents. toggleReferents taps the toolbar's first item, and pullDown calls
 * the refresh listener directly. The tests cover list order, unread markers and the tab badge,
 * pulling in a conversation created elsewhere, the referents panel and its overlay, Back handling,
 * and creating and opening a new conversation.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.belbelia.android.activity.ConversationDetailActivity;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.fragment.ConversationsFragment;
import com.belbelia.android.fragment.NewConversationFragment;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Person;
import com.belbelia.android.model.realm.v2.ProjectReferent;
import com.belbelia.android.model.retrofit.v2.ServerConversation;
import com.belbelia.android.model.retrofit.v2.ServerMessage;
import com.belbelia.android.project.ContactViewHolder;
import com.belbelia.android.project.ConversationViewHolder;

import com.google.gson.JsonObject;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J9 and J10: the conversations tab, its referents panel and a new conversation. */
public class ConversationsTest extends RunsApp {

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A row must be laid out before findViewHolderForAdapterPosition can return it, so the row
        // is scrolled into view and the layout gets 50 ms to run.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position);
    }

    static HomeActivity startConversations() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = HomeTest.startHome();
        HomeTest.selectTab(home, 1);
        RecyclerView referents = home.findViewById(R.id.conversations_recycler_view);
        // The referents list fills asynchronously; three rows mean it has loaded.
        waitFor(() -> referents.getAdapter().getItemCount() == 3);
        return home;
    }

    /** Taps the toolbar's new conversation item. */
    static void toggleReferents(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.conversations_toolbar);
        // performIdentifierAction on the first item's id acts as a tap on the menu.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        // Gives the panel time to change its visibility before the callers assert on it.
        idle(400);
    }

    /** What a pull on the list does once the spinner is out: the listener the app set is told. */
    static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // The listener is read from the private "mListener" field, so a support library that
        // renames that field makes this throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void conversationsListRefreshAndReferentsPanel() throws Exception {
        HomeActivity home = startConversations();
        RecyclerView list = home.findViewById(R.id.conversations_contact_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ConversationViewHolder first = (ConversationViewHolder) row(list, 0);
        assertEquals("Kitchen options", first.subject.getText().toString());
        // Only the first conversation has an unread message, so only its indicator shows.
        assertEquals(View.VISIBLE, first.unreadIndicator.getVisibility());
        ConversationViewHolder second = (ConversationViewHolder) row(list, 1);
        assertEquals("Parking space", second.subject.getText().toString());
        assertEquals(View.GONE, second.unreadIndicator.getVisibility());
        // The tab badge polls until it reads "1", matching the one unread conversation.
        waitFor(() -> "1".equals(HomeTest.badge(home)));

        // A conversation started elsewhere comes with a pull
        Context context = RuntimeEnvironment.getApplication();
        // The conversation and its message are created through the API and never enter the app's
        // store, so only a refresh can bring them in.
        Conversation garden = BelbeLiaApi.getService(context, true).createConversation(new ServerConversation("Garden", 11, 1, 1)).execute().body();
        BelbeLiaApi.getService(context, true).createMessage(new ServerMessage("Any news?", garden.getId(), null, new ArrayList<Integer>())).execute();
        pullDown(home.findViewById(R.id.conversations_swipe_refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The newly active conversation sorts first.
        assertEquals("Garden", ((ConversationViewHolder) row(list, 0)).subject.getText().toString());

        RecyclerView referents = home.findViewById(R.id.conversations_recycler_view);
        View overlay = home.findViewById(R.id.conversations_new_conversation_background);
        toggleReferents(home);
        assertEquals(View.VISIBLE, referents.getVisibility());
        // The overlay fades in to full alpha, with a tolerance of 0.01.
        assertEquals(1f, overlay.getAlpha(), 0.01);
        ContactViewHolder sophie = (ContactViewHolder) row(referents, 1);
        assertEquals("Sophie Bernard", sophie.name.getText().toString());
        // Her row, bound again to her without a picture, drops the one it showed
        waitFor(() -> sophie.media.getDrawable() != null);
        // Reflection sets the stored person's avatar to null without going through the model's own
        // methods.
        Field avatar = Person.class.getDeclaredField("avatar");
        avatar.setAccessible(true);
        avatar.set(Realm.getDefaultInstance().where(ProjectReferent.class).equalTo("id", 11).findFirst().getUser(), null);
        // When the same holder is bound again to a person without an avatar, the holder must clear
        // its image rather than keep the earlier one.
        referents.getAdapter().onBindViewHolder(sophie, 1);
        assertNull(sophie.media.getDrawable());
        // Tapping the overlay closes the panel and hides the overlay.
        overlay.performClick();
        idle(400);
        assertEquals(View.GONE, referents.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        toggleReferents(home);
        // Picking a referent closes the panel and opens a new conversation fragment in the tab,
        // titled with that referent's name.
        row(referents, 2).itemView.performClick();
        idle(400);
        assertEquals(View.GONE, referents.getVisibility());
        assertTrue(HomeTest.tab(home, 1).getCurrentFragment() instanceof NewConversationFragment);
        assertEquals("Marc Petit", home.getTitle().toString());
    }

    @Test
    public void backClosesTheReferentsPanelBeforeLeaving() throws Exception {
        HomeActivity home = startConversations();
        toggleReferents(home);
        // The first Back only closes the panel and leaves the screen open; the second Back
        // finishes it.
        home.onBackPressed();
        idle(400);
        assertFalse(home.isFinishing());
        assertEquals(View.GONE, home.findViewById(R.id.conversations_recycler_view).getVisibility());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newConversationIsCreatedWithThePickedReferentAndOpened() throws Exception {
        HomeActivity home = startConversations();
        Realm store = Realm.getDefaultInstance();
        // Opens the new-conversation form for referent 12 directly, skipping the panel.
        home.showNewConversation(store.where(ProjectReferent.class).equalTo("id", 12).findFirst());
        idle(100);
        EditText subject = home.findViewById(R.id.new_conversation_subject);
        View create = home.findViewById(R.id.new_conversation_create);
        subject.setText("Bal");
        // A three-character subject leaves the create button disabled, while the longer subject
        // below enables it.
        assertFalse(create.isEnabled());
        subject.setText("Balcony size");
        create.performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);

        // Index 2 is the record after the two conversations that were already there.
        JsonObject created = server.list("conversations").get(2).getAsJsonObject();
        assertEquals("Balcony size", created.get("subject").getAsString());
        // promoterId is the picked referent, and project and consumerId are both 1 for this user.
        assertEquals(12, created.get("promoterId").getAsInt());
        assertEquals(1, created.get("project").getAsInt());
        assertEquals(1, created.get("consumerId").getAsInt());
        int id = created.get("id").getAsInt();
        // The conversation is also written to the local store under the id the server gave it.
        assertEquals("Balcony size", store.where(Conversation.class).equalTo("id", id).findFirst().getSubject());
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("id", -1));
        // Once the detail screen opens, the tab returns to the conversations list.
        assertTrue(HomeTest.tab(home, 1).getCurrentFragment() instanceof ConversationsFragment);

        // Back from the conversation: the list with its new conversation item, and Back leaves
        ConversationDetailActivity opened = Robolectric.buildActivity(ConversationDetailActivity.class, detail).setup().get();
        opened.onBackPressed();
        // Back on the detail screen sets its result, which is passed to home as the answer to its
        // request.
        Shadows.shadowOf(home).receiveResult(detail, Shadows.shadowOf(opened).getResultCode(), Shadows.shadowOf(opened).getResultIntent());
        idle(400);
        // After the detail screen returns, the toolbar again has its single new-conversation item,
        // and Back finishes home.
        assertEquals(1, ((Toolbar) home.findViewById(R.id.conversations_toolbar)).getMenu().size());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
