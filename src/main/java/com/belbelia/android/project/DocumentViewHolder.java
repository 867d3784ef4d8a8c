/*
 * Caches a document row's thumbnail and name views in its tag.
 */
package com.belbelia.android.project;

import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

final class DocumentViewHolder {

    /** Document thumb */
    ImageView thumb;

    /** Document name */
    FontTextView name;
}
