/*
 * Checks the gallery tab, its full-screen pager, the single-image screen and sharing. assertShares
 * taps the toolbar's share item and waits for the chooser. It then checks the send intent's type
 * and provider authority and compares the shared file with the bytes the server serves at the same
 * path. The gallery test opens the second picture full screen, returns on the first and shares it.
 * The single-image test checks that one URL gives one page and no thumbnail strip.
 */
package com.belbelia.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbelia.android.activity.GalleryActivity;
import com.belbelia.android.activity.GalleryFullScreenActivity;
import com.belbelia.android.activity.HomeActivity;

import fr.verrecchia.belbelia.android.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** J14: the gallery, its full-screen pager, the single-image screen and sharing an image. */
public class GalleryTest extends RunsApp {

    /**
     * Taps the toolbar's share item; the file it offers through the FileProvider holds the bytes
     * the server serves at path.
     */
    static void assertShares(Activity activity, Toolbar toolbar, String type, String path) throws Exception {
        // The provider keeps the roots it found for the process; each test has its own cache dir
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Taps the toolbar's first menu item, which is the share item.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        // The download runs asynchronously; peek waits without consuming the intent, which the
        // next line then takes.
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app package plus ".provider".
        assertEquals("fr.verrecchia.belbelia.android.provider", file.getAuthority());
        // external_cache: the provider path of the external cache directory
        byte[] shared = Files.readAllBytes(new File(activity.getExternalCacheDir(), file.getLastPathSegment()).toPath());
        // The expected bytes come straight from the server at the base URL held in the
        // "belbelia.server" property.
        try (InputStream served = new URL(System.getProperty("belbelia.server") + path).openStream()) {
            assertArrayEquals(served.readAllBytes(), shared);
        }
    }

    @Test
    public void galleryShowsTheProjectsPicturesFullScreenAndSharesOne() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        HomeActivity home = PracticalTest.home(0);
        home.showEmptyGallery();
        idle(500);
        View gallery = PracticalTest.top(home, 0).getView();
        ViewPager pager = gallery.findViewById(R.id.gallery_view_pager);
        // The two moderated pictures of project 1, with the thumbnail strip
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertTrue(pager.getAdapter().getPageTitle(1).toString().endsWith("/files/site2.png"));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_thumbnails_container).getVisibility());

        // Tapping the second picture opens the full-screen pager on it
        pager.setCurrentItem(1, false);
        idle(100);
        // The tap on the second picture's page starts the full-screen screen.
        pager.getChildAt(1).performClick();
        Intent request = Shadows.shadowOf(home).getNextStartedActivity();
        // The started intent is reused, so the full-screen pager opens on the picture that was
        // tapped.
        Activity fullScreen = Robolectric.buildActivity(GalleryFullScreenActivity.class, request).setup().get();
        ViewPager fullPager = (ViewPager) ((ViewGroup) fullScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, fullPager.getCurrentItem());
        // It closes on the first one, and the gallery follows
        fullPager.setCurrentItem(0, false);
        fullScreen.onBackPressed();
        assertTrue(fullScreen.isFinishing());
        // Passing the full-screen result back moves the gallery to the picture it closed on.
        Shadows.shadowOf(home).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(fullScreen).getResultIntent());
        assertEquals(0, pager.getCurrentItem());

        // Share offers the current picture as downloaded from the server
        assertShares(home, gallery.findViewById(R.id.gallery_toolbar), "image/*", "/files/site1.png");
    }

    @Test
    public void singleImageScreenShowsTheGivenUrl() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        String url = server.url() + "/thumbs/timeline_2x/files/plan.png";
        Activity screen = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("url", url)).setup().get();
        ViewPager pager = screen.findViewById(R.id.gallery_view_pager);
        // A single URL gives a one-page pager whose title is that URL, with the thumbnail strip
        // hidden.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(url, pager.getAdapter().getPageTitle(0));
        assertEquals(View.GONE, screen.findViewById(R.id.gallery_thumbnails_container).getVisibility());
        // The image loads asynchronously, so the test polls for its drawable.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
