/*
 * Opens the PDF screen with the same extras the documents grid gives it, then checks the toolbar
 * title, the web view's address and sharing. The web view must get a viewer address ending with
 * the embedded flag and the file url, with JavaScript on, and the sharing check is delegated to
 * GalleryTest.assertShares.
 */
package com.belbelia.android;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.belbelia.android.activity.PDFActivity;
import com.belbelia.android.util.ImageUtils;

import fr.verrecchia.belbelia.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** J15: the PDF screen and sharing its file. */
public class PdfTest extends RunsApp {

    @Test
    public void pdfScreenHandsTheFileToTheViewerAndSharesIt() throws Exception {
        logIn("claire.martin@example.com", "secret1");
        // As the documents grid starts it
        String url = ImageUtils.buildImageUrl(0, "/files/catalogue.pdf", false);
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class,
                new Intent().putExtra("title", "Kitchen catalogue.pdf").putExtra("url", url)).setup().get();
        idle(100);
        Toolbar toolbar = pdf.findViewById(R.id.pdf_toolbar);
        assertEquals("Kitchen catalogue.pdf", toolbar.getTitle());
        // The viewer page gets the file's address; Robolectric's WebView loads nothing
        WebView web = pdf.findViewById(R.id.pdf_web_view);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("?embedded=true&url=" + url));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        GalleryTest.assertShares(pdf, toolbar, "application/pdf", "/files/catalogue.pdf");
    }
}
