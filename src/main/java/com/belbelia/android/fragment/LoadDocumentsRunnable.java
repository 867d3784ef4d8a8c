/*
 * Posted by PracticalDocumentsFragment 1.5 s after its view is created. It requests the project's
 * documents only when the stored timestamp is stale and the current project object is still valid,
 * handing the reply to DocumentsCallback.
 */
package com.belbelia.android.fragment;

import com.belbelia.android.api.BelbeLiaApi;

final class LoadDocumentsRunnable implements Runnable
{
    private PracticalDocumentsFragment fragment;

    LoadDocumentsRunnable(PracticalDocumentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        if (BelbeLiaApi.isStale(fragment.preferences, "sp_pratical_documents") && fragment.getCurrentProject().isValid())
        {
            fragment.documents.size();

            DocumentsCallback cb = new DocumentsCallback(fragment);
            BelbeLiaApi.getService(fragment.getActivity(), true).getDocuments(fragment.getCurrentProject().getId()).enqueue(cb);
        }
    }
}
