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
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * AsyncTask to download a PDF from the Internet into a temporary file before opening
 * the share dialog to send it to any installed app that supports PDF file sharing.
 *
 */
public final class PdfShareTask extends AsyncTask {
    private final BaseActivity activity;
    private String filePrefix;

    /**
     * Constructor with BaseActivity and prefix.
     *
     * @param activity   to use for files and loading animations
     * @param filePrefix prefix of the temporary file to create with the downloaded pdf
     */
    public PdfShareTask(final BaseActivity activity, final String filePrefix) {
        super();
        this.activity = activity;
        this.filePrefix = filePrefix;
    }

    /**
     * Download the PDF of given URL into a temporary file.
     *
     * @param params string with the URL to download
     * @return the Uri of the PDF file, or null if an error occurred
     */
    private Uri downloadPdf(final String... params) {
        try {
            // Only the first parameter is used as the URL.
            final URL url = new URL(params[0]);
            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            final File storageDir = activity.getExternalCacheDir();
            // createTempFile requires filePrefix to have at least three characters; otherwise it
            // throws, which ends up in the catch and returns null.
            final File file = File.createTempFile(filePrefix, ".pdf", storageDir);
            final InputStream input = connection.getInputStream();
            final FileOutputStream output = new FileOutputStream(file);
            final byte[] buffer = new byte[1024 * 32]; // 32 KB
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.close();
            // The authority must match a FileProvider declared as <package>.provider; a mismatch
            // is caught and returns null.
            return FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", file);
        } catch (Exception e) {
            Log.w("Homeward", "Sharing " + params[0] + " failed", e);
        }
        return null;
    }

    @SuppressWarnings("all")
    @Override
    protected final Object doInBackground(final Object[] params) {
        // Runs off the UI thread; the result reaches onPostExecute. On this raw task, execute(url)
        // hands an Object[], not a String[].
        return downloadPdf((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Uri fileUri = (Uri) result;
        // The loading indicator is hidden even on failure, so it never stays on screen after a
        // null result.
        activity.hideLoading();
        // A null result means the download failed, and no chooser is shown.
        if (fileUri != null) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.showLoading(R.string.loading);
    }
}
