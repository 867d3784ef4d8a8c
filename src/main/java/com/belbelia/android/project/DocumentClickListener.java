/*
 * Callback that receives the document behind a tapped message preview.
 */
package com.belbelia.android.project;

import com.belbelia.android.model.realm.v2.Document;

public interface DocumentClickListener {
    void onDocumentClick(Document document);
}
