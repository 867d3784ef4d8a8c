/*
 * Caches a service row's icon and title views in its tag.
 */
package com.belbelia.android.project;

import android.widget.ImageView;

import com.belbelia.android.ui.FontTextView;

final class ServiceViewHolder {

    /** Service image */
    ImageView media;

    /** Service title */
    FontTextView title;
}
