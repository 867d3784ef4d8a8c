/*
 * Called when a FullscreenGalleryAdapter page is tapped; it carries no position.
 */
package com.belbelia.android.project;

public interface FullscreenListener {
    void onTap();
}
