/*
 * Downloads the image at the given URL into a temporary JPEG file in the external cache and then
 * offers it to other apps through a share chooser. The AsyncTask callbacks run in order:
 * onPreExecute shows the activity's loading indicator, doInBackground copies the stream and turns
 * the file into a content URI, and onPostExecute hides the loading indicator and opens the chooser
 * only when a URI came back.
 */
package com.belbelia.android.util;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.belbelia.android.ui.BaseActivity;

import fr.verrecchia.belbelia.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * AsyncTask to download an image into a temporary file before opening the share dialog, as
 * PdfShareTask does for a PDF.
 */
public final class ShareImageTask extends AsyncTask<String, Void, Uri> {
    /**
     * The screen whose loading indicator, cache directory and context the task uses from both the
     * background and the UI thread.
     */
    private final BaseActivity activity;

    public ShareImageTask(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Uri doInBackground(final String... params) {
        try {
            // createTempFile gives each share a unique name under the external cache, so one share
            // never overwrites another's file.
            final File file = File.createTempFile("image", ".jpg", activity.getExternalCacheDir());
            final InputStream input = new URL(params[0]).openStream();
            final FileOutputStream output = new FileOutputStream(file);
            final byte[] buffer = new byte[1024 * 32];
            for (int read; (read = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, read);
            }
            output.close();
            // FileProvider only maps files under its configured roots, and the authority is the
            // package name plus ".provider", so the URI resolves only if that provider is
            // declared.
            return FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", file);
        } catch (Exception e) {
            // Any failure, whether in the download, the file or the provider, is logged with the
            // URL and ends as a null result.
            Log.w("Homeward", "Sharing " + params[0] + " failed", e);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Uri fileUri) {
        activity.hideLoading();
        // A null URI means the download failed, so the loading indicator is hidden but no chooser
        // opens.
        if (fileUri != null) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.showLoading(R.string.loading);
    }
}
