/*
 * Refreshes the practical documents grid whenever the fragment's live documents result changes,
 * including after DocumentsCallback writes new rows.
 */
package com.belbelia.android.fragment;

import io.realm.RealmChangeListener;

final class DocumentsChangeListener implements RealmChangeListener
{
    private PracticalDocumentsFragment fragment;

    DocumentsChangeListener(PracticalDocumentsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChange(Object element)
    {
        fragment.adapter.notifyDataSetChanged();
    }
}
