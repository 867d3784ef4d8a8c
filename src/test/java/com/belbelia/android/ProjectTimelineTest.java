/*
 * Checks the first tab's project timeline, a RecyclerView whose first row is the project header
 * and whose later rows are publications, newest first. Tests set private model fields by
 * reflection on Realm objects to shape what the adapter binds, then read rows through row(), which
 * scrolls first so the holder exists. Other tests cover a server that is down, a plain tap on the
 * pull layout, and a timeline timestamp that holds back the fetch until it is removed and an
 * update broadcast is sent.
 */
package com.belbelia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.fragment.GalleryFragment;
import com.belbelia.android.model.realm.v2.Conversation;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.Publication;
import com.belbelia.android.project.ProjectViewHolder;
import com.belbelia.android.ui.BelbeLiaSwipeRefreshLayout;
import com.belbelia.android.ui.OnPullListener;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J8: the project timeline of the first tab. */
public class ProjectTimelineTest extends RunsApp {

    static ProjectViewHolder row(RecyclerView list, int position) {
        // A holder exists only for an attached row, so the list scrolls there and idles first;
        // findViewHolderForAdapterPosition returns null otherwise.
        list.scrollToPosition(position);
        idle(50);
        return (ProjectViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void timelineShowsTheProjectAndItsPublicationsNewestFirst() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        // The project ends 40 days and a half from now
        Field lastDate = Project.class.getDeclaredField("lastDate");
        lastDate.setAccessible(true);
        // 40 days and 12 hours ahead, yet the header must read 40, so the half day is not rounded
        // up.
        lastDate.set(Realm.getDefaultInstance().where(Project.class).findFirst(), new Date(new Date().getTime() + TimeUnit.HOURS.toMillis(40 * 24 + 12)));
        HomeActivity home = HomeTest.startHome();
        RecyclerView list = home.findViewById(R.id.project_recycler_view);
        // Four items are awaited; the checks use the header at 0 and publications at 2 and 3.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        assertEquals("Les Jardins\nClaire Martin", row(list, 0).headerName.getText().toString());
        waitFor(() -> "Days left: 40".equals(row(list, 0).daysLeft.getText().toString()));
        assertEquals("A new bakery nearby", row(list, 2).rowTitle.getText().toString());
        assertEquals("Foundations finished", row(list, 3).rowTitle.getText().toString());

        // A row that showed a video, bound again to plain text, hides the video
        Publication bakery = Realm.getDefaultInstance().where(Publication.class).equalTo("id", 402).findFirst();
        Field description = Publication.class.getDeclaredField("description");
        description.setAccessible(true);
        // An iframe description makes the bound row show its web view, and setting plainText
        // afterwards must switch the same holder back to text.
        description.set(bakery, "<iframe src=\"https://www.youtube.com/embed/bakery\"></iframe>");
        ProjectViewHolder video = row(list, 2);
        // Binding directly reuses the same holder for both states, which is what shows that a
        // rebind hides the video.
        list.getAdapter().onBindViewHolder(video, 2);
        assertEquals(View.VISIBLE, video.rowWebView.getVisibility());
        Field plainText = Publication.class.getDeclaredField("plainText");
        plainText.setAccessible(true);
        plainText.set(bakery, "Fresh bread every morning.");
        list.getAdapter().onBindViewHolder(video, 2);
        assertEquals(View.GONE, video.rowWebView.getVisibility());

        // No picture: nothing opens
        row(list, 2).itemView.performClick();
        idle(100);
        // A stack size still at 1 shows that the tap pushed no gallery.
        assertEquals(1, HomeTest.tab(home, 0).getStackSize());

        row(list, 3).itemView.performClick();
        idle(100);
        GalleryFragment gallery = (GalleryFragment) HomeTest.tab(home, 0).getCurrentFragment();
        assertTrue(gallery.getArguments().getString("url").endsWith("/files/site1.png"));
        assertTrue(gallery.isVisible());
    }

    @Test
    public void aTimelineThatCannotBeFetchedStillShowsTheCount() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        // With the server stopped, the header must still fill its days-left line from what Realm
        // holds.
        server.stop();
        RecyclerView list = HomeTest.startHome().findViewById(R.id.project_recycler_view);
        waitFor(() -> row(list, 0).daysLeft.getText().toString().startsWith("Days left"));
    }

    @Test
    public void aTapOnThePullLayoutReleasesNoPull() {
        Context context = RuntimeEnvironment.getApplication();
        BelbeLiaSwipeRefreshLayout layout = new BelbeLiaSwipeRefreshLayout(context);
        layout.addView(new View(context));
        // Measuring and laying out at exactly 480 by 800 gives the child a real size, so the touch
        // events land in it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        List<Float> released = new ArrayList<>();
        layout.setOnPullListener(new OnPullListener() {
            public void onScrollOffset(float offset) { }
            public void onScrollFling(float ratio) { released.add(ratio); }
            public void onScrollSettled(float ratio) { released.add(ratio); }
        });
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, with no move between them, may report
        // neither a fling nor a settle.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 240, 600, 0));
        assertTrue(released.isEmpty());
    }

    @Test
    public void freshTimelineIsNotFetchedUntilStaleAndUpdated() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        // A fresh timestamp keeps Home from fetching the timeline, and the conversations, asked
        // for later, show that the fetch's moment has passed with no publication stored.
        BelbeLiaApi.saveTimestamp(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), "sp_project_events");
        HomeActivity home = HomeTest.startHome();
        final Realm store = Realm.getDefaultInstance();
        // The conversations are asked for a second after the timeline would have been
        waitFor(() -> store.where(Conversation.class).findAll().size() > 0);
        assertEquals(0, store.where(Publication.class).findAll().size());

        // Removing the timestamp and sending the update broadcast makes the timeline stale, so it
        // is fetched and fills the four items.
        home.preferences.edit().remove("sp_project_events").commit();
        home.sendBroadcast(new Intent("com.belbelia.android.UPDATE_PROJECT"));
        RecyclerView list = home.findViewById(R.id.project_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }
}
