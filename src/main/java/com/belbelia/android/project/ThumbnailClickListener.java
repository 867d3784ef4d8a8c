/*
 * Reports a tapped thumbnail by adapter position, which indexes GalleryThumbnailAdapter's photo
 * list.
 */
package com.belbelia.android.project;

public interface ThumbnailClickListener {
    public void onThumbnailClick(int position);
}
