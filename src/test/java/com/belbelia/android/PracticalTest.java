/*
 * Exercises Home's practical tab: a pager holding a documents grid and a services grid, both
 * filled from the server. The helpers start Home on a tab, read the top fragment of that tab's
 * container, find a grid anywhere in the view tree by its adapter type and click an item through a
 * freshly built row view. One test follows the data into the screens each item opens; the other
 * shows that recent fetch timestamps keep both grids empty.
 */
package com.belbelia.android;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;

import com.belbelia.android.activity.GalleryActivity;
import com.belbelia.android.activity.HomeActivity;
import com.belbelia.android.activity.PDFActivity;
import com.belbelia.android.api.BelbeLiaApi;
import com.belbelia.android.fragment.WebViewFragment;
import com.belbelia.android.project.DocumentAdapter;
import com.belbelia.android.project.ServiceAdapter;
import com.belbelia.android.ui.BaseFragment;

import fr.verrecchia.belbelia.android.R;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J12: the practical tab, its documents and services grids. */
public class PracticalTest extends RunsApp {

    /** Starts Home as the launcher does and selects a tab in the bottom navigation. */
    static HomeActivity home(int tab) {
        HomeActivity home = HomeTest.startHome();
        HomeTest.selectTab(home, tab);
        // A longer wait than selectTab's own, so the tab's lists have time to load before callers
        // look.
        idle(1900);
        return home;
    }

    /** What the tab's container shows on top. */
    static BaseFragment top(HomeActivity home, int tab) {
        return HomeTest.tab(home, tab).getCurrentFragment();
    }

    /**
     * Depth-first search returning the first GridView whose adapter is of the given class, or
     * null; the loop tests for ViewGroup on every turn, so a plain view ends it at once.
     */
    static GridView grid(View v, Class<?> adapter) {
        if (v instanceof GridView && adapter.isInstance(((GridView) v).getAdapter())) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i), adapter);
            if (g != null) return g;
        }
        return null;
    }

    static void click(GridView grid, int position) {
        // getView with a null convertView builds a new row view, which is passed as the clicked
        // view, with 0 as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    @Test
    public void practicalListsTheProjectsDocumentsAndServicesAndOpensThem() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = home(2);
        View root = home.getWindow().getDecorView();
        // Both lists fill after their fetches, so the wait requires 2 items in each grid.
        waitFor(() -> grid(root, DocumentAdapter.class).getCount() == 2 && grid(root, ServiceAdapter.class).getCount() == 2);
        GridView documents = grid(root, DocumentAdapter.class);
        GridView services = grid(root, ServiceAdapter.class);

        // The second tab slides the pager and the marker by one tab width
        View marker = home.findViewById(R.id.practical_active_item);
        View indicator = home.findViewById(R.id.practical_active_item_indicator);
        // The indicator's start position is kept so its move can be compared with the marker's
        // translation.
        float indicatorStart = indicator.getX();
        home.findViewById(R.id.practical_tab_2).performClick();
        idle(400);
        ViewPager pager = home.findViewById(R.id.pratical_view_pager);
        // Advances the pager's pending scroll so the marker's translation reflects the new page.
        pager.computeScroll();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(marker.getTranslationX() > 0);
        // The indicator must have moved by the marker's translation, within 1 pixel.
        assertEquals(indicatorStart + marker.getTranslationX(), indicator.getX(), 1);

        // A PDF opens the PDF screen, a picture the gallery
        click(documents, 0);
        Intent pdf = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Kitchen catalogue.pdf", pdf.getStringExtra("title"));
        // The double slash is expected, since the server address is followed by a path that
        // already starts with one.
        assertEquals(server.url() + "//files/catalogue.pdf", pdf.getStringExtra("url"));
        click(documents, 1);
        Intent gallery = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getStringExtra("url").endsWith("/files/plan.png"));

        // A service opens its page in the web view, pushed on the practical tab
        click(services, 1);
        idle(500);
        WebViewFragment page = (WebViewFragment) top(home, 2);
        WebView web = page.getView().findViewById(R.id.fragment_web_view);
        assertEquals("Home insurance", ((android.support.v7.widget.Toolbar) page.getView().findViewById(R.id.fragment_web_view_toolbar)).getTitle());
        // The shadow keeps the last loadData call, so the service's HTML can be found in what the
        // page was given.
        assertTrue(Shadows.shadowOf(web).getLastLoadData().data.contains("<p>Insure your home from the day you get the keys.</p>"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void listsFetchedLessThanAMinuteAgoAreNotFetchedAgain() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Timestamps saved just now mark both lists as fetched under a minute ago, so Home skips
        // both requests and the grids stay at 0 even after waiting.
        BelbeLiaApi.saveTimestamp(preferences, "sp_pratical_documents");
        BelbeLiaApi.saveTimestamp(preferences, "sp_pratical_services");
        HomeActivity home = home(2);
        Thread.sleep(500);
        idle(500);
        View root = home.getWindow().getDecorView();
        assertEquals(0, grid(root, DocumentAdapter.class).getCount());
        assertEquals(0, grid(root, ServiceAdapter.class).getCount());
    }
}
