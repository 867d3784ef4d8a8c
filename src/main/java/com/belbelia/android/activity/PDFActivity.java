/*
 * Shows a document from the intent's url extra in a WebView through the Google Docs viewer, with
 * the intent's title in the toolbar. A share action in the toolbar hands the same title and URL to
 * PdfShareTask, and the home arrow closes the screen.
 */
package com.belbelia.android.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.belbelia.android.databinding.PdfBinding;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.util.PdfShareTask;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

public class PDFActivity extends BaseActivity {
    private PdfBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf);
        setBackgroundImage(this.binding.backgroundImage);
        // The title and url extras are read again in the share handler, so the share always uses
        // the same document that is shown here.
        setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(this.binding.toolbar);
        setupToolbar();
        // JavaScript and DOM storage are turned on for the embedded viewer page loaded below.
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setDomStorageEnabled(true);
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final boolean onConsoleMessage(ConsoleMessage cm) {
                new StringBuilder().append(cm.message()).append(" -- From line ").append(cm.lineNumber()).append(" of ").append(cm.sourceId());
                return super.onConsoleMessage(cm);
            }
        });

        // The PDF is rendered through the Google Docs viewer
        String pdfUrl = getIntent().getStringExtra("url");
        this.binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + pdfUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuItem shareItem = menu.add(R.string.share);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem.setIcon(ViewEffects.createIconView(this, R.string.font_share, android.R.color.white, R.dimen.home_icon_font_size));
        shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                String title = getIntent().getStringExtra("title");
                String fileUrl = getIntent().getStringExtra("url");
                // Each tap creates and executes a new PdfShareTask, passing the document URL as
                // its argument.
                new PdfShareTask(PDFActivity.this, title).execute(fileUrl);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow finishes the activity; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
