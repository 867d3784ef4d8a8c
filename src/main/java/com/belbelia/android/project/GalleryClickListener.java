/*
 * Reports which GalleryPagerAdapter page was tapped, by its index in the photo list.
 */
package com.belbelia.android.project;

public interface GalleryClickListener {
    void onPhotoClick(int position);
}
